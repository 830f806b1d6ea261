/*
 * Provider that returns the same Z_2.a on every get(), with one shared instance held in a_2.a.
 */
package c4;

public final class v_2 implements f4.b_2 {

    public static final class a_2 {
        public static final v_2 a = new v_2();
    }

    @Override // f4.b_2
    public final Object get() {
        return Z_2.a;
    }
}
