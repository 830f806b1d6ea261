package util;

import app.util.LocaleUtils;

/** Small string and locale helpers. */
public final class StringHelper {
    private StringHelper() {
    }

    /** text followed by suffix. */
    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static boolean isLanguage(String language) {
        return LocaleUtils.isLanguage(language);
    }
}
