/*
 * Wraps a k_2.a_2 builder as a k_2 call whose execute passes the connected client and the task's
 * completion source straight to the builder's RemoteCall.
 */
package a2;

import com.google.android.gms.common.Feature;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The TaskApiCall that a k_2.a_2 builder makes, under its short name: it runs the builder's remote call. */
public final class G_2 extends k_2 {
    public final k_2.a_2 builder;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public G_2(k_2.a_2 builder, Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.builder = builder;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute(Z1.a_2.e_2 client, TaskCompletionSource<Object> source) throws RemoteException {
        // builder.a is read on each call rather than copied in the constructor, so changing it
        // afterwards changes what runs.
        this.builder.a.accept(client, source);
    }
}
