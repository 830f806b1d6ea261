/*
 * Fans two websocket events out to every registered listener in registration order. Each call is
 * shielded so that a listener that throws neither stops the loop nor reaches the caller; its error
 * goes to that listener's handleCallbackError instead.
 */
package socketevents;

import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one websocket, for the events raised outside the library's own threads: the
 * creation of a thread and a failed connect.
 */
public final class ListenerManager {
    public final WebSocket webSocket;
    /**
     * Copy-on-write, so a listener added during a dispatch does not disturb the loop, which walks
     * the snapshot taken when it began.
     */
    public final List<WebSocketListener> listeners = new CopyOnWriteArrayList<>();

    public ListenerManager(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    public void addListener(WebSocketListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void onThreadCreated(ThreadType threadType, Thread thread) {
        for (WebSocketListener listener : listeners) {
            try {
                listener.onThreadCreated(webSocket, threadType, thread);
            } catch (Throwable t) {
                callHandleCallbackError(listener, t);
            }
        }
    }

    public void onConnectError(WebSocketException cause) {
        for (WebSocketListener listener : listeners) {
            try {
                listener.onConnectError(webSocket, cause);
            } catch (Throwable t) {
                callHandleCallbackError(listener, t);
            }
        }
    }

    /**
     * Anything thrown by the error handler itself is swallowed, so one failing listener never
     * interrupts the rest of the dispatch.
     */
    private void callHandleCallbackError(WebSocketListener listener, Throwable cause) {
        try {
            listener.handleCallbackError(webSocket, cause);
        } catch (Throwable ignored) {
        }
    }
}
