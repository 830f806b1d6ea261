/*
 * Span that fills each line's background with backgroundColor and paints a marginColor bar in the
 * leading margin. It reserves markerGap plus markerScale pixels for that margin.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

public final class IndentedBlockSpan implements LeadingMarginSpan, LineBackgroundSpan {
    public float markerScale;
    public float markerGap;
    public int marginColor;
    public int backgroundColor;

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
        int originalColor = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);
        // The paint is shared with the text drawing, so its color is put back after the fill.
        paint.setColor(originalColor);
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int start, int byTop, int top, int baseline, int bottom, CharSequence text, int start2, int end, boolean first, Layout layout) {
        Paint.Style originalStyle = paint.getStyle();
        int originalColor = paint.getColor();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(marginColor);

        // byTop holds LeadingMarginSpan's direction argument, 1 or -1. With markerScale 4 and
        // start 10, the bar spans 10 to 14 for left-to-right text, or 6 to 10 for right-to-left
        // text.
        canvas.drawRect(start, top, start + byTop * markerScale, bottom, paint);

        paint.setStyle(originalStyle);
        paint.setColor(originalColor);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The cast truncates: a gap of 6.5 plus a scale of 4 gives 10.
        return (int)(markerGap + markerScale);
    }
}
