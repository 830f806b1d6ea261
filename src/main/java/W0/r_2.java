package W0;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The remote call that logs client telemetry, under its short name: it sends the data to the
 * connected telemetry service (transaction 1, one way) and completes the task with null.
 */
public final class r_2 implements RemoteCall<Object, TaskCompletionSource<Object>> {
    public final Object data;
    public final int kind;

    public r_2(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void accept(Object client, TaskCompletionSource<Object> source) throws RemoteException {
        l2.a_2 service = (l2.a_2) ((b2.f_2) client).getService();
        Parcel parcel = service.obtainAndWriteInterfaceToken();
        parcel.writeInt(1);
        ((b2.o_2) this.data).writeToParcel(parcel, 0);
        service.transactOneway(1, parcel);
        source.setResult(null);
    }
}
