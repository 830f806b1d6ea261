/*
 * A closed int range from first to last, stepping by 1 by default. It is empty when first exceeds
 * last, and all empty ranges are equal and share one hash.
 */
package app.range;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int last) {
        super(0, last, 1);
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Empty ranges match whatever their bounds, so 1..0 equals 5..2; otherwise only first
            // and last are compared.
            if (this.isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            } else {
                IntProgression progression = (IntProgression) other;
                if (this.first != ((IntProgression) other).first) {
                    return false;
                } else {
                    return this.last == progression.last;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Non-empty ranges hash as first*31+last, so 2..5 gives 67; empty ones give -1 to stay
        // consistent with equals.
        return this.isEmpty() ? -1 : this.first * 31 + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.first);
        builder.append("..");
        builder.append(this.last);
        return builder.toString();
    }
}
