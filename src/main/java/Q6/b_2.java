package Q6;

import java.util.Iterator;

import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

/**
 * Kotlin's DelimitedRangesSequence under its short name: the ranges of the pieces between the
 * delimiters of a text, as the sequence it was built over gives them; a is its iterator.
 */
public class b_2 implements Sequence<IntRange> {
    private final Sequence<IntRange> ranges;

    public b_2(Sequence<IntRange> ranges) {
        this.ranges = ranges;
    }

    @Override
    public Iterator<IntRange> iterator() {
        return new a(this);
    }

    /** The iterator over the ranges, one at a time. */
    public static final class a implements Iterator<IntRange> {
        private final Iterator<IntRange> source;

        public a(b_2 sequence) {
            this.source = sequence.ranges.iterator();
        }

        @Override
        public boolean hasNext() {
            return source.hasNext();
        }

        @Override
        public IntRange next() {
            return source.next();
        }
    }
}
