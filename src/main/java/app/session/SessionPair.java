package app.session;

/** A session's settings together with its store. */
public final class SessionPair {
    public final SessionConfig config;
    public final SessionStore store;

    public SessionPair(SessionConfig config, SessionStore store) {
        this.config = config;
        this.store = store;
    }
}
