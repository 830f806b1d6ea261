package y6;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's compareBy comparator under its short name: by each selector in turn. */
public final class a_2<T> implements Comparator<T> {
    private final Comparator<T> comparator;

    public a_2(I6.l_2[] selectors) {
        this.comparator = ComparisonsKt.compareBy((Function1<T, Comparable<?>>[]) selectors);
    }

    @Override
    public int compare(T a, T b) {
        return this.comparator.compare(a, b);
    }
}
