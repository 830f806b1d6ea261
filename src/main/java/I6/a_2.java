package I6;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under its short name: d is invoke. */
public interface a_2<R> extends Function0<R> {
    R d();

    @Override
    default R invoke() {
        return d();
    }
}
