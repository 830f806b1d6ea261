package app.callback;

/** Thrown when a Runner cannot enter its critical section (the store is locked or unavailable). */
public final class GuardException extends RuntimeException {
    public GuardException(String message, Throwable cause) {
        super(message, cause);
    }
}
