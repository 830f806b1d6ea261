package a2;

import com.google.android.gms.common.Feature;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Play services' TaskApiCall under its short name: one call made on a connected client, completing a task. */
public abstract class k_2 {
    public abstract void execute(Z1.a_2.e_2 client, TaskCompletionSource<Object> source) throws RemoteException;

    /**
     * The TaskApiCall builder under its short name: a is the remote call, b whether missing
     * features are resolved automatically, c the features needed, d the method key.
     */
    public static final class a_2 {
        public RemoteCall a;
        public boolean b = true;
        public Feature[] c;
        public int d;
    }
}
