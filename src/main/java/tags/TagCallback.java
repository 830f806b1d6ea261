package tags;

/** A callback stored in a view's TagHolder, run when the view is released. */
public interface TagCallback {
    void invoke();
}
