/*
 * Bundles a byte array with a separate int count and holds no logic.
 */
package qrcode;

public final class ByteBlock {

    public final int count;
    public final byte[] bytes;

    public ByteBlock(int count, byte[] bytes) {
        this.count = count;
        this.bytes = bytes;
    }
}
