package barcode;

/** Thrown when a barcode's error correction cannot repair its codewords (ZXing's ChecksumException). */
public class TransportException extends Exception {
    public TransportException() {
        super(null, null, false, false);
    }
}
