package I6;

import kotlin.jvm.functions.Function3;

/** Kotlin's Function3 under its short name: a is invoke. */
public interface q_2<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    R a(P1 p1, P2 p2, P3 p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return a(p1, p2, p3);
    }
}
