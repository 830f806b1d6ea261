package app.text;

import android.text.Html;
import android.text.Spanned;

/**
 * Reads HTML into styled text in the legacy mode (blank lines between block elements).
 */
public final class HtmlReader {
    private HtmlReader() {
    }

    public static Spanned parse(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
