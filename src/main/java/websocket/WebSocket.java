package websocket;

import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;

import socketevents.ListenerManager;

/**
 * One websocket connection, delegating the protocol to nv-websocket-client. The state is mirrored
 * into {@link #stateManager} and the listeners are kept in {@link #listenerManager}.
 */
public final class WebSocket {
    public final com.neovisionaries.ws.client.WebSocket socket;
    public final StateManager stateManager = new StateManager();
    public final ListenerManager listenerManager;
    /** Texts sent before the connection was open, in order; the client sends them once it is. */
    public final java.util.List<String> unsent = new java.util.concurrent.CopyOnWriteArrayList<>();

    public WebSocket(com.neovisionaries.ws.client.WebSocket socket) {
        this.socket = socket;
        this.listenerManager = new ListenerManager(socket);
        socket.addListener(new WebSocketAdapter() {
            @Override
            public void onStateChanged(com.neovisionaries.ws.client.WebSocket websocket, WebSocketState newState) {
                stateManager.setState(SocketState.valueOf(newState.name()));
            }
        });
    }

    /** Asks the server for per-message compression, as the socket's first handshake option. */
    public WebSocket prepare() {
        socket.addExtension("permessage-deflate; client_max_window_bits");
        return this;
    }

    public WebSocket addHeader(String name, String value) {
        socket.addHeader(name, value);
        return this;
    }

    public WebSocket addListener(WebSocketListener listener) {
        socket.addListener(listener);
        listenerManager.addListener(listener);
        return this;
    }

    /** Opens the connection on the calling thread. Failures go to the listeners' onConnectError. */
    public void connect() {
        try {
            socket.connect();
        } catch (WebSocketException e) {
            listenerManager.onConnectError(e);
        }
    }

    public WebSocket send(String text) {
        if (socket.isOpen()) {
            socket.sendText(text);
        } else {
            unsent.add(text);
        }
        return this;
    }

    public WebSocket disconnect(String reason) {
        socket.disconnect(reason);
        return this;
    }
}
