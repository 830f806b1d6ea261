package r4;

/** ZXing's ResultPoint under its short name. */
public final class n_2 extends barcode.ResultPoint {
    public n_2(float x, float y) {
        super(x, y);
    }
}
