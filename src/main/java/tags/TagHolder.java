package tags;

import java.util.ArrayList;

/** The TagCallbacks registered on one view, kept in the view's tag in registration order. */
public final class TagHolder {
    public final ArrayList<TagCallback> listeners = new ArrayList<>();
}
