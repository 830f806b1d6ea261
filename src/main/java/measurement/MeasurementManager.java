package measurement;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The measurement app's link to the measurement service: work waits in pending until service is
 * set, then runs on the app's thread.
 */
public final class MeasurementManager extends core.CrashQueue {
    public volatile TriggerUriService service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> pending = new ArrayList<>();

    public MeasurementManager(MeasurementApp app) {
        super(app);
    }

    public void checkThread() {
    }

    public void checkInitialized() {
        MeasurementApp.checkComponent(this.app);
    }

    /** Runs the work now when the service is connected, otherwise once it is. */
    public synchronized void runOnService(Runnable work) {
        if (this.service != null) {
            this.handler.post(work);
        } else {
            this.pending.add(work);
        }
    }

    /** Sets the connected service and runs the work that waited for it. */
    public synchronized void onServiceConnected(TriggerUriService service) {
        this.service = service;
        for (Runnable work : this.pending) {
            this.handler.post(work);
        }
        this.pending.clear();
    }

    /** Called after each call on the service; the connection stays as it is. */
    public void afterServiceCall() {
    }
}
