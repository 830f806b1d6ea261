package N6;

/** Kotlin's IntProgression under its short name. */
public class a_2 extends app.range.IntProgression {
    public a_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
