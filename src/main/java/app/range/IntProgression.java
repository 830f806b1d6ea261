/*
 * Holds a range of ints walked in fixed steps. The constructor rejects a zero step or
 * Int.MIN_VALUE and snaps last onto the step grid. iterator hands first, last and step to
 * IntProgressionIterator. equals and hashCode treat every empty progression as one value.
 */
package app.range;

import kotlin.internal.ProgressionUtilKt;

/**
 * The ints from first to last by step (Kotlin's IntProgression). last is the last value reached
 * in whole steps, so it may be short of the bound given.
 */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // Example: start 1, end 10, step 4 walks 1, 5, 9, so last is 9. Start 10, end 1, step -3
        // walks 10, 7, 4, 1, so last is 1.
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    @Override
    public IntProgressionIterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    public boolean isEmpty() {
        // Example: 5..1 with step 1 is empty, and so is 1 downTo 5.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        IntProgression progression = (IntProgression) other;
        return (isEmpty() && progression.isEmpty())
                || (this.first == progression.first && this.last == progression.last && this.step == progression.step);
    }

    @Override
    public int hashCode() {
        // -1 for every empty progression keeps the hash in line with equals, which matches any two
        // empty ones.
        return isEmpty() ? -1 : (this.first * 31 + this.last) * 31 + this.step;
    }

    @Override
    public String toString() {
        // A negative step prints as downTo with the step negated, e.g. "10 downTo 1 step 3".
        return this.step > 0
                ? this.first + ".." + this.last + " step " + this.step
                : this.first + " downTo " + this.last + " step " + (-this.step);
    }
}
