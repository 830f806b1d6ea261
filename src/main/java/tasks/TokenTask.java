/*
 * A thin wrapper over a Play services Task: its queries forward to the task, and its listener
 * methods return this for chaining. addListener does the same as addOnCompleteListener.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** A Play services Task (such as FirebaseMessaging's getToken) as the token listeners receive it. */
public final class TokenTask<T> {
    public final Task<T> task;

    public TokenTask(Task<T> task) {
        this.task = task;
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    public Exception getException() {
        return task.getException();
    }

    /**
     * Like Task.getResult, this throws if the task failed or is not yet complete.
     */
    public T getResult() {
        return task.getResult();
    }

    public TokenTask<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    public TokenTask<T> addListener(OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }
}
