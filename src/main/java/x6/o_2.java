package x6;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt (MutableCollections part) under its short name. */
public final class o_2 {
    private o_2() {
    }

    public static <T> void h(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
