/*
 * Computes a value on each call to d(), chosen by kind. Kind 0 passes the Context in q and the
 * name E_2.a to G0.f_2.n. Any other kind treats q as an h0.f_2 and returns the okio Path that its
 * d producer yields.
 */
package c4;

import android.content.Context;

public final class s_2 extends J6.j_2 implements I6.a_2 {
    public final int p;
    public final Object q;

    public s_2(Object obj, int kind) {
        super(0);
        this.p = kind;
        this.q = obj;
    }

    @Override // I6.a_2
    public final Object d() {
        switch (this.p) {
            case 0:
                String name = E_2.a;
                return G0.f_2.n((Context) this.q, name);
            default:
                h0.f_2 producerHolder = (h0.f_2) this.q;
                okio.Path path = (okio.Path) producerHolder.d.d();
                // The path is rejected when r7.c_2.a returns -1 for it; the message states that
                // only absolute paths are accepted.
                if (r7.c_2.a(path) == -1) {
                    throw new IllegalStateException(("OkioStorage requires absolute paths, but did not get an absolute path from producePath = " + producerHolder.d + ", instead got " + path).toString());
                }
                // Re-parses the path with normalize set to true, so "." and ".." segments are
                // resolved.
                return okio.Path.Companion.get(path.toString(), true);
        }
    }
}
