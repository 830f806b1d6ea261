package websocket;

/**
 * Holds the current state of one {@link WebSocket}. Readers and writers lock on this object.
 */
public final class StateManager {
    public SocketState state = SocketState.CREATED;

    public void setState(SocketState state) {
        synchronized (this) {
            this.state = state;
        }
    }
}
