package app.session;

/** The session settings a SessionPair is built from (provided by a DependencySource). */
public class SessionConfig {
}
