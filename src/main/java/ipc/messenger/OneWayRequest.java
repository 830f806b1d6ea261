/*
 * Request that expects only an acknowledgement. A response whose "ack" flag is true completes it
 * with a null result, and any other response fails it with an IpcException.
 */
package ipc.messenger;

import android.os.Bundle;
import android.util.Log;

public final class OneWayRequest extends MessengerRequest {

    public OneWayRequest(int requestId, int what, Bundle data) {
        super(requestId, what, data);
    }

    @Override
    public boolean isOneWay() {
        return true;
    }

    @Override
    public void handleResponse(Bundle bundle) {
        // A missing "ack" key reads as false, so such a response counts as invalid.
        if (bundle.getBoolean("ack", false)) {
            if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
                toString();
            }
            completer.setResult(null);
        } else {
            fail(new IpcException("Invalid response to one way request", null));
        }
    }
}
