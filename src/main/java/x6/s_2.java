package x6;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's EmptyList under its short name: o is the instance. */
public final class s_2 {
    public static final List o = CollectionsKt.emptyList();

    private s_2() {
    }
}
