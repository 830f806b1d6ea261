package c4;

/** The sessions library's time provider under its short name: a is the shared instance. */
public final class Z_2 {
    public static final Z_2 a = new Z_2();

    private Z_2() {
    }

    public long currentTimeUs() {
        return System.currentTimeMillis() * 1000L;
    }

    public long elapsedRealtimeMs() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
