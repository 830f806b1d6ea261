/*
 * Parcelable saved state that adds a map from string keys to Bundles on top of its superclass's
 * state. writeToParcel writes the superclass state, then the entry count, then all keys as a
 * string array and all Bundles as a typed array. The Parcel constructor reads these back in the
 * same order and rebuilds the map, so the two must stay in step. CREATOR builds instances, passing
 * the class loader on when one is given and null otherwise.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import u.g_2;

public final class ExtendableSavedState extends c0.a_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = (Parcelable.Creator)new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public final ExtendableSavedState createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }
        
        @Override
        public final ExtendableSavedState createFromParcel(final Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }
        
        @Override
        public final ExtendableSavedState[] newArray(final int n) {
            return new ExtendableSavedState[n];
        }
    };
    public final g_2<String, Bundle> states;
    
    public ExtendableSavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        // This count sizes both arrays, so it must be the value writeToParcel wrote just before
        // them.
        final int int1 = parcel.readInt();
        final String[] array = new String[int1];
        parcel.readStringArray(array);
        final Bundle[] array2 = new Bundle[int1];
        parcel.readTypedArray(array2, Bundle.CREATOR);
        this.states = new g_2<String, Bundle>(int1);
        for (int i = 0; i < int1; ++i) {
            this.states.put(array[i], array2[i]);
        }
    }
    
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ExtendableSavedState{");
        // The identity hash in hex tells instances apart in logs, as Object.toString does.
        sb.append(Integer.toHexString(System.identityHashCode((Object)this)));
        sb.append(" states=");
        sb.append(this.states);
        sb.append("}");
        return sb.toString();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        final g_2<String, Bundle> states = this.states;
        final int q = states.q;
        parcel.writeInt(q);
        // Keys and Bundles go into parallel arrays of length q, so slot i in each pairs up again
        // when read back.
        final String[] array = new String[q];
        final Bundle[] array2 = new Bundle[q];
        for (int i = 0; i < q; ++i) {
            array[i] = states.h(i);
            array2[i] = (Bundle)states.l(i);
        }
        parcel.writeStringArray(array);
        parcel.writeTypedArray(array2, 0);
    }
}
