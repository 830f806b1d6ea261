/*
 * Color and drawable helpers for pressed, focused and selected feedback. createStateList builds a
 * three-entry ColorStateList from a source list, taking each color through getAlphaColorForState.
 * fixLegacyColorList replaces a null list, and hasActiveEnabledState tests a state set for enabled
 * plus an interaction state. The nested factory builds a RippleDrawable over an inset filled
 * shape, with the ripple color taken from a theme attribute.
 */
package ui.ripple;

import compat.ColorCompat;
import app.material.text.ThemeAttributes;

import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.StateSet;
import android.util.TypedValue;

public final class StateColors {

    /**
     * Pressed state.
     */
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    /**
     * Focused state.
     */
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    /**
     * Selected & pressed state.
     */
    public static final int[] STATE_SELECTED_PRESSED = {
            android.R.attr.state_selected, android.R.attr.state_pressed
    };
    /**
     * Selected state.
     */
    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};

    /**
     * Enabled & pressed state.
     */
    public static final int[] STATE_ENABLED_PRESSED = {
            android.R.attr.state_enabled, android.R.attr.state_pressed
    };

    /**
     * Create a tintable color state list.
     */
    public static ColorStateList createStateList(ColorStateList from) {
        // Entries are matched in order, so StateSet.NOTHING in the last slot acts as the default
        // for any state the first two do not match.
        int[][] states = new int[3][];
        int[] colors = new int[3];
        states[0] = STATE_SELECTED;
        // The selected entry takes its color from the source's selected-and-pressed state, and the
        // default entry takes its color from the source's pressed state, not from their own
        // states.
        colors[0] = getAlphaColorForState(from, STATE_SELECTED_PRESSED);
        states[1] = STATE_FOCUSED;
        colors[1] = getAlphaColorForState(from, STATE_FOCUSED);
        states[2] = StateSet.NOTHING;
        colors[2] = getAlphaColorForState(from, STATE_PRESSED);
        return new ColorStateList(states, colors);
    }

    public static int getAlphaColorForState(ColorStateList list, int[] state) {
        // A null list gives color 0, which stays 0 after the alpha step; a state with no match
        // falls back to the list's default color. Example: alpha 64 becomes 128, and alpha 200
        // would become 400, so it is held at 255.
        final int color = list != null ? list.getColorForState(state, list.getDefaultColor()) : 0;
        // double the alpha of the state color, capped at fully opaque
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    /**
     * Returns the given list, or a transparent one when it is null.
     */
    public static ColorStateList fixLegacyColorList(ColorStateList list) {
        if (list != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP_MR1
                    && sdk <= Build.VERSION_CODES.O_MR1
                    && Color.alpha(list.getDefaultColor()) == 0) {
                Color.alpha(list.getColorForState(STATE_ENABLED_PRESSED, 0));
            }
            // The list itself is returned unchanged on every SDK level.
            return list;
        }
        return ColorStateList.valueOf(0);
    }

    /**
     * Example: {state_enabled, state_pressed} gives true, while {state_pressed} alone or
     * {state_enabled} alone gives false; other attributes in the set are ignored.
     */
    public static boolean hasActiveEnabledState(int[] state) {
        boolean hasEnabled = false;
        boolean hasFocusedHoveredPressed = false;
        for (int attr : state) {
            if (attr == android.R.attr.state_enabled) {
                hasEnabled = true;
            } else if (attr == android.R.attr.state_focused
                    || attr == android.R.attr.state_pressed
                    || attr == android.R.attr.state_hovered) {
                hasFocusedHoveredPressed = true;
            }
        }
        return hasEnabled && hasFocusedHoveredPressed;
    }

    /**
     * Wrapper for creating a ripple drawable.
     */
    public static final class RippleDrawableFactory {

        /**
         * insetWhite is passed on as the InsetDrawable inset, in pixels, for the background shape.
         */
        public static Drawable create(Context context, int insetWhite) {
            return buildRipple(context, insetWhite);
        }

        private static Drawable buildRipple(Context context, int insetWhite) {
            GradientDrawable whiteBackground = new GradientDrawable();
            whiteBackground.setColor(-1);
            whiteBackground.setShape(1);
            // The same insetWhite value is applied to all four sides.
            Drawable whiteBackgroundWithInset = new InsetDrawable(whiteBackground, insetWhite, insetWhite, insetWhite, insetWhite);

            ColorStateList mdColorStateList = ColorStateList.valueOf(0);
            // An attribute resolved to a resource id is loaded as a color state list resource;
            // otherwise its raw data is used as a single color.
            TypedValue attributeValue = ThemeAttributes.resolveThemeAttribute(context, 2130968833);
            ColorStateList userColorStateList;
            if ((attributeValue != null) && (attributeValue.resourceId != 0)) {
                userColorStateList = ColorCompat.getColorStateList(context, attributeValue.resourceId);
            } else if (attributeValue != null) {
                userColorStateList = ColorStateList.valueOf(attributeValue.data);
            } else {
                // An unresolved attribute leaves userColorStateList null, so the transparent
                // mdColorStateList is used instead.
                userColorStateList = null;
            }

            ColorStateList rippleColorStateList;
            if (userColorStateList != null) {
                rippleColorStateList = userColorStateList;
            } else {
                rippleColorStateList = mdColorStateList;
            }

            // No mask drawable is passed; the inset shape is the ripple's content layer.
            return new RippleDrawable(rippleColorStateList, null, whiteBackgroundWithInset);
        }
    }
}
