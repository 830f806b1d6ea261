package x4;

/** ZXing's BitArray under its short name. */
public final class a_2 extends bits.BitArray {
    public a_2(int size) {
        super(size);
    }
}
