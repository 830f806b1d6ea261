package measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** The measurement service: it bundles an event for upload and gives the trigger URIs of an app. */
public interface TriggerUriService {
    byte[] bundleEvent(ResultListener event, String packageName) throws RemoteException;

    void requestTriggerUris(TriggerUriRequest request, Bundle options, TriggerUriCallback callback) throws RemoteException;
}
