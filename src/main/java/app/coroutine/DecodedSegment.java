package app.coroutine;

/**
 * The text of one decoded segment and the bit position after it, with the digit left over for
 * the next segment when there is one.
 */
public final class DecodedSegment {
    public final int position;
    public final String text;
    public final boolean hasRemaining;
    public final int remainingValue;

    public DecodedSegment(int position, String text) {
        this.position = position;
        this.text = text;
        this.hasRemaining = false;
        this.remainingValue = 0;
    }

    public DecodedSegment(int position, int remainingValue, String text) {
        this.position = position;
        this.text = text;
        this.hasRemaining = true;
        this.remainingValue = remainingValue;
    }
}
