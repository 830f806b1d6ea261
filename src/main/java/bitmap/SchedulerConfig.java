package bitmap;

import matrix.BitMatrix;

/** The image a barcode Reader decodes, held as its black-and-white matrix (ZXing's BinaryBitmap). */
public final class SchedulerConfig {
    private final BitMatrix matrix;

    public SchedulerConfig(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public BitMatrix getMatrix() {
        return matrix;
    }
}
