package app.ui.location;

/** The location picker as its presenter and request callbacks see it. */
public interface LocationSearchView {
    /** The recent searches arrived; the lists are rebuilt from the presenter's search params. */
    void refreshResults();

    /** The suggestions for the typed text arrived in the presenter's locations. */
    void updateRecentList();
}
