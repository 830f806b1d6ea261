package app.ui.actions2;

/**
 * The video chat screen, as the chat's callbacks and socket handler drive it.
 */
public interface JoinChatView {
    void bindChatDetails();

    void refreshChatState();

    void openChatNotes(String chatId);

    void showLeaveConfirmation();

    /** The employer's rep ended the chat: the screen leaves the meeting, as on a refresh. */
    default void endChat() {
        refreshChatState();
    }
}
