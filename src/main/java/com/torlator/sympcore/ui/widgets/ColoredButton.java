/*
 * A button that colors itself from the app-wide AppSettings.primaryColor as soon as it is built.
 * The constructor reads colorStyle from the layout attributes first, and setPrimaryColor then uses
 * it to choose between tinting the background (0) and coloring the text (1); a color of -1 leaves
 * the button unchanged.
 */
package com.torlator.sympcore.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.json.ThemeAttrs;
import app.json.AppSettings;

public final class ColoredButton extends AppCompatButton {

    public int colorStyle = 0;

    public ColoredButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
        // Only index 0 of ThemeAttrs.ATTRS is read; if the layout does not set it, colorStyle
        // stays 0 and the background gets tinted.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.ATTRS, 0, 0);
        try {
            colorStyle = typedArray.getInteger(0, 0);
        } finally {
            typedArray.recycle();

        }
        // Runs after colorStyle is read, so the layout's style picks the path; called earlier,
        // every button would take the style-0 path.
        setPrimaryColor(AppSettings.primaryColor);
    }

    public final int getColorStyle() {
        return colorStyle;
    }

    /**
     * Stores the style only; call setPrimaryColor again to repaint with it.
     */
    public final void setColorStyle(int i) {
        colorStyle = i;
    }

    public void setPrimaryColor(int color) {
        if (color != -1) {
            int i = colorStyle;
            if (i == 0) {
                if (color != -1) {
                    Drawable background = getBackground();
                    if (color != -1) {
                        // mutate() gives this button its own copy of the drawable, so the SRC_ATOP
                        // filter does not recolor other views that share it, and SRC_ATOP keeps
                        // the background's shape while replacing its color.
                        background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            } else if (i == 1) {
                setTextColor(color);
            }
            invalidate();
            requestLayout();
        }
    }
}
