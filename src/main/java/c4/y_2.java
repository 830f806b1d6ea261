/*
 * Builds a new p_2 on each get() from four sources. Values are read directly from the two f4.c_2
 * fields and fetched afresh from the two v6.a_2 providers.
 */
package c4;

public final class y_2 implements f4.b_2 {
    public final f4.c_2 o;
    public final v6.a_2<g4.h_2> p;
    public final f4.c_2 q;
    public final v6.a_2<V_2> r;

    public y_2(f4.c_2 firebaseAppProvider, v6.a_2 installationIdProvider, f4.c_2 backgroundDispatcherProvider, v6.a_2 sessionDetailsProvider) {
        this.o = firebaseAppProvider;
        this.p = installationIdProvider;
        this.q = backgroundDispatcherProvider;
        this.r = sessionDetailsProvider;
    }

    @Override // f4.b_2
    public final Object get() {
        // The casts require o.o to hold a FirebaseApp and q.o a CoroutineContext; anything else
        // throws ClassCastException.
        return new p_2((com.google.firebase.FirebaseApp) this.o.o, this.p.get(), (kotlin.coroutines.CoroutineContext) this.q.o, this.r.get());
    }
}
