package u;

import androidx.collection.ArrayMap;

/** ArrayMap (androidx.collection) under its short name. */
public final class a_2<K, V> extends ArrayMap<K, V> {
}
