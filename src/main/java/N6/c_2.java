package N6;

/** Kotlin's IntRange under its short name: r is the empty range. */
public final class c_2 extends a_2 {
    public static final c_2 r = new c_2(1, 0, 1);

    public c_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
