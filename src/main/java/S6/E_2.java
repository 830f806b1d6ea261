package S6;

import android.os.IBinder;
import android.os.Parcel;

import com.google.common.base.Strings;

/**
 * Several library helpers merged under one short name: a base class that keeps an int kind,
 * Guava's lenient string formatting (y) and the SafeParcelWriter calls that write a
 * safe-parcelable object (O begins the object header, J writes a string field, Q writes a field
 * header of a given size, H writes a binder field, P finishes the object).
 */
public class E_2 {
    public final int kind;

    public E_2(int kind) {
        this.kind = kind;
    }

    /** Substitutes each %s with the next argument; extra arguments are appended in brackets. */
    public static String y(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    /** Writes the header of a variable-size field and returns where its data starts. */
    public static int O(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Goes back to the header of the field that starts at start and writes the field's size. */
    public static void P(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes a field header for size bytes of data; the caller writes the data. */
    public static void Q(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Writes a string field; a null string writes nothing. */
    public static void J(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = O(parcel, id);
        parcel.writeString(value);
        P(parcel, start);
    }

    /** Writes a binder field; a null binder writes nothing. */
    public static void H(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = O(parcel, id);
        parcel.writeStrongBinder(binder);
        P(parcel, start);
    }
}
