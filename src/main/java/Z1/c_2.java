package Z1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Play services' GoogleApi under its short name: b runs a call on a client of the API, connecting
 * it first, and gives the call's task; a failed connection fails the task. The client is
 * disconnected once the task completes.
 */
public class c_2 {
    public final Context context;
    public final Activity activity;
    public final Z1.a_2 api;
    public final Z1.a_2.c_2 options;
    public final c_2.a_2 settings;

    public c_2(Context context, Activity activity, Z1.a_2 api, Z1.a_2.c_2 options, c_2.a_2 settings) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.activity = activity;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /** GoogleApi.Settings under its short name: the looper the client's callbacks run on. */
    public static final class a_2 {
        public static final a_2 a = new a_2(Looper.getMainLooper());

        public final Looper looper;

        public a_2(Looper looper) {
            this.looper = looper;
        }
    }

    public y2.y_2 b(int methodKey, a2.k_2 call) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        Z1.a_2.e_2[] client = new Z1.a_2.e_2[1];
        client[0] = this.api.builder.b(this.context, this.settings.looper, new b2.c_2(this.context.getPackageName()),
                this.options, new d_2.a_2() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        source.trySetException(new ApiException(new Status(ConnectionResult.SERVICE_DISABLED)));
                    }
                }, result -> source.trySetException(new ApiException(new Status(result.getErrorCode(), result.getErrorMessage()))));
        source.getTask().addOnCompleteListener(task -> client[0].disconnect());
        client[0].connect(() -> {
            try {
                call.execute(client[0], source);
            } catch (RemoteException e) {
                source.trySetException(e);
            }
        });
        return new y2.y_2<>(source);
    }
}
