package B2;

import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/** ZXing's ReedSolomonDecoder under its short name: m is decode (corrects received in place). */
public final class d_2 {
    private final ReedSolomonDecoder decoder;

    public d_2(z4.a_2 field) {
        this.decoder = new ReedSolomonDecoder(field.field);
    }

    public void m(int[] received, int twoS) throws z4.c_2 {
        try {
            decoder.decode(received, twoS);
        } catch (ReedSolomonException e) {
            throw new z4.c_2(e.getMessage());
        }
    }
}
