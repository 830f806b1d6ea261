/*
 * A switch whose thumb and track are tinted from AppSettings.primaryColor for the checked state
 * and with fixed colors for the unchecked state, applied at construction and on each
 * setPrimaryColor call.
 */
package com.torlator.sympcore.ui.widgets;

import androidx.core.graphics.ColorUtils;

import androidx.core.graphics.drawable.DrawableCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import app.json.AppSettings;

public final class ColoredSwitch extends SwitchCompat {

    public ColoredSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColor(AppSettings.primaryColor);
    }

    public void setPrimaryColor(int primaryColor) {
        // Index 0 is unchecked and index 1 checked in both color arrays below, so the two arrays
        // must keep this order.
        int[][] states = {new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] thumbColors = {-7829368, primaryColor};
        DrawableCompat.setTintList(DrawableCompat.wrap(getThumbDrawable()), new ColorStateList(states, thumbColors));
        // The checked track uses primaryColor with alpha 76 of 255, about 30% opacity, so the
        // track shows lighter than the thumb in the same hue.
        DrawableCompat.setTintList(DrawableCompat.wrap(getTrackDrawable()), new ColorStateList(states, new int[]{-3355444, ColorUtils.setAlphaComponent(primaryColor, 76)}));
    }
}
