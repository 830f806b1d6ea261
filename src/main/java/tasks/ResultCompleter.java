package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes one Play services Task: task is its completion source, setResult finishes it with a value. */
public final class ResultCompleter<T> {
    public final TaskCompletionSource<T> task = new TaskCompletionSource<>();

    public void setResult(T result) {
        this.task.setResult(result);
    }

    public Task<T> getTask() {
        return this.task.getTask();
    }
}
