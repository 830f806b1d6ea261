package app.tasks;

import chat.ChannelClient;

/**
 * Names the socket listener by its response method. A Callback is a channel listener whose
 * messages arrive through handleResponse.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public interface Callback extends ChannelClient.ChannelListener {
        void handleResponse(Object response);

        @Override
        default void onMessage(Object message) {
            handleResponse(message);
        }
    }
}
