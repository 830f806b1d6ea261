/*
 * A Runnable that holds a session and a listener. Running it passes the session to the listener's
 * onResult, on whichever thread runs it.
 */
package app.ranking;

import results.ResultHolder;

/** Delivers a session to one listener when run. */
public final class RankingCallback implements Runnable {
    public final int kind;
    public final RankingSession session;
    public final ResultHolder.Listener listener;

    public RankingCallback(int kind, RankingSession session, ResultHolder.Listener listener) {
        this.kind = kind;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onResult(this.session);
    }
}
