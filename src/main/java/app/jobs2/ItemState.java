package app.jobs2;

/**
 * State of a single item, keyed by its id.
 */
public final class ItemState {

    public final String key;
    public boolean isExpanded;
    public boolean isSelected;
    public String note = "";

    /**
     * The key is fixed at creation. Flags start false and the note starts empty.
     */
    public ItemState(String itemId) {
        key = itemId;
    }

    /** The flags under the names Kotlin callers use: selected is isSelected, expanded isExpanded. */
    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean getExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

}
