package websocket;

import java.io.IOException;

/**
 * Creates {@link WebSocket}s on top of the nv-websocket-client factory.
 */
public final class WebSocketFactory {
    public final com.neovisionaries.ws.client.WebSocketFactory factory =
            new com.neovisionaries.ws.client.WebSocketFactory();

    public WebSocket createSocket(String uri) throws IOException {
        return new WebSocket(factory.createSocket(uri));
    }
}
