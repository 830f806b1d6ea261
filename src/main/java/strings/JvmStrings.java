package strings;

import kotlin.text.Regex;

/** Replaces every match of a regular expression. */
public final class JvmStrings {
    private JvmStrings() {
    }

    public static String replace(String text, String regex, String replacement) {
        return new Regex(regex).replace(text, replacement);
    }
}
