package Q6;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's StringsKt under its short name, with the members the app calls. */
public final class l_2 {
    private l_2() {
    }

    /** isBlank: empty or whitespace only. */
    public static boolean F(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** replaceRange: text with start..end replaced by the replacement. */
    public static CharSequence K(CharSequence text, int start, int end, CharSequence replacement) {
        return StringsKt.replaceRange(text, start, end, replacement);
    }

    /** split on any of the delimiters, keeping empty pieces. */
    public static List<String> M(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** startsWith, case-sensitive. */
    public static boolean O(CharSequence text, CharSequence prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    /** substringAfter: the part after the first delimiter, or the whole text when it is missing. */
    public static String P(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    /** substringAfterLast '.': the extension after the last dot, or missing when there is no dot. */
    public static String Q(String text, String missing) {
        return StringsKt.substringAfterLast(text, '.', missing);
    }

    /** substringBefore: the part before the first delimiter, or the whole text when it is missing. */
    public static String R(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** trim: without leading and trailing whitespace. */
    public static CharSequence T(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** contains. */
    public static boolean w(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
