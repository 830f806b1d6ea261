/*
 * Holds a one-element attribute array containing the theme's primary color attribute.
 */
package app.json;

import com.torlator.csmandroid.R;

public final
class ThemeAttrs {
    public static final int[] ATTRS;

    public ThemeAttrs() {
    }

    static {
        ATTRS = new int[]{R.attr.primaryColor};
    }
}
