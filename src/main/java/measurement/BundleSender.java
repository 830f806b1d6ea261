package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.a0_2;

/** The measurement component that answers result receivers: sendBytes hands them a byte array under "r". */
public final class BundleSender extends core.CrashQueue {
    public BundleSender(MeasurementApp app) {
        super(app);
    }

    public void sendBytes(a0_2 receiver, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", bytes);
        try {
            receiver.a(bundle);
        } catch (RuntimeException e) {
            Logger2 logger = ((MeasurementApp) this.app).logger;
            logger.errorLog.logWithArg(e, "Error returning byte array to wrapper");
        }
    }
}
