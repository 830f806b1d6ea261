package websocket;

/**
 * States of a {@link WebSocket}, in the order a connection passes through them.
 */
public enum SocketState {
    CREATED,
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED
}
