package app.notification.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.torlator.csmandroid.R;

/**
 * Run on the UI thread by AppVersionHelper (kind 1) when a response asks for a newer app version:
 * shows the update prompt over the activity. A required update cannot be dismissed; a recommended
 * one can be put off. An activity shows one prompt at a time.
 */
public final class NotificationRefreshTask implements Runnable {
    private static AlertDialog shownDialog;

    public final Activity activity;
    public final boolean required;
    public final int kind;

    public NotificationRefreshTask(Activity activity, boolean required, int kind) {
        this.activity = activity;
        this.required = required;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || (shownDialog != null && shownDialog.isShowing() && shownDialog.getOwnerActivity() == activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_available_title))
                .setMessage(activity.getString(R.string.update_available_message))
                .setCancelable(!required)
                .setPositiveButton(activity.getString(R.string.update_button), (dialog, which) -> {
                    // Opens the store listing for this app's own package name.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                });
        if (!required) {
            builder.setNegativeButton(activity.getString(R.string.rate_not_now_button), (dialog, which) -> dialog.dismiss());
        }
        shownDialog = builder.create();
        shownDialog.setOwnerActivity(activity);
        shownDialog.show();
    }
}
