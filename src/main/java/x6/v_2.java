package x6;

import kotlin.collections.IntIterator;

/** Kotlin's IntIterator under its short name: a is nextInt. */
public abstract class v_2 extends IntIterator {
    public final int a() {
        return nextInt();
    }
}
