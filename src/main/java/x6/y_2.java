package x6;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's MapsKt under its short name. */
public final class y_2 {
    private y_2() {
    }

    /** The value for the key; throws NoSuchElementException when the key is missing. */
    public static <K, V> V d(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }
}
