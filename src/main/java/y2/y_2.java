/*
 * Wraps a play-services-tasks Task so it can be used as the short-named i type. Every Task method
 * is forwarded to the inner task. The listener adders return the wrapper itself, so chained calls
 * keep working on this type. The continuation methods return the new task the inner one creates,
 * unwrapped. State queries and results come straight from the inner task, so the wrapper keeps no
 * state of its own. i.of reuses an existing i and otherwise builds one of these around the task.
 */
package y2;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/** The Task an API call hands back: every call goes to the task it stands for. */
public final class y_2<TResult> extends i<TResult> {
    /**
     * The task every call is forwarded to; it is set once and never replaced.
     */
    private final Task<TResult> task;

    /**
     * No copy is made: completion and results are those of the given task.
     */
    public y_2(Task<TResult> task) {
        this.task = task;
    }

    /** A task of its own, to be completed through the given source. */
    public y_2(TaskCompletionSource<TResult> source) {
        // Wraps the source's own task, so completing the source with setResult or setException
        // completes this wrapper too.
        this(source.getTask());
    }

    /**
     * The listener is registered on the inner task, and this wrapper, not the inner task, is
     * returned. A chain such as addOnCanceledListener(l).addOnFailureListener(f) therefore stays
     * on y_2 and registers both listeners on the same inner task.
     */
    @Override
    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        task.addOnCanceledListener(listener);
        return this;
    }

    /**
     * The Activity overloads pass the activity through, so the inner task handles the
     * activity-scoped removal of the listener.
     */
    @Override
    public Task<TResult> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        task.addOnCanceledListener(activity, listener);
        return this;
    }

    /**
     * With an Executor the listener runs on that executor when the inner task finishes.
     */
    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        task.addOnCanceledListener(executor, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        task.addOnCompleteListener(activity, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        task.addOnCompleteListener(executor, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    /**
     * Returns the inner task's new task as is, not a y_2; i.of wraps it when callers need the
     * short-named type.
     */
    @Override
    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return task.continueWith(continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        return task.continueWith(executor, continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        return task.continueWithTask(continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        return task.continueWithTask(executor, continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        return task.onSuccessTask(continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        return task.onSuccessTask(executor, continuation);
    }

    /**
     * Results and exceptions are read from the inner task at the moment of the call; nothing is
     * cached here.
     */
    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public TResult getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        // When the inner task failed with an exception of exceptionType, that exception is thrown
        // as is; other failures come out as the inner task's own exception.
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    /**
     * Prints the inner task, so logs show the real task and not the wrapper.
     */
    @Override
    public String toString() {
        return task.toString();
    }
}
