/*
 * Joins two strings with +; a null part becomes the text "null".
 */
package strings;

/** Joins two strings. */
public final class Concat {
    private Concat() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
