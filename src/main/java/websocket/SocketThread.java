package websocket;

import com.neovisionaries.ws.client.ThreadType;

/**
 * A thread working for one {@link WebSocket}. The connect thread opens the connection.
 */
public class SocketThread extends Thread {
    public final WebSocket webSocket;
    public final ThreadType threadType;

    public SocketThread(String name, WebSocket webSocket, ThreadType threadType) {
        super(name);
        this.webSocket = webSocket;
        this.threadType = threadType;
    }

    @Override
    public void run() {
        if (threadType == ThreadType.CONNECT_THREAD) {
            webSocket.connect();
        }
    }
}
