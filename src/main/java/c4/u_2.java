/*
 * On every get(), builds one of three objects chosen by kind, using the Context held in p.o. Kind
 * 0 passes an M3.d_2 handler and a kind-0 s_2 to j0.e_2.a, kind 1 makes a W_2, and any other kind
 * makes a g4.b_2.
 */
package c4;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class u_2 implements f4.b_2 {
    public final int o;
    public final f4.c_2 p;

    public u_2(f4.c_2 holder, int kind) {
        this.o = kind;
        this.p = holder;
    }

    @Override // f4.b_2
    public final Object get() {
        switch (this.o) {
            case 0:
                // A p.o that is not a Context makes the cast throw ClassCastException, whatever
                // the kind.
                Context context = (Context) this.p.o;
                Intrinsics.checkNotNullParameter(context, "appContext");
                M3.d_2 handler = new M3.d_2(r_2.p);
                return j0.e_2.a(handler, new s_2(context, 0));
            case 1:
                return new W_2((Context) this.p.o);
            default:
                return new g4.b_2((Context) this.p.o);
        }
    }
}
