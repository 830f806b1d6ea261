package y2;

import com.google.android.gms.tasks.OnFailureListener;

/** OnFailureListener under its short name: e is onFailure. */
public interface e_2 extends OnFailureListener {
    void e(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        e(exception);
    }
}
