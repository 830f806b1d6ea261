package results;

/** Holds the listeners that a session's results are delivered to. */
public final class ResultHolder {
    private ResultHolder() {
    }

    /** Receives a session once its result is ready. */
    public interface Listener {
        void onResult(Object session);
    }
}
