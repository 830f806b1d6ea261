package y2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * play-services-tasks Task under its short name: i is getResult, j getResult that rethrows an
 * IOException, h getException, k isCanceled, l isComplete, m isSuccessful, b addOnCompleteListener.
 */
public abstract class i<TResult> extends Task<TResult> {
    /** The given task as an i: itself when it is one, else a y_2 over it. */
    @SuppressWarnings("unchecked")
    public static <T> i<T> of(Task<T> task) {
        if (task instanceof i) {
            return (i<T>) task;
        }
        return new y_2<>(task);
    }

    public final TResult i() {
        return getResult();
    }

    public final TResult j() throws IOException {
        return getResult(IOException.class);
    }

    public final Exception h() {
        return getException();
    }

    public final boolean k() {
        return isCanceled();
    }

    public final boolean l() {
        return isComplete();
    }

    public final boolean m() {
        return isSuccessful();
    }

    public final Task<TResult> b(Executor executor, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(executor, listener);
    }
}
