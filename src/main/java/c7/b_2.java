/*
 * Turns the task into a suspending result. When task.l() is false, it registers a listener on the
 * inline a_2 executor that completes a cancellable continuation. Otherwise it rethrows a non-null
 * task.h(), returns task.i() when task.k() is false, and throws CancellationException when it is
 * true.
 */
package c7;

import A6.d_2;

import B2.j_2;

import S6.g_2;

import c4.z_2;

import java.util.concurrent.CancellationException;

import y2.i;

public final class b_2 {
    public static final Object a(i task, z_2 continuation) {
        try {
            if (!task.l()) {
                g_2 cancellable = new g_2<>(1, d_2.j(continuation));
                cancellable.u();
                // The listener runs on whichever thread completes the task, because a_2 does not
                // switch threads.
                task.b(a_2.o, new j_2(cancellable));
                return cancellable.t();
            }
            Exception exception = task.h();
            if (exception != null) {
                throw exception;
            }
            if (!task.k()) {
                return task.i();
            }
            throw new CancellationException("Task " + task + " was cancelled normally.");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
