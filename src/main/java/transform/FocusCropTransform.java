/*
 * Scales a bitmap to cover the requested size, then shifts it so the focus fractions choose which
 * part of the overflow is cut off, drawing the result into a pooled bitmap. equals, hashCode and
 * the disk cache key all include both fractions, so Glide keeps the results of different focus
 * points apart.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that scales an image to fill the target and crops it around a focus
 * point, given as fractions of the width and height: (0, 0) keeps the top-left corner, (0.5, 0.5)
 * is a centre crop, (1, 1) keeps the bottom-right corner.
 */
public final class FocusCropTransform extends BitmapTransformation {
    private static final String ID = "transform.FocusCropTransform";

    public final float xFraction;
    public final float yFraction;

    public FocusCropTransform(float xFraction, float yFraction) {
        this.xFraction = xFraction;
        this.yFraction = yFraction;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // An exact size match needs no work, so the input bitmap is returned as is.
        if (width == outWidth && height == outHeight) {
            return toTransform;
        }
        // The larger ratio makes both sides at least cover the output; for example, 200x100 into
        // 100x100 gives scale 1, then dx = (100 - 200) * 0.5 = -50 for a centre crop, and dy = 0.
        float scale = Math.max((float) outWidth / width, (float) outHeight / height);
        float dx = (outWidth - width * scale) * xFraction;
        float dy = (outHeight - height * scale) * yFraction;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        // Bitmaps with no reported config fall back to ARGB_8888, and the transparency flag is
        // copied so alpha is kept.
        Bitmap result = pool.get(outWidth, outHeight,
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(toTransform.hasAlpha());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Detaches the canvas from the bitmap before it is handed back.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FocusCropTransform
                && ((FocusCropTransform) other).xFraction == xFraction
                && ((FocusCropTransform) other).yFraction == yFraction;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 * 31 + Float.floatToIntBits(xFraction) * 31 + Float.floatToIntBits(yFraction);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        messageDigest.update(ByteBuffer.allocate(8).putFloat(xFraction).putFloat(yFraction).array());
    }
}
