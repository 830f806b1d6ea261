package B2;

import kotlin.ResultKt;

/**
 * Two merged roles under one short name: a holder of one object o (the transport module's
 * Context), and the completion listener that resumes a suspended await (o is then the S6.g_2
 * continuation) with the task's result, its exception, or a cancellation.
 */
public final class j_2 implements y2.d_2 {
    public final Object o;

    public j_2(Object o) {
        this.o = o;
    }

    @Override
    public void g(y2.i task) {
        S6.g_2 continuation = (S6.g_2) this.o;
        Exception exception = task.h();
        if (exception != null) {
            continuation.resumeWith(ResultKt.createFailure(exception));
        } else if (task.k()) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.i());
        }
    }
}
