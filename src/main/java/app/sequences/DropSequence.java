/*
 * Lazily skips the first count elements of another sequence. The skip happens inside each fresh
 * iterator on its first hasNext or next call, and drop folds further skips into one count instead
 * of nesting wrappers.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final int count;
    public final Sequence<T> source;

    public DropSequence(Sequence<? extends T> sequence, int i) {
        this.source = (Sequence<T>) sequence;
        this.count = i;
        // Zero is allowed and yields the source's elements unchanged.
        if (i < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + ".").toString());
        }
    }

    @Override
    public final DropSequence drop(int i) {
        int i2 = this.count + i;
        // Sums the counts: count 3 followed by drop(2) gives one DropSequence of 5 over the
        // source. If the sum overflows to a negative value, a new wrapper is nested over this one
        // instead.
        return i2 < 0 ? new DropSequence(this, i) : new DropSequence(this.source, i2);
    }

    @Override
    public final Iterator<T> iterator() {
        class DropIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> source;
            public int remaining;

            public DropIterator(DropSequence<T> dropSequence) {
                this.source = dropSequence.source.iterator();
                this.remaining = dropSequence.count;
            }

            @Override // java.util.Iterator
            public final boolean hasNext() {
                // Skipping runs only once, since remaining reaches zero; a source shorter than
                // count leaves hasNext false.
                while (this.remaining > 0 && this.source.hasNext()) {
                    this.source.next();
                    this.remaining--;
                }
                return this.source.hasNext();
            }

            @Override // java.util.Iterator
            public final T next() {
                while (this.remaining > 0 && this.source.hasNext()) {
                    this.source.next();
                    this.remaining--;
                }
                return (T) this.source.next();
            }

            @Override // java.util.Iterator
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new DropIterator(this);
    }
}
