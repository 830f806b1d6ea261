/*
 * Handler subclass that passes its Looper and optional Callback to Handler; the one-argument
 * constructor also calls Looper.getMainLooper() and discards the result, so messages still run on
 * the given looper.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    
    public MainHandler(final Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
    
    public MainHandler(final Looper looper, final Callback callback) {
        super(looper, callback);
    }
}
