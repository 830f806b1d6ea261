package R;

import android.text.Html;
import android.text.Spanned;

/** HtmlCompat's path before API 24 under its short name: Html.fromHtml without flags. */
public final class b_2 {
    private b_2() {
    }

    public static Spanned a(String source) {
        return Html.fromHtml(source);
    }

    public static Spanned b(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, imageGetter, tagHandler);
    }
}
