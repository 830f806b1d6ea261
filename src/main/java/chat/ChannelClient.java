package chat;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes the messages published on socket channels to the listener registered under the channel
 * name. A channel has at most one listener.
 */
public abstract class ChannelClient {
    public final ConcurrentHashMap<String, ChannelListener> listeners = new ConcurrentHashMap<>();

    /** Hands the data published on the channel to its listener, if any. */
    public void dispatch(String channel, Object data) {
        if (channel == null) {
            return;
        }
        ChannelListener listener = listeners.get(channel);
        if (listener != null) {
            listener.onMessage(data);
        }
    }

    /** Receives the data published on one channel (a JSONObject for the chat and queue channels). */
    public interface ChannelListener {
        void onMessage(Object message);
    }
}
