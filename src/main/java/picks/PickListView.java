package picks;

/** The picklist screen as its presenter and load callback see it. */
public interface PickListView {
    /** Shows the presenter's picks again after they changed. */
    void refreshData();
}
