/*
 * Wraps a recorded SVG Picture as an Android Drawable that is drawn stretched into its bounds,
 * optionally tinted and faded. At draw time, the public channel scales and alpha, or a colour
 * filter set through setColorFilter, decide whether the picture is drawn directly or through an
 * offscreen layer.
 */
package svg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a rendered SVG picture scaled to the drawable's bounds. red, green and blue scale the
 * colour channels (1 keeps them) and alpha is the opacity from 0 to 255.
 */
public final class SvgDrawable extends Drawable {
    public final Picture picture;
    public float red = 1.0f;
    public float green = 1.0f;
    public float blue = 1.0f;
    public int alpha = 255;
    private ColorFilter colorFilter;

    public SvgDrawable(Picture picture) {
        this.picture = picture;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // With no tint, fade or filter, the layer is skipped, since compositing would change
        // nothing.
        boolean plain = red == 1.0f && green == 1.0f && blue == 1.0f && alpha == 255 && colorFilter == null;
        if (plain) {
            canvas.drawPicture(picture, bounds);
            return;
        }
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        // A set colour filter takes the place of the channel scales, which are then ignored; for
        // example, red 0.5 halves the red channel only while no filter is set.
        if (colorFilter != null) {
            paint.setColorFilter(colorFilter);
        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setScale(red, green, blue, 1.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        // The layer collects the whole picture first, so the paint's alpha and filter are applied
        // once to the result at restore.
        int saved = canvas.saveLayer(new RectF(bounds), paint);
        canvas.drawPicture(picture, bounds);
        canvas.restoreToCount(saved);
    }

    @Override
    public int getIntrinsicWidth() {
        return picture.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return picture.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
