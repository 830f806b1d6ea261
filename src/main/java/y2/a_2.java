package y2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Continuation under its short name: i is then. */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface a_2 extends Continuation {
    Object i(i task) throws Exception;

    @Override
    default Object then(Task task) throws Exception {
        return i(y2.i.of(task));
    }
}
