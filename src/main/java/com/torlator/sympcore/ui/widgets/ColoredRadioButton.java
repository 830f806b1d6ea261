package com.torlator.sympcore.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.json.AppSettings;

public final class ColoredRadioButton extends AppCompatRadioButton {


    public ColoredRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColor(AppSettings.primaryColor);
    }

    @SuppressLint({"RestrictedApi"})
    public void setPrimaryColor(int primaryColor) {
        // Checked takes the given primaryColor and unchecked the fixed
        // second color; the first matching state set wins.
        setSupportButtonTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}}, new int[]{primaryColor, -12303292}));
    }
}
