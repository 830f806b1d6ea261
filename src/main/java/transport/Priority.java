package transport;

/** The priority of an event; it decides how soon its upload is scheduled. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
