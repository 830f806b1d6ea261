/*
 * Holds a matched code with its values and two n_2 endpoints built from the integer points
 * (startX, y) and (endX, y) as floats; equality and hashing use code alone.
 */
package app.patterns;

import r4.n_2;

public final class PatternMatch {
    public final int code;
    public final n_2[] segments;
    public final int[] values;

    public PatternMatch(int code, int startX, int endX, int y, int[] values) {
        this.code = code;
        this.values = values;
        this.segments = new n_2[]{new n_2((float) startX, (float) y), new n_2((float) endX, (float) y)};
    }

    public final boolean equals(Object other) {
        if (!(other instanceof PatternMatch)) {
            return false;
        }
        return this.code == ((PatternMatch) other).code;
    }

    public final int hashCode() {
        return this.code;
    }
}
