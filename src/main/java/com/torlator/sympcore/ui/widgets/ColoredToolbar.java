/*
 * A toolbar that fills its background with AppSettings.primaryColor when built and on each later
 * setPrimaryColor call.
 */
package com.torlator.sympcore.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import app.json.AppSettings;

public final class ColoredToolbar extends Toolbar {

    public ColoredToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColor(AppSettings.primaryColor);
    }

    public void setPrimaryColor(int color) {
        // -1 keeps the background the layout gave the toolbar.
        if (color != -1) {
            setBackgroundColor(color);
            invalidate();
            requestLayout();
        }
    }
}
