/*
 * Provider that returns the same b0_2.a on every get(), with one shared instance held in a_2.a.
 */
package c4;

public final class w_2 implements f4.b_2 {

    public static final class a_2 {
        public static final w_2 a = new w_2();
    }

    @Override // f4.b_2
    public final Object get() {
        return b0_2.a;
    }
}
