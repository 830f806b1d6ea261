package barcode;

/** Thrown when a barcode was found but its contents do not follow its format (ZXing's FormatException). */
public class DecodeException extends Exception {
    private static final DecodeException INSTANCE = new DecodeException();

    public DecodeException() {
        super(null, null, false, false);
    }

    public static DecodeException getInstance() {
        return INSTANCE;
    }
}
