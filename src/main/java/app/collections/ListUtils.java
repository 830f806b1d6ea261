package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's listOf(element): a read-only list of one element. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
