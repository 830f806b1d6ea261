package app.sessions;

import app.transport2.DispatchAdapter;

/** The logger of session events under its short name: log turns an event into the bytes that are sent. */
public final class l_2 {
    public byte[] log(J_2 event) {
        return (byte[]) new DispatchAdapter(this, 0).apply(event);
    }
}
