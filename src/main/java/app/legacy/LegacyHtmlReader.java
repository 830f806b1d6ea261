package app.legacy;

import android.text.Html;
import android.text.Spanned;

/**
 * Reads HTML into styled text on systems older than Android 7, which lack the flags overload.
 */
public final class LegacyHtmlReader {
    private LegacyHtmlReader() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned parse(String html) {
        return Html.fromHtml(html);
    }
}
