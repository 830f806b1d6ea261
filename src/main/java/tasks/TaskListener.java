package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Play services task success listener whose result goes to onResult.
 */
public interface TaskListener extends OnSuccessListener<Object> {
    void onResult(Object result);

    @Override
    default void onSuccess(Object result) {
        onResult(result);
    }
}
