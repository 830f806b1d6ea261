package androidx.lifecycle;

/** Observer under its short name: k is onChanged. */
public interface u_2 extends Observer<Object> {
    void k(Object value);

    @Override
    default void onChanged(Object value) {
        k(value);
    }
}
