package Y3;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completion of a pending task under its short name. */
public final class P_2 {
    private P_2() {
    }

    /** Holds the completion b of one pending task. */
    public static final class a_2 {
        public final b_2 b;

        public a_2(b_2 completion) {
            this.b = completion;
        }
    }

    /** Completes a task through its source: c sets the result unless the task is already complete. */
    public static final class b_2 {
        public final TaskCompletionSource<Object> source;

        public b_2(TaskCompletionSource<Object> source) {
            this.source = source;
        }

        public void c(Object result) {
            this.source.trySetResult(result);
        }
    }
}
