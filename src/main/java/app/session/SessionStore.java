package app.session;

/** The session store a SessionPair is built from (provided by a DependencySource). */
public class SessionStore {
}
