/*
 * An immutable integer pair with value equality. Example: (3, 5) hashes to 3 ^ 5 = 6 and prints as
 * 3(5); (5, 3) has the same hash but is not equal.
 */
package app.patterns;

public class Point2 {
    public final int x;
    public final int y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int hashCode() {
        return this.x ^ this.y;
    }

    public final boolean equals(Object any) {
        if (!(any instanceof Point2)) {
            return false;
        }
        Point2 other = (Point2) any;
        return this.x == other.x && this.y == other.y;
    }

    public final String toString() {
        return this.x + "(" + this.y + ')';
    }
}
