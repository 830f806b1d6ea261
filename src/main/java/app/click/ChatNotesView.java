package app.click;

/**
 * The chat notes screen, as its presenter's callbacks drive it.
 */
public interface ChatNotesView {
    void renderNotes();

    void showSaveError();

    void showSaveSuccess();
}
