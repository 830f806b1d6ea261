package measurement;

/** The app a trigger URI request is made for. */
public final class TriggerUriRequest {
    public final String packageName;

    public TriggerUriRequest(String packageName) {
        this.packageName = packageName;
    }
}
