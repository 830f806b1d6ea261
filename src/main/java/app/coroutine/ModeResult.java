package app.coroutine;

/** A numeric-mode pair of digits (10 stands for a terminator) and the bit position after them. */
public final class ModeResult {
    public final int position;
    public final int firstDigit;
    public final int secondDigit;

    public ModeResult(int position, int firstDigit, int secondDigit) {
        this.position = position;
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
    }
}
