package I6;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under its short name: j is invoke. */
public interface l_2<P1, R> extends Function1<P1, R> {
    R j(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return j(p1);
    }
}
