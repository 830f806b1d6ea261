/*
 * Keeps a copy of the map's size in q, recomputed from size() after put, putAll and removeAt and
 * zeroed by clear, so code can read the count as a field; h and l pass straight through to keyAt
 * and valueAt.
 */
package u;

import androidx.collection.SimpleArrayMap;

/** SimpleArrayMap (androidx.collection) under its short name: q is the size, h keyAt, l valueAt. */
public final class g_2<K, V> extends SimpleArrayMap<K, V> {
    /**
     * Starts at 0 and is only as current as the last call to one of the overridden mutators below.
     */
    public int q;

    public g_2(int capacity) {
        super(capacity);
    }

    public K h(int index) {
        return keyAt(index);
    }

    public V l(int index) {
        return valueAt(index);
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        q = size();
        return old;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        super.putAll(map);
        q = size();
    }

    @Override
    public V removeAt(int index) {
        V old = super.removeAt(index);
        q = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        q = 0;
    }
}
