package app.realtime;

import chat.ChannelClient;

/**
 * Names the socket listener by its event method. An EventListener is a channel listener whose
 * messages arrive through onEvent.
 */
public final class RealtimeClient {
    private RealtimeClient() {
    }

    public interface EventListener extends ChannelClient.ChannelListener {
        void onEvent(Object message);

        @Override
        default void onMessage(Object message) {
            onEvent(message);
        }
    }
}
