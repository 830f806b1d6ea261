package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.util.helpers.MultiTypeProvider;

import chat.ChannelClient;
import chat.ReconnectPolicy;

import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import websocket.SocketThread;
import websocket.WebSocket;
import websocket.WebSocketFactory;

/**
 * Socketcluster client for the virtual fair chat. It sends the handshake once the socket is open,
 * answers the server's pings, hands every "#publish" to the listener of its channel (on the main
 * thread) and opens the socket again after a drop, as the reconnect policy allows, subscribing
 * again to the channels it had subscribed to.
 */
public final class ChatClient extends ChannelClient {
    public final String uri;
    public final WebSocketFactory socketFactory = new WebSocketFactory();
    public final Map<String, String> headers = new HashMap<>();
    public final Logger logger = Logger.getLogger(ChatClient.class.getName());
    public final AtomicInteger callIdCounter = new AtomicInteger(1);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SocketListener listener = new SocketListener();
    public WebSocket webSocket;
    public MultiTypeProvider typeProvider;
    /** Auth token sent with the handshake; empty sends none. */
    public String suffix = "";
    public ReconnectPolicy reconnectPolicy;
    /** The "#subscribe" frames sent, by channel, so that a socket opened again subscribes again. */
    public final Map<String, JSONObject> subscriptions = new java.util.concurrent.ConcurrentHashMap<>();

    public ChatClient(String uri) {
        this.uri = uri;
    }

    /** Creates a new socket and connects it on its connect thread. */
    public void connectAsync() {
        WebSocket dropped = webSocket;
        try {
            webSocket = socketFactory.createSocket(uri);
        } catch (IOException e) {
            logger.severe(e.toString());
            return;
        }
        // What was sent while the connection was down goes out on the new one.
        if (dropped != null) {
            webSocket.unsent.addAll(dropped.unsent);
        }
        webSocket.prepare();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            webSocket.addHeader(entry.getKey(), entry.getValue());
        }
        webSocket.addListener(listener);
        SocketThread connectThread = new SocketThread("ConnectThread", webSocket, ThreadType.CONNECT_THREAD);
        webSocket.listenerManager.onThreadCreated(ThreadType.CONNECT_THREAD, connectThread);
        connectThread.start();
    }

    public void send(String text) {
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(text);
        }
    }

    void sendHandshake() {
        JSONObject message = new JSONObject();
        try {
            message.put("event", "#handshake");
            JSONObject data = new JSONObject();
            if (suffix != null && suffix.length() > 0) {
                data.put("authToken", suffix);
            }
            message.put("data", data);
            message.put("cid", callIdCounter.getAndIncrement());
        } catch (JSONException e) {
            logger.severe(e.toString());
        }
        send(message.toString());
        // After a drop the server has forgotten the channels: they are subscribed again.
        WebSocket socket = webSocket;
        if (socket != null) {
            for (String text : socket.unsent) {
                rememberSent(text);
            }
        }
        for (JSONObject subscribe : subscriptions.values()) {
            try {
                subscribe.put("cid", callIdCounter.getAndIncrement());
            } catch (JSONException e) {
                logger.severe(e.toString());
            }
            send(subscribe.toString());
        }
        if (socket != null) {
            socket.unsent.clear();
        }
    }

    /** Keeps each "#subscribe" frame sent (and forgets it on "#unsubscribe"). */
    void rememberSent(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        JSONObject data = message.optJSONObject("data");
        String channel = data != null ? data.optString("channel", "") : message.optString("data", "");
        if ("#subscribe".equals(message.optString("event")) && channel.length() > 0) {
            subscriptions.put(channel, message);
        } else if ("#unsubscribe".equals(message.optString("event"))) {
            subscriptions.remove(channel);
        }
    }

    void handleText(String text) {
        // Protocol pings: "#1" is answered with "#2", an empty frame with an empty frame.
        if ("#1".equals(text)) {
            send("#2");
            return;
        }
        if (text.length() == 0) {
            send("");
            return;
        }
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            logger.warning("Unreadable socket message: " + text);
            return;
        }
        if (!"#publish".equals(message.optString("event"))) {
            return;
        }
        JSONObject publication = message.optJSONObject("data");
        if (publication == null) {
            return;
        }
        final String channel = publication.optString("channel", null);
        Object data = publication.opt("data");
        if (data instanceof String) {
            try {
                data = new JSONObject((String) data);
            } catch (JSONException ignored) {
            }
        }
        final Object payload = data;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(channel, payload);
            }
        });
    }

    void scheduleReconnect() {
        ReconnectPolicy policy = reconnectPolicy;
        if (policy == null || !policy.nextAttempt()) {
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The policy is cleared when the service goes away; then no new socket is opened.
                if (reconnectPolicy != null) {
                    connectAsync();
                }
            }
        }, policy.delayMillis);
    }

    /** Listener put on every socket this client opens. */
    public final class SocketListener extends WebSocketAdapter {
        @Override
        public void onConnected(com.neovisionaries.ws.client.WebSocket websocket, Map<String, List<String>> headers) {
            ReconnectPolicy policy = reconnectPolicy;
            if (policy != null) {
                policy.reset();
            }
            sendHandshake();
        }

        @Override
        public void onTextMessage(com.neovisionaries.ws.client.WebSocket websocket, String text) {
            handleText(text);
        }

        @Override
        public void onFrameSent(com.neovisionaries.ws.client.WebSocket websocket, WebSocketFrame frame) {
            if (frame.isTextFrame()) {
                rememberSent(frame.getPayloadText());
            }
        }

        @Override
        public void onConnectError(com.neovisionaries.ws.client.WebSocket websocket, WebSocketException exception) {
            MultiTypeProvider provider = typeProvider;
            if (provider != null) {
                provider.logConnectError();
            }
            scheduleReconnect();
        }

        @Override
        public void onDisconnected(com.neovisionaries.ws.client.WebSocket websocket, WebSocketFrame serverCloseFrame,
                                   WebSocketFrame clientCloseFrame, boolean closedByServer) {
            scheduleReconnect();
        }
    }
}
