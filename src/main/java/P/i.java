package P;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** HtmlCompat (API 24 path) under its short name: c is fromHtml in legacy mode. */
public final class i {
    private i() {
    }

    public static Spanned c(String source) {
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
