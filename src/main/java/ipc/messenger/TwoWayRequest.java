/*
 * Request whose response carries a result Bundle under the "data" key, and that Bundle completes
 * the request.
 */
package ipc.messenger;

import android.os.Bundle;
import android.util.Log;

public final class TwoWayRequest extends MessengerRequest {

    public TwoWayRequest(int requestId, int what, Bundle data) {
        super(requestId, what, data);
    }

    @Override
    public boolean isOneWay() {
        return false;
    }

    @Override
    public void handleResponse(Bundle bundle) {
        Bundle data = bundle.getBundle("data");
        if (data == null) {
            // A response without "data" completes with Bundle.EMPTY, so the result is never null.
            data = Bundle.EMPTY;
        }
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            toString();
            String.valueOf(data);
        }
        completer.setResult(data);
    }
}
