package functions;

/**
 * A one-argument function written through invoke (a binding inflater, a sort key). It is Kotlin's
 * Function1 under the short name the binding screens take (I6.l_2), whose j passes on to invoke.
 */
public interface BindingFunction<P1, R> extends I6.l_2<P1, R> {
    @Override
    R invoke(P1 p1);

    @Override
    default R j(P1 p1) {
        return invoke(p1);
    }
}
