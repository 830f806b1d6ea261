/*
 * An image view whose drawable is tinted with AppSettings.primaryColor at construction and again
 * each time an image resource is loaded, so a newly set image does not lose the app color.
 */
package com.torlator.sympcore.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.json.AppSettings;

public final class ColoredImageView extends AppCompatImageView {

    public ColoredImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setPrimaryColor(AppSettings.primaryColor);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int i = AppSettings.primaryColor;
            if (i != -1) {
                drawable.setTint(i);
            }
        }
    }

    /**
     * Tints only the drawable present now; with no image set, nothing happens.
     */
    public void setPrimaryColor(int color) {
        Drawable drawable = getDrawable();
        if (drawable != null && color != -1) {
            drawable.setTint(color);
        }
    }
}
