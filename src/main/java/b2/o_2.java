/*
 * Writes the telemetry version and then the invocation list into a parcel, each framed by calls
 * into S6.E_2 whose returned positions are passed back once the field is written.
 */
package b2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Client telemetry data under its short name: a configuration version and the logged method invocations (bundles). */
public final class o_2 implements Parcelable {
    public final int telemetryConfigVersion;
    public final List<android.os.Bundle> methodInvocations;

    public o_2(int telemetryConfigVersion, List<android.os.Bundle> methodInvocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.methodInvocations = methodInvocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = S6.E_2.O(parcel, 20293);
        S6.E_2.Q(parcel, 1, 4);
        parcel.writeInt(this.telemetryConfigVersion);
        int listStart = S6.E_2.O(parcel, 2);
        // A null list is written as an empty one, so the parcel holds a count of zero rather than
        // writeTypedList's null marker.
        parcel.writeTypedList(this.methodInvocations == null ? new ArrayList<android.os.Bundle>() : this.methodInvocations);
        S6.E_2.P(parcel, listStart);
        // The outer frame is closed last, after both fields.
        S6.E_2.P(parcel, start);
    }
}
