/*
 * Iterates an int progression from start to last by step, ending when the returned value equals
 * last.
 */
package app.range;

import java.util.NoSuchElementException;

import N6.b_2;

public final class IntProgressionIterator extends b_2 {
    public final int step;
    public final int last;
    public boolean hasMore;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int start, int last, int step) {
        this.step = step;
        this.last = last;
        // Decides whether any element exists: with step 1, start 0 and last 2 it does, while a
        // step of 0 or less needs start >= last.
        boolean down = step <= 0 ? start >= last : start <= last;
        this.hasMore = this.hasNext = this.q = down;
        this.next = down ? start : last;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching the last element ends the iteration.
        if (value == this.last) {
            // Calling again after last was returned throws, so 0..2 with step 1 yields 0, 1, 2 and
            // then throws. The loop stops only on an exact match, so last must be reachable from
            // start in whole steps.
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = this.hasNext = this.q = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }
}
