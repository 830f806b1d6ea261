package z4;

/** ZXing's ReedSolomonException under its short name. */
public final class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
