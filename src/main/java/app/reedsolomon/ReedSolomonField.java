package app.reedsolomon;

import com.google.zxing.common.reedsolomon.GenericGF;

/** A Galois field for Reed-Solomon coding: ZXing's GenericGF, which it holds. */
public class ReedSolomonField {
    public final GenericGF field;

    public ReedSolomonField(GenericGF field) {
        this.field = field;
    }
}
