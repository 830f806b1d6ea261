package c4;

import app.sessions.J_2;
import app.sessions.l_2;

/** The sessions library's publisher of session events under its short name. */
public final class L_2 {
    public final l_2 logger;

    public L_2(l_2 logger) {
        this.logger = logger;
    }

    public byte[] logSession(J_2 event) {
        return this.logger.log(event);
    }
}
