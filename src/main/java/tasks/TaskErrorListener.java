package tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Play services task failure listener whose exception goes to onError.
 */
public interface TaskErrorListener extends OnFailureListener {
    void onError(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        onError(exception);
    }
}
