/*
 * Suspension state for the call t.a. When it is resumed, m stores the incoming result in s and
 * re-enters a with this same object.
 */
package c4;

@B6.e_2(c = "com.google.firebase.sessions.InstallationId$Companion", f = "InstallationId.kt", l = {32, 40}, m = "create")
public final class z_2 extends B6.c_2 {
    public Object r;
    public Object s;
    public final A_2.a_2 t;
    public int u;

    public z_2(A_2.a_2 companion, B6.c_2 continuation) {
        super(continuation);
        this.t = companion;
    }

    @Override // B6.c_2
    public final Object m(Object obj) {
        this.s = obj;
        // Setting the top bit of u lets a tell this re-entry apart from a first call.
        this.u |= Integer.MIN_VALUE;
        return this.t.a(null, this);
    }
}
