package com.torlator.sympcore.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import app.richtext.ClickableLinkMovement;
import app.richtext.LinkSpan;
import app.richtext.SafeMeasureTextView;

/**
 * TextView that shows HTML: images come from the given image getter, and taps on links go to the
 * OnClickATagListener, which may handle them itself; otherwise the link is opened as usual.
 */
public class HtmlTextView extends SafeMeasureTextView {
    /** Told of a tapped link; returns true when it handled the tap. */
    public interface OnClickATagListener {
        boolean onClick(View widget, String spannedText, @Nullable String href);
    }

    @Nullable
    private OnClickATagListener onClickATagListener;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickATagListener(@Nullable OnClickATagListener listener) {
        this.onClickATagListener = listener;
    }

    /** Shows the HTML and returns the text it was turned into. */
    public Spanned setHtml(String html, @Nullable Html.ImageGetter imageGetter) {
        Spanned parsed = HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(parsed);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new ATagSpan(span, text.subSequence(start, end).toString()), start, end, flags);
        }
        setText(text);
        if (ClickableLinkMovement.instance == null) {
            ClickableLinkMovement.instance = new ClickableLinkMovement();
        }
        setMovementMethod(ClickableLinkMovement.instance);
        return text;
    }

    /** A link that asks the listener first and otherwise opens its URL. */
    private final class ATagSpan extends LinkSpan {
        private final URLSpan link;
        private final String spannedText;

        ATagSpan(URLSpan link, String spannedText) {
            this.link = link;
            this.spannedText = spannedText;
        }

        @Override
        public void onClick(View widget) {
            OnClickATagListener listener = onClickATagListener;
            if (listener == null || !listener.onClick(widget, spannedText, link.getURL())) {
                link.onClick(widget);
            }
        }
    }
}
