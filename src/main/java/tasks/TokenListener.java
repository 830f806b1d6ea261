package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * A token Task's completion listener (as FirebaseMessaging.getToken gives it) that takes the task as
 * a TokenTask. Implementors override one of onTokenFetched, onIntentResult and onEvent; the three
 * delegate round to one another.
 */
@SuppressWarnings("rawtypes")
public interface TokenListener extends OnCompleteListener<String> {
    @Override
    default void onComplete(Task<String> task) {
        onTokenFetched(new TokenTask<>(task));
    }

    default void onTokenFetched(TokenTask task) {
        onIntentResult(task);
    }

    default void onIntentResult(TokenTask task) {
        onEvent(task);
    }

    default void onEvent(TokenTask task) {
        onTokenFetched(task);
    }
}
