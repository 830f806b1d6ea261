package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Kotlin's ContinuationImpl, a continuation of a compiled suspend function: intercepted caches
 * this continuation as wrapped by its context's interceptor, once looked up.
 */
public abstract class InterceptedContinuation extends B6.ContinuationBase {
    public Continuation intercepted;

    public InterceptedContinuation(Continuation<Object> completion) {
        super(completion);
    }

    public InterceptedContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }
}
