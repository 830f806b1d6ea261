/*
 * Java-callable wrappers over plain concatenation and Kotlin string extensions.
 */
package text;

import kotlin.text.StringsKt;

/** Small String helpers: joining three parts, trim, equalsIgnoreCase. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Accepts null: two nulls are equal, and a null never equals a non-null string.
     */
    public static boolean equalsIgnoreCase(String first, String second) {
        return StringsKt.equals(first, second, true);
    }
}
