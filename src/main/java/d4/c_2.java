package d4;

/** A sessions subscriber (such as crash reporting) under its short name: isActive is whether it collects data. */
public interface c_2 {
    boolean isActive();

    a_2 getSessionSubscriberName();

    /** The subscribers a session can have. */
    enum a_2 {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }
}
