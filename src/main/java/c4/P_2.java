package c4;

/** The sessions library's session generator under its short name: a new session id, counted from 0. */
public final class P_2 {
    public final Z_2 timeProvider;
    public final b0_2 uuidGenerator;
    public String firstSessionId;
    public String currentSessionId;
    public int sessionIndex = -1;

    public P_2(Z_2 timeProvider, b0_2 uuidGenerator) {
        this.timeProvider = timeProvider;
        this.uuidGenerator = uuidGenerator;
    }

    /** Starts a new session: a new id (a UUID without dashes, lower case), the next index. */
    public synchronized String generateNewSession() {
        this.sessionIndex++;
        this.currentSessionId = this.uuidGenerator.next().toString().replace("-", "").toLowerCase(java.util.Locale.ROOT);
        if (this.sessionIndex == 0) {
            this.firstSessionId = this.currentSessionId;
        }
        return this.currentSessionId;
    }
}
