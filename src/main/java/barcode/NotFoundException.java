package barcode;

/** Thrown when no barcode is found in an image; INSTANCE is shared, as ZXing does. */
public class NotFoundException extends Exception {
    public static final NotFoundException INSTANCE = new NotFoundException();

    public NotFoundException() {
        super(null, null, false, false);
    }
}
