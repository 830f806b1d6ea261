package k4;

import com.google.gson.internal.ObjectConstructor;

/** Gson's ObjectConstructor under its short name: h is construct. */
public interface j_2 extends ObjectConstructor<Object> {
    Object h();

    @Override
    default Object construct() {
        return h();
    }
}
