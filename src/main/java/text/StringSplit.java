package text;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.split on string delimiters, keeping empty pieces. */
public final class StringSplit {
    private StringSplit() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
