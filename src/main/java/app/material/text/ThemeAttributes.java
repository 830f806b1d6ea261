/*
 * Resolves attributes from a Context's theme into TypedValues, following references because
 * resolveAttribute is given true. resolveThemeAttribute returns null for an unset attribute.
 * getThemeBoolean turns that into a default value, and getRequiredThemeAttribute turns it into an
 * exception.
 */
package app.material.text;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ThemeAttributes {

  public static TypedValue resolveThemeAttribute(Context context, int i) {
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = context.getTheme();
    if (theme.resolveAttribute(i, typedValue, true)) {
      return typedValue;
    }
    return null;
  }

  public static boolean getThemeBoolean(Context context, int i, boolean z) {
    TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
    // Only a boolean-typed value (type 18) is read as a flag; any other type, or an unset
    // attribute, returns z unchanged.
    if (resolveThemeAttribute == null || resolveThemeAttribute.type != 18) {
      return z;
    }
    return resolveThemeAttribute.data != 0;
  }

  public static TypedValue getRequiredThemeAttribute(int i, Context context, String message) {
    TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
    if (resolveThemeAttribute != null)
      return resolveThemeAttribute;
    // The message joins the caller's text with the attribute's resource name; getResourceName
    // itself throws if the id is unknown.
    throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
      message, context.getResources().getResourceName(i)));
  }
}
