/*
 * Runs a suspend block lazily as an iterator, one yield at a time. hasNext resumes the stored
 * continuation until visit or collect store a value and a new continuation, or resumeWith marks
 * the block finished. next takes what the last step yielded and calls hasNext itself when nothing
 * is ready, so callers may skip hasNext. continuation must be set before the first hasNext.
 */
package app.sequences;

import T.P_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The iterator of a sequence built by a suspend block: each hasNext runs the block until it
 * yields the next value (visit) or a run of values (collect). continuation is where the block
 * goes on from.
 */
public final class SequenceBuilderIterator<T> extends SequenceVisitor<T> implements Iterator<T>, Continuation<Unit> {
    private static final int NOT_READY = 0;
    private static final int MANY_NOT_READY = 1;
    private static final int MANY_READY = 2;
    private static final int READY = 3;
    private static final int DONE = 4;
    private static final int FAILED = 5;

    /**
     * NOT_READY at start, so the first hasNext resumes the block rather than returning a value.
     */
    private int state = NOT_READY;
    private Object nextValue;
    private Iterator nextIterator;
    public Continuation continuation;

    @Override
    public boolean hasNext() {
        while (true) {
            switch (state) {
                case NOT_READY:
                    break;
                case MANY_NOT_READY:
                    if (nextIterator.hasNext()) {
                        state = MANY_READY;
                        return true;
                    }
                    // The drained inner iterator is dropped, and the block is resumed below.
                    nextIterator = null;
                    break;
                case DONE:
                    return false;
                case READY:
                case MANY_READY:
                    return true;
                default:
                    throw exceptionalState();
            }
            // FAILED is set before resuming, so if the block throws, later calls report "Iterator
            // has failed." instead of resuming again. The continuation is cleared first so no step
            // is resumed twice, and the loop then reads the state the block left.
            state = FAILED;
            Continuation step = continuation;
            continuation = null;
            step.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T next() {
        switch (state) {
            case NOT_READY:
            case MANY_NOT_READY:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // hasNext has now left READY or MANY_READY, so this call takes a value branch.
                return next();
            case MANY_READY:
                // Back to MANY_NOT_READY so the next hasNext asks the inner iterator again, e.g.
                // for [a, b] the reads go a, then b, then the block resumes.
                state = MANY_NOT_READY;
                return (T) nextIterator.next();
            case READY:
                state = NOT_READY;
                T result = (T) nextValue;
                // Cleared so the iterator does not hold the yielded object.
                nextValue = null;
                return result;
            default:
                throw exceptionalState();
        }
    }

    private RuntimeException exceptionalState() {
        if (state == DONE) {
            return new NoSuchElementException();
        }
        if (state == FAILED) {
            return new IllegalStateException("Iterator has failed.");
        }
        return new IllegalStateException("Unexpected state of the iterator: " + state);
    }

    /** Yields one value; the block goes on from continuation at the next hasNext. */
    @Override
    public void visit(Object obj, P_2 continuation) {
        nextValue = obj;
        state = READY;
        this.continuation = continuation;
    }

    /** Yields every value of it; returns COROUTINE_SUSPENDED, or Unit when it is empty. */
    @Override
    public Object collect(Iterator it, P_2 continuation) {
        // An empty iterator yields nothing: state stays as it is and the block goes on without
        // suspending.
        if (!it.hasNext()) {
            return Unit.INSTANCE;
        }
        nextIterator = it;
        state = MANY_READY;
        this.continuation = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public void resumeWith(Object result) {
        // On failure this rethrows and the state stays FAILED.
        ResultKt.throwOnFailure(result);
        state = DONE;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
