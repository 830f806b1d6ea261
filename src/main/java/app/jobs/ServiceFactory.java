/*
 * Creates a new Uploader on each get() call. It reads each provider at that moment rather than at
 * construction and combines the results with the Context stored in module.o.
 */
package app.jobs;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements K1.b_2 {
    public final B2.j_2 module;
    public final v6.a_2<J1.e_2> executorProvider;
    public final v6.a_2<P1.d_2> clockProvider;
    public final N1.g_2 contextProvider;
    public final v6.a_2<Executor> threadProvider;
    public final v6.a_2<Q1.b_2> storeProvider;
    public final v6.a_2<P1.c_2> configProvider;

    public ServiceFactory(B2.j_2 module, v6.a_2 executorProvider, v6.a_2 clockProvider, N1.g_2 contextProvider, v6.a_2 threadProvider, v6.a_2 storeProvider, v6.a_2 configProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
        this.threadProvider = threadProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // module.o must hold a Context, or this cast fails.
        Context context = (Context) this.module.o;
        J1.e_2 jobExecutor = this.executorProvider.get();
        P1.d_2 clock = this.clockProvider.get();
        // contextProvider supplies the scheduler argument, cast to v_2, not a Context.
        v_2 scheduler = (v_2) this.contextProvider.get();
        Executor thread = this.threadProvider.get();
        Q1.b_2 store = this.storeProvider.get();
        // These two objects are created anew on each call, so separate Uploaders never share them.
        N6.d_2 progression = new N6.d_2();
        A6.d_2 provider = new A6.d_2(3);
        P1.c_2 config = this.configProvider.get();
        return new Uploader(context, jobExecutor, clock, scheduler, thread, store, progression, provider, config);
    }
}
