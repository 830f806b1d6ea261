package text;

import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

/** Kotlin's String extensions (replace, startsWith, contains, trim, split ...) for the app's Java code. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Replaces every occurrence, case-sensitive. */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix) {
        return startsWith(text, prefix, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** Upper case in the root locale. */
    public static String upperCase(String text) {
        return text.toUpperCase(Locale.ROOT);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** Splits on any of the delimiters, keeping empty pieces. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
