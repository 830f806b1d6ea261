/*
 * Resolves a color state list for an attribute index in two steps. It first tries
 * AppCompatResources on the referenced resource id. It falls back to the TypedArray's own
 * getColorStateList when there is no value, no resource id, or a null lookup result.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/** TintTypedArray (appcompat) under its short name: b is the wrapped array, a is getColorStateList. */
public final class e0_2 {
    private final Context context;
    public final TypedArray b;

    public e0_2(Context context, TypedArray wrapped) {
        this.context = context;
        this.b = wrapped;
    }

    public ColorStateList a(int index) {
        if (b.hasValue(index)) {
            int resourceId = b.getResourceId(index, 0);
            // An id of 0 means the attribute holds no resource reference, such as an inline color,
            // so AppCompatResources has nothing to resolve.
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return b.getColorStateList(index);
    }
}
