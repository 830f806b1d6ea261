package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = c2.b_2.m(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            if ((char) fieldHeader != '\u0002') {
                c2.b_2.l(parcel, fieldHeader);
                continue;
            }
            bundle = c2.b_2.a(parcel, fieldHeader);
        }
        c2.b_2.f(parcel, end);
        return new BundleHolder(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleHolder[size];
    }
}
