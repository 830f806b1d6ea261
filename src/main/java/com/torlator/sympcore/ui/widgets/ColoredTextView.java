/*
 * A text view that reads colorStyle from the layout attributes and then applies
 * AppSettings.primaryColor either as a solid background (0) or as the text color (1). A color of
 * -1 leaves the view unchanged.
 */
package com.torlator.sympcore.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.json.ThemeAttrs;
import app.json.AppSettings;

public final class ColoredTextView extends AppCompatTextView {

    public int colorStyle = 0;

    public ColoredTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        // Only index 0 of ThemeAttrs.ATTRS is read, with 0 as default, so a layout that sets
        // nothing gets a colored background.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrs.ATTRS, 0, 0);
        try {
            colorStyle = typedArray.getInteger(0, 0);

        } finally {
            typedArray.recycle();

        }
        // Must follow the attribute read so the chosen style is used.
        setPrimaryColor(AppSettings.primaryColor);
    }

    public final int getColorStyle() {
        return colorStyle;
    }

    /**
     * Stores the style only; setPrimaryColor must be called again to repaint.
     */
    public final void setColorStyle(int i) {
        colorStyle = i;
    }

    /**
     * Any colorStyle other than 0 or 1 changes no color but still invalidates and relayouts.
     */
    public void setPrimaryColor(int color) {
        if (color != -1) {
            int i = colorStyle;
            if (i == 0) {
                setBackgroundColor(color);
            } else if (i == 1) {
                setTextColor(color);
            }
            invalidate();
            requestLayout();
        }
    }
}
