package x6;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt (Collections part) under its short name. */
public final class q_2 {
    private q_2() {
    }

    /** The first element; throws NoSuchElementException on an empty list. */
    public static <T> T j(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** The first n elements of the iterable. */
    public static <T> List<T> r(int n, Iterable<? extends T> iterable) {
        return CollectionsKt.take((Iterable<T>) iterable, n);
    }
}
