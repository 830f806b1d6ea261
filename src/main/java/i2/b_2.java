package i2;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/** Play services' ObjectWrapper under its short name: wraps one object in a binder; h unwraps it. */
public final class b_2<T> extends a_2 {
    private final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }

    public static Object h(IObjectWrapper wrapper) {
        if (wrapper instanceof b_2) {
            return ((b_2<?>) wrapper).wrapped;
        }
        return ObjectWrapper.unwrap(wrapper);
    }
}
