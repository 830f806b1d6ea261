/*
 * Reports upload progress to the documents screen and the user, once per distinct percentage. Each
 * onProgress call clamps the percentage and drops repeats. It then sends a local broadcast
 * carrying the document label, type and percent. When the service has a progress notification, it
 * also updates that notification.
 */
package upload;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.handlers.DiscoverPresenter;

import com.torlator.csmandroid.FileUploadService;

/**
 * Reports an upload's progress: a "document_upload_progress" local broadcast for the documents
 * screen and the service's progress notification (id 111), once per whole percent.
 */
public final class UploadProgressHandler implements DiscoverPresenter {
    public static final int NOTIFICATION_ID = 111;

    public final FileUploadService service;
    public final String documentLabel;
    public final String documentType;
    public final long documentSize;
    /**
     * Starts at -1 so that even a first report of 0 percent gets through the repeat check.
     */
    private int lastProgress = -1;

    public UploadProgressHandler(FileUploadService service, String documentLabel, String documentType, long documentSize) {
        this.service = service;
        this.documentLabel = documentLabel;
        this.documentType = documentType;
        this.documentSize = documentSize;
    }

    @Override
    public void onProgress(long bytesWritten, int progress) {
        // Only the top is clamped: 130 becomes 100, while a negative value passes through
        // unchanged.
        int percent = Math.min(progress, 100);
        // Two callbacks at 42 percent produce a single broadcast and notification update; only a
        // change of value goes further.
        if (percent == lastProgress) {
            return;
        }
        lastProgress = percent;
        Intent intent = new Intent("document_upload_progress");
        intent.putExtra("document_label", documentLabel);
        intent.putExtra("document_type", documentType);
        intent.putExtra("upload_progress", percent);
        LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(intent);
        // With no notification, only the broadcast is sent.
        G.p_2 notification = service.getProgressNotification();
        if (notification != null) {
            notification.setProgress(100, percent, false);
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Reusing the same id replaces the shown notification instead of stacking new ones.
            manager.notify(NOTIFICATION_ID, notification.a());
        }
    }
}
