/*
 * Helpers that build progressions from ranges. step rejects steps that are not positive and keeps
 * the range's direction, and until builds a half-open range.
 */
package app.range;

import app.util.Checks;

public class RangesKt extends IntProgressionBase {
    public static final IntProgression step(IntRange range, int step) {
        Checks.checkNotNullParameter(range, "<this>");
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        } else {
            return new IntProgression(range.first, range.last, range.step > 0 ? step : -step);
        }
    }

    public static final IntRange until(int start, int to) {
        // Guarded because to - 1 would overflow at Integer.MIN_VALUE; otherwise until(0, 3) gives
        // 0..2.
        return to <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(start, to - 1, 1);
    }
}
