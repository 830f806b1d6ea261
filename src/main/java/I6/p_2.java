package I6;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under its short name: i is invoke. */
public interface p_2 extends Function2<Object, Object, Object> {
    Object i(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return i(p1, p2);
    }
}
