package bits;

/** A fixed-size array of bits, packed into 32-bit words; bit i is bit (i & 31) of bits[i / 32]. */
public class BitArray {
    public final int[] bits;
    public final int size;

    public BitArray(int size) {
        this.size = size;
        this.bits = new int[(size + 31) / 32];
    }

    public boolean get(int i) {
        return (bits[i / 32] & (1 << (i & 0x1f))) != 0;
    }
}
