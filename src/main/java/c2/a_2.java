package c2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Play services' AbstractSafeParcelable under its short name. */
public abstract class a_2 extends AbstractSafeParcelable {
}
