/*
 * An immutable pixel size that acts as a value: equal by width and height, hashed from both,
 * printed as WxH.
 */
package geometry;

/** A width and a height in pixels, such as a camera preview size. */
public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        // Null and other types fall out here, since instanceof is false for null.
        if (!(other instanceof Dimensions)) {
            return false;
        }
        Dimensions size = (Dimensions) other;
        return this.width == size.width && this.height == size.height;
    }

    @Override
    public int hashCode() {
        // For example, 3x2 hashes to 3*31+2 = 95 and 2x3 to 2*31+3 = 65, so swapped sizes differ.
        return this.width * 31 + this.height;
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}
