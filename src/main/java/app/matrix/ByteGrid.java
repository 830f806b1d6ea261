/*
 * Two-dimensional byte grid addressed by (x, y). Its cells live either in its own row arrays or in
 * one flat array given by the caller. The mode field chooses the storage, and get, set and setFlag
 * convert the coordinates to match it.
 */
package app.matrix;

public final class ByteGrid {
    // 0: grid allocated by this class, 1: wraps the given data; only mode 0 prints its cells
    public final int mode;
    public final Object grid;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        this.mode = 0;
        this.grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * rows is used as given, with row y starting at index y * width. For example, with width 4 the
     * cell (1, 2) is at index 9.
     */
    public ByteGrid(int width, byte[] rows, int height) {
        this.mode = 1;
        this.grid = rows;
        this.width = width;
        this.height = height;
    }

    /**
     * Mode 0 reads byte[][] indexed [y][x]; mode 1 reads the flat row data at y * width + x.
     * Coordinates out of range throw ArrayIndexOutOfBoundsException.
     */
    public byte get(int x, int y) {
        if (this.mode == 1) {
            return ((byte[]) this.grid)[y * this.width + x];
        }
        return ((byte[][]) this.grid)[y][x];
    }

    /**
     * value is cut to its low 8 bits, so 300 is stored as 44 and 255 is read back as -1.
     */
    public void set(int x, int y, int value) {
        if (this.mode == 1) {
            ((byte[]) this.grid)[y * this.width + x] = (byte)value;
            return;
        }
        ((byte[][]) this.grid)[y][x] = (byte)value;
    }

    /**
     * Stores 1 for true and 0 for false, the only two values toString prints as digits.
     */
    public void setFlag(int x, int y, boolean flag) {
        if (this.mode == 1) {
            ((byte[])this.grid)[y * this.width + x] = (byte)(flag ? 1 : 0);
            return;
        }
        ((byte[][])this.grid)[y][x] = (byte)(flag ? 1 : 0);
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0: {
                // Each cell takes two characters and each row one newline. For a 3 by 2 grid that
                // is 12 + 2 = 14, the same as the capacity. For taller grids the builder simply
                // grows.
                StringBuilder builder = new StringBuilder(2 * this.width * this.height + 2);

                for(int y = 0; y < this.height; ++y) {
                    byte[] row = ((byte[][])this.grid)[y];

                    for(int x = 0; x < this.width; ++x) {
                        byte cell = row[x];
                        if (cell == 0) {
                            builder.append(" 0");
                        } else if (cell != 1) {
                            // Any value other than 0 or 1, such as 5 or -1 set through set(),
                            // shows as blank space.
                            builder.append("  ");
                        } else {
                            builder.append(" 1");
                        }
                    }

                    builder.append('\n');
                }

                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
