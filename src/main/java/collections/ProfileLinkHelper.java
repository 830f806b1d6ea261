package collections;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's take and sortedWith for the app's Java code. */
public final class ProfileLinkHelper {
    private ProfileLinkHelper() {
    }

    /** The first n elements. */
    public static <T> List<T> prefix(int n, Iterable<? extends T> iterable) {
        return CollectionsKt.take((Iterable<T>) iterable, n);
    }

    /** A sorted copy. */
    public static <T> List<T> sort(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith((Iterable<T>) iterable, comparator);
    }
}
