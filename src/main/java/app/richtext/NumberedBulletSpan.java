/*
 * Bullet span that draws a number label such as "3." in place of the dot. The label is drawn only
 * on the line where the span starts, and the span reserves level plus 20 pixels of margin.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

public final class NumberedBulletSpan extends BulletSpan {
    public final int level;
    public final String label;

    public NumberedBulletSpan(int level, int number) {
        this.level = level;
        this.label = Integer.toString(number) + ".";
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int margin, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Spanned spanned = (Spanned) text;
        // Wrapped continuation lines fail this check, so they get no label.
        if (spanned.getSpanStart(this) == start) {
            Paint.Style oldStyle = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            // On a hardware canvas the text sits on the line's baseline. Otherwise its baseline is
            // placed at the line's vertical middle.
            if (canvas.isHardwareAccelerated()) {
                canvas.save();
                canvas.drawText(this.label, margin + dir, baseline, paint);
                canvas.restore();
            } else {
                canvas.drawText(this.label, margin + dir, (top + bottom) / 2.0f, paint);
            }
            paint.setStyle(oldStyle);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The margin is the same for first and later lines; level 2 gives 22 pixels.
        return level + 20;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // level and label are written after BulletSpan's own fields, so any reader must follow
        // that order.
        super.writeToParcel(dest, flags);
        dest.writeInt(level);
        dest.writeString(label);
    }
}
