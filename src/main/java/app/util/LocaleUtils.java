package app.util;

import java.util.Locale;

/** Locale checks. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** True when the device's default locale has the given language code. */
    public static boolean isLanguage(String language) {
        return Locale.getDefault().getLanguage().equals(language);
    }
}
