package collections;

import kotlin.collections.CollectionsKt;

/**
 * The size hint Kotlin uses to presize a list built from an iterable: the size of a collection,
 * or 10 for any other iterable. All the names give the same value.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static int collectionCapacity(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int collectionSize(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int sizeOrDefault(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int size(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int toList(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }
}
