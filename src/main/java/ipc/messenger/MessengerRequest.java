/*
 * Base for requests sent over a Messenger channel, each identified by requestId and carrying a
 * what code and a data Bundle. The outcome lands in a ResultCompleter: each subclass decides how a
 * response Bundle completes it, and fail completes it with an IpcException. OneWayRequest and
 * TwoWayRequest are the implementations.
 */
package ipc.messenger;

import android.os.Bundle;
import android.util.Log;

import tasks.ResultCompleter;

public abstract class MessengerRequest {

    public final int requestId;
    public final int what;
    public final Bundle data;

    /**
     * Created together with the request, so the result holder exists before any response or
     * failure arrives.
     */
    public final ResultCompleter<Bundle> completer = new ResultCompleter<>();

    public MessengerRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    public abstract boolean isOneWay();

    public abstract void handleResponse(Bundle response);

    public final void fail(IpcException e) {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            toString();
            e.toString();
        }
        completer.task.setException(e);
    }

    @Override
    public final String toString() {
        // isOneWay is called here, so the text reflects the subclass.
        return "Request { what=" + what + " id=" + requestId + " oneWay=" + isOneWay() + "}";
    }
}
