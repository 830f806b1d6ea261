package actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlator.csmandroid.CSMApplication;

/**
 * Positive button of the "switch app" prompt: opens the app's store listing.
 */
public final class AppClickListener implements DialogInterface.OnClickListener {
    public final CSMApplication application;
    public final int kind;

    public AppClickListener(CSMApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CSMApplication app = this.application;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // Started from the application context, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
