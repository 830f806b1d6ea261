/*
 * A sequence that can drop a number of leading elements.
 */
package app.sequences;

public interface DroppableSequence<T> extends Sequence<T> {
    DropSequence drop(int i);
}
