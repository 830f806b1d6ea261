package app.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = c2.b_2.m(parcel);
        String name = null;
        IBinder binder = null;
        boolean allowAnonymous = false;
        boolean forceRefresh = false;
        boolean notify = false;
        boolean persist = false;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            switch ((char) fieldHeader) {
                case '\u0001':
                    name = c2.b_2.c(parcel, fieldHeader);
                    continue;
                case '\u0002':
                    allowAnonymous = c2.b_2.g(parcel, fieldHeader);
                    continue;
                case '\u0003':
                    forceRefresh = c2.b_2.g(parcel, fieldHeader);
                    continue;
                case '\u0004':
                    binder = c2.b_2.h(parcel, fieldHeader);
                    continue;
                case '\u0005':
                    notify = c2.b_2.g(parcel, fieldHeader);
                    continue;
                case '\u0006':
                    persist = c2.b_2.g(parcel, fieldHeader);
                    continue;
                default:
                    c2.b_2.l(parcel, fieldHeader);
            }
        }
        c2.b_2.f(parcel, end);
        return new SessionRequest(name, allowAnonymous, forceRefresh, binder, notify, persist);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionRequest[size];
    }
}
