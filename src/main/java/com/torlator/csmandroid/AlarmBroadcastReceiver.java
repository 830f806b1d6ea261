package com.torlator.csmandroid;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the job reminder alarm that the job detail screen sets with AlarmManager and posts the
 * notification that came with it, under the id that came with it.
 */
public final class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra("notification");
        if (notification == null) {
            return;
        }
        int notificationId = intent.getIntExtra("notification_id", 0);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }
}
