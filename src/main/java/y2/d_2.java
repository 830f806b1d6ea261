package y2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** OnCompleteListener under its short name: g is onComplete. */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface d_2 extends OnCompleteListener {
    void g(i task);

    @Override
    default void onComplete(Task task) {
        g(y2.i.of(task));
    }
}
