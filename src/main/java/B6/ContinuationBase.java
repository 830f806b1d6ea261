package B6;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's ContinuationImpl made reachable for c_2 (Kotlin code may not extend it directly);
 * failure gives the stored form of a failed result, as resumeWith takes it.
 */
public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation<Object> completion) {
        super(completion);
    }

    public ContinuationBase(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }

    static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
