package app.coroutine;

/** Where a TextDecoder is in its bit stream and which encodation mode it is reading in. */
public final class DecodeState {
    public int position;
    public Mode mode;

    public enum Mode {
        NUMERIC,
        ALPHA,
        ISO_IEC_646
    }
}
