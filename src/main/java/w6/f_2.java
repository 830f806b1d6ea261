package w6;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Kotlin's synchronized lazy under its short name: a is the value, made on first use. */
public final class f_2<T> {
    private final Lazy<T> lazy;

    public f_2(I6.a_2<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public T a() {
        return this.lazy.getValue();
    }
}
