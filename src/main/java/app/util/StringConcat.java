/*
 * Static helpers with no state; join is a second name for the four-part concat.
 */
package app.util;

/** Joins strings in the order given. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * A null argument is appended as the text "null", as Java's string concatenation does.
     */
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String join(String first, String second, String third, String fourth) {
        return concat(first, second, third, fourth);
    }
}
