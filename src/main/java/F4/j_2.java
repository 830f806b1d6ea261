package F4;

import com.google.zxing.oned.OneDReader;

/** ZXing's OneDReader (the base of the one-dimensional barcode readers) under its short name. */
public abstract class j_2 extends OneDReader {
}
