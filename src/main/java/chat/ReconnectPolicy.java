package chat;

/**
 * How often and how fast a dropped socket connection is opened again.
 */
public final class ReconnectPolicy {
    public int maxAttempts;
    public int delayMillis;
    public int attempts;

    /** True while another attempt is allowed; each call counts one attempt. */
    public boolean nextAttempt() {
        if (attempts >= maxAttempts) {
            return false;
        }
        attempts++;
        return true;
    }

    /** Called after a successful connect, so a later drop gets the full number of attempts. */
    public void reset() {
        attempts = 0;
    }
}
