package r4;

/** ZXing's ChecksumException under its short name: a is getChecksumInstance. */
public final class b_2 extends barcode.TransportException {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }
}
