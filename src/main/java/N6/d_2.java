package N6;

/** The wall-clock Clock under its short name: milliseconds since the epoch. */
public final class d_2 implements time.Clock {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
