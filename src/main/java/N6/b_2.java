package N6;

/** Kotlin's IntProgressionIterator under its short name: q is the has-next flag. */
public abstract class b_2 extends collections.IntCursor {
    public boolean q;
}
