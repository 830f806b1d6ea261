/*
 * Parcelable request carrying a name, four boolean flags and a Context. The Context crosses the
 * parcel as a binder: writeToParcel wraps it in i2.b_2, and the constructor casts the unwrapped
 * binder back to Context. SessionRequestCreator reads fields 1 to 6 and passes them to this
 * constructor.
 */
package app.session;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionRequest extends c2.a_2 {

    public static final Parcelable.Creator<SessionRequest> CREATOR = new SessionRequestCreator();

    public final String name;
    public final boolean allowAnonymous;
    public final boolean forceRefresh;
    public final Context context;
    public final boolean notify;
    public final boolean persist;

    public SessionRequest(
            String name,
            boolean allowAnonymous,
            boolean forceRefresh,
            IBinder binder,
            boolean notify,
            boolean persist) {
        this.name = name;
        this.allowAnonymous = allowAnonymous;
        this.forceRefresh = forceRefresh;
        context = (Context) i2.b_2.h(i2.a_2.a_3.f(binder));
        this.notify = notify;
        this.persist = persist;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 6 written here must match the case labels in SessionRequestCreator, or
        // values land in the wrong fields.
        int headerStart = S6.E_2.O(parcel, 20293);
        S6.E_2.J(parcel, 1, name);
        // Each boolean is written as a 4-byte int, 1 for true and 0 for false, after its field
        // header.
        S6.E_2.Q(parcel, 2, 4);
        parcel.writeInt(allowAnonymous ? 1 : 0);
        S6.E_2.Q(parcel, 3, 4);
        parcel.writeInt(forceRefresh ? 1 : 0);
        S6.E_2.H(parcel, 4, new i2.b_2<>(context));
        S6.E_2.Q(parcel, 5, 4);
        parcel.writeInt(notify ? 1 : 0);
        S6.E_2.Q(parcel, 6, 4);
        parcel.writeInt(persist ? 1 : 0);
        // Closes the header opened at headerStart once all six fields are written.
        S6.E_2.P(parcel, headerStart);
    }
}
