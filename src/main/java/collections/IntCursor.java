package collections;

/** An iterator over primitive ints (Kotlin's IntIterator): nextInt and current both give the next value. */
public abstract class IntCursor extends x6.v_2 {
    public int current() {
        return nextInt();
    }
}
