package app.coroutine;

/** One decoded character and the bit position just after it. */
public final class CharResult {
    public final int position;
    public final char value;

    public CharResult(int position, char value) {
        this.position = position;
        this.value = value;
    }
}
