package x6;

import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt (Iterables part) under its short name. */
public final class l_2 {
    private l_2() {
    }

    /** The size of a collection, or 10 for any other iterable. */
    public static int f(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
