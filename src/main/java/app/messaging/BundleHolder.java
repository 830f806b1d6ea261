/*
 * Wraps a message Bundle as a Parcelable that is written in numbered fields. The static CREATOR
 * builds instances back from a parcel.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A message's data as a safe-parcelable Bundle (field 2); BundleHolderCreator reads it back. */
public final class BundleHolder implements Parcelable {
    public static final Parcelable.Creator<BundleHolder> CREATOR = new BundleHolderCreator();

    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = S6.E_2.O(parcel, 20293);
        // A null bundle skips field 2 entirely, so only the outer pair of calls runs.
        if (this.bundle != null) {
            int fieldStart = S6.E_2.O(parcel, 2);
            parcel.writeBundle(this.bundle);
            S6.E_2.P(parcel, fieldStart);
        }
        S6.E_2.P(parcel, start);
    }
}
