package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's Map.getValue: throws NoSuchElementException for a missing key. */
public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> V getValue(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }
}
