package tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * A background task for a context. Kind 1 writes the app's baseline profile (profileinstaller's
 * ProfileInstaller.writeProfile), the task the app runs at start.
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}
