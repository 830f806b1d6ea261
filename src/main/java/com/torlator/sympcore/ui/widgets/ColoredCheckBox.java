/*
 * A checkbox whose box is tinted with AppSettings.primaryColor when checked and with a fixed
 * second color when unchecked, applied once at construction and again on each setPrimaryColor
 * call.
 */
package com.torlator.sympcore.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.json.AppSettings;

public final class ColoredCheckBox extends AppCompatCheckBox {

    public ColoredCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColor(AppSettings.primaryColor);
    }

    public void setPrimaryColor(int primaryColor) {
        // The first matching state set wins; primaryColor is used as given, including -1.
        setSupportButtonTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}}, new int[]{primaryColor, -7829368}));
    }
}
