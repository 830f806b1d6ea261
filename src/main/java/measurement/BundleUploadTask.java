/*
 * Asks the manager's connected service to bundle one event for a package, then passes the
 * resulting bytes to the receiver through the app's BundleSender. A missing service or a
 * RemoteException is logged, and the receiver gets an empty array instead.
 */
package measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.a0_2;

/** Has the measurement service bundle one event and answers the receiver with the bytes (empty when it failed). */
public final class BundleUploadTask implements Runnable {
    public final MeasurementManager manager;
    public final ResultListener event;
    public final String packageName;
    public final a0_2 receiver;

    public BundleUploadTask(MeasurementManager manager, ResultListener event, String packageName, a0_2 receiver) {
        this.manager = manager;
        this.event = event;
        this.packageName = packageName;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // The app is read before the try so that the finally block can use its logger and sender.
        MeasurementApp app = (MeasurementApp) this.manager.app;
        // Null stands for "no bytes produced" and is turned into an empty array when the receiver
        // is answered.
        byte[] bytes = null;
        try {
            TriggerUriService service = this.manager.service;
            if (service == null) {
                app.logger.errorLog.log("Discarding data. Failed to send event to service to bundle");
            } else {
                bytes = service.bundleEvent(this.event, this.packageName);
                // This runs only after bundleEvent returned without throwing.
                this.manager.afterServiceCall();
            }
        } catch (RemoteException e) {
            app.logger.errorLog.logWithArg(e, "Failed to send event to the service to bundle");
        } finally {
            // Because this is in finally, the receiver is answered on every path, including an
            // unexpected RuntimeException, which then still propagates.
            app.bundleSender.sendBytes(this.receiver, bytes == null ? new byte[0] : bytes);
        }
    }
}
