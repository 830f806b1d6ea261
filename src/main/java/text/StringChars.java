package text;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.firstOrNull: the first char, or null for empty text. */
public final class StringChars {
    private StringChars() {
    }

    public static Character firstOrNull(CharSequence text) {
        return StringsKt.firstOrNull(text);
    }
}
