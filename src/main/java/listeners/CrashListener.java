package listeners;

/** Receives analytics breadcrumbs for crash reports, one encoded string per event. */
public interface CrashListener {
    void handleBreadcrumb(String breadcrumb);
}
