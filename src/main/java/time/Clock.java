package time;

/** A source of the current time in milliseconds: getTime, also called now. */
public interface Clock {
    long getTime();

    default long now() {
        return getTime();
    }
}
