package N6;

/** Kotlin's RangesKt under its short name. */
public final class e_2 {
    private e_2() {
    }

    /** from until to: the bound is exclusive, and a bound of Int.MIN_VALUE gives the empty range. */
    public static c_2 n(int from, int to) {
        return to <= Integer.MIN_VALUE ? c_2.r : new c_2(from, to - 1, 1);
    }
}
