package z4;

import com.google.zxing.common.reedsolomon.GenericGF;

/** ZXing's GenericGF under its short name: o is MAXICODE_FIELD_64. */
public final class a_2 extends app.reedsolomon.ReedSolomonField {
    public static final a_2 o = new a_2(GenericGF.MAXICODE_FIELD_64);

    public a_2(GenericGF field) {
        super(field);
    }
}
