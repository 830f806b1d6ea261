package x6;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt (ArrayList part) under its short name. */
public final class k_2 {
    private k_2() {
    }

    public static <T> ArrayList<T> b(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static void e() {
        CollectionsKt.throwIndexOverflow();
    }
}
