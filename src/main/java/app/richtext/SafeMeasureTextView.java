/*
 * Text view that recovers when measuring throws IndexOutOfBoundsException. Plain text is reset as
 * a String and measured again. Spanned text gets spaces added around its spans, one span at a
 * time, until a measure succeeds. Each added space is then removed, and it is put back only if
 * measuring fails without it. If no insertion helps, the text falls back to a plain string without
 * spans.
 */
package app.richtext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.ArrayList;

import androidx.appcompat.widget.AppCompatTextView;

public class SafeMeasureTextView extends AppCompatTextView {
    public SafeMeasureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            CharSequence text = getText();
            if (!(text instanceof Spanned)) {
                // Plain fallback
                CharSequence fallback = getText().toString();
                setText(fallback);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            CharSequence charSequence = text;
            SpannableStringBuilder spannable = new SpannableStringBuilder(charSequence);

            System.currentTimeMillis();
            Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);

            ArrayList<Object> startSpans = new ArrayList<>(spans.length);
            ArrayList<Object> endSpans = new ArrayList<>(spans.length);

            SpanInsertResult result = null;
            for (Object span : spans) {
                int spanStart = spannable.getSpanStart(span);
                // A space is added at the span's start unless a space already comes before it, so
                // a span at offset 0 always gets one.
                if (spanStart - 1 < 0 || spanStart - 1 >= spannable.length() || spannable.charAt(spanStart - 1) != ' ') {
                    spannable.insert(spanStart, " ");
                    startSpans.add(span);
                }

                int spanEnd = spannable.getSpanEnd(span);
                // Likewise a space is added at the span's end unless the character there is a
                // space, so a span ending at the text's end always gets one.
                if (spanEnd < 0 || spanEnd >= spannable.length() || spannable.charAt(spanEnd) != ' ') {
                    spannable.insert(spanEnd, " ");
                    endSpans.add(span);
                }

                // Spaces added for earlier spans stay in place when a measure fails, so they build
                // up until one measure succeeds.
                try {
                    setText(spannable);
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    result = new SpanInsertResult(true, startSpans, endSpans);
                    break;
                } catch (IndexOutOfBoundsException ex2) {
                    // continue
                }
            }

            if (result == null) {
                result = new SpanInsertResult(false, null, null);
            }

            if (result.applied) {
                // Remove inserted end spaces
                for (Object span : result.endSpans) {
                    // End spaces are removed one at a time. A space whose removal makes measuring
                    // throw is put back, so only the spaces the layout needs remain.
                    int spanEnd2 = spannable.getSpanEnd(span);
                    spannable.delete(spanEnd2, spanEnd2 + 1);
                    try {
                        setText(spannable);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    } catch (IndexOutOfBoundsException ex3) {
                        // rollback
                        spannable.insert(spanEnd2, " ");
                    }
                }

                // Remove inserted start spaces; measure again unless the last attempt succeeded
                boolean needsMeasure = true;
                for (Object span : result.startSpans) {
                    int spanStart2 = spannable.getSpanStart(span);
                    spannable.delete(spanStart2 - 1, spanStart2);
                    try {
                        setText(spannable);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        needsMeasure = false;
                    } catch (IndexOutOfBoundsException ex4) {
                        spannable.insert(spanStart2 - 1, " ");
                        needsMeasure = true;
                    }
                }

                // This also runs when there were no start spaces. The last measure may then have
                // been an end-space attempt that was rolled back, so a final successful measure is
                // still needed.
                if (needsMeasure) {
                    setText(spannable);
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                // Fallback: replace with string
                CharSequence fallback2 = charSequence.toString();
                // All spans and their styling are lost here.
                setText(fallback2);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * When applied is false, both lists are null, so they are read only when applied is true.
     */
    public static final class SpanInsertResult {
        public final boolean applied;
        public final ArrayList startSpans;
        public final ArrayList endSpans;

        public SpanInsertResult(boolean applied, ArrayList startSpans, ArrayList endSpans) {
            this.applied = applied;
            this.startSpans = startSpans;
            this.endSpans = endSpans;
        }
    }
}
