package jobs;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user, on the UI thread, that a screen's content could not be loaded.
 */
public final class StatusToastRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public StatusToastRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 8: the booth map could not be loaded.
        Toast.makeText(activity, activity.getString(2131886890), Toast.LENGTH_LONG).show();
    }
}
