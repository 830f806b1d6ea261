package app.ui;

import app.event.Employer;

/** The employer queue list's host: opens the chat or the employer's details for a tapped row. */
public interface QueueListener {
    void openJoinChat(Employer registration);

    void openChatDetails(Employer registration);
}
