package ipc.messenger;

/** A request to the remote service failed: the message says why. */
public final class IpcException extends Exception {
    public IpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
