/*
 * Reads a style's text attributes once, then works out a typeface and applies size, color, shadow,
 * typeface and letter spacing to a TextPaint. The typeface and fontResolved fields are shared by
 * every resolving path. loadFont tries g_2.b on fontResourceId and then a fallback. fetchFont
 * reports its result through a b_2 callback, registering one with g_2.c when nothing is resolved
 * yet. resolveFallbackTypeface fills in typeface only while it is null. After fontResolved becomes
 * true, loadFont returns the cached typeface and no lookup is repeated.
 */
package app.material.text;

import J.g_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import C0.b_2;

public final class TextAppearance {

  public float textSize;
  public final int textStyle;
  public final int fontResourceId;
  public Typeface typeface;
  public final String fontFamilyName;
  public final int fontFamilyIndex;
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public final float letterSpacing;
  public ColorStateList textColor;
  /**
   * Set true once a lookup has finished, whether a font was found or only the fallback; later
   * loadFont and fetchFont calls then use typeface as it stands.
   */
  public boolean fontResolved = false;
  /**
   * Letter spacing goes onto the paint only when the style sets it, so otherwise the paint keeps
   * its own value.
   */
  public final boolean hasLetterSpacing;

  public TextAppearance(Context context, int i) {
    TypedArray obtainStyledAttributes =
      context.obtainStyledAttributes(i, com.google.android.material.R.styleable.TextAppearance);
    this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
    this.textColor = TypedArrayResources.getColorStateList(
      context, obtainStyledAttributes, 3);
    TypedArrayResources.getColorStateList(
      context, obtainStyledAttributes, 4);
    TypedArrayResources.getColorStateList(
      context, obtainStyledAttributes, 5);
    this.textStyle = obtainStyledAttributes.getInt(2, 0);
    // Defaults to 1, which resolveFallbackTypeface maps to SANS_SERIF.
    this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
    // Index 12 is preferred; index 10 is used when it is not set.
    int i3 = obtainStyledAttributes.hasValue(12) ? 12 : 10;
    // The resource id and the family string come from the same index, so either a font resource or
    // a family name can drive the lookup.
    this.fontResourceId = obtainStyledAttributes.getResourceId(i3, 0);
    this.fontFamilyName = obtainStyledAttributes.getString(i3);
    obtainStyledAttributes.getBoolean(14, false);
    this.shadowColor = TypedArrayResources.getColorStateList(
      context, obtainStyledAttributes, 6);
    this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
    this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
    this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
    // Recycled before the second typed array is obtained, so nothing may read from the first one
    // after this.
    obtainStyledAttributes.recycle();
    TypedArray obtainStyledAttributes2 =
      context.obtainStyledAttributes(i, com.google.android.material.R.styleable.MaterialTextAppearance);
    this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
    this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
    obtainStyledAttributes2.recycle();
  }

  /**
   * Fills typeface only while it is null. It tries fontFamilyName with textStyle first, then the
   * base font picked by fontFamilyIndex, recreated with textStyle. Index 1 gives SANS_SERIF, 2
   * gives SERIF, 3 gives MONOSPACE and anything else gives DEFAULT. For example, index 2 with
   * textStyle 1 yields SERIF recreated in style 1.
   */
  public final void resolveFallbackTypeface() {
    Typeface typeface = this.typeface;
    int i = this.textStyle;
    if (typeface == null) {
      String str = this.fontFamilyName;
      if (str != null) {
        this.typeface = Typeface.create(str, i);
      }
    }
    if (this.typeface == null) {
      int i2 = this.fontFamilyIndex;
      if (i2 != 1) {
        if (i2 != 2) {
          if (i2 != 3) {
            this.typeface = Typeface.DEFAULT;
          } else {
            this.typeface = Typeface.MONOSPACE;
          }
        } else {
          this.typeface = Typeface.SERIF;
        }
      } else {
        this.typeface = Typeface.SANS_SERIF;
      }
      this.typeface = Typeface.create(this.typeface, i);
    }
  }

  /**
   * Returns the cached typeface once fontResolved is set. Otherwise it takes g_2.b's result for
   * fontResourceId and restyles it with textStyle when it is non-null. Any exception is swallowed
   * so that the fallback still runs. The appearance is then marked resolved even if only the
   * fallback was found.
   */
  public final Typeface loadFont(Context context) {
    int i = this.fontResourceId;
    if (this.fontResolved) {
      return this.typeface;
    }
    if (!context.isRestricted()) {
      try {
        Typeface b = g_2.b(context, i);
        this.typeface = b;
        if (b != null) {
          this.typeface = Typeface.create(b, this.textStyle);
        }
      } catch (Exception unused) {
      }
    }
    resolveFallbackTypeface();
    this.fontResolved = true;
    return this.typeface;
  }

  /**
   * Resolves what it can at once, then reports through callback. It sends g(typeface, true)
   * straight away when resolved. Otherwise the anonymous callback forwards a later result with
   * false, or an error code through f.
   */
  public final void fetchFont(Context context, b_2 callback) {
    if (isFontAvailable(context)) {
      loadFont(context);
    } else {
      resolveFallbackTypeface();
    }
    int i = this.fontResourceId;
    // A zero resource id leaves nothing to fetch, so the typeface already chosen is treated as
    // final.
    if (i == 0) {
      this.fontResolved = true;
    }
    if (this.fontResolved) {
      callback.g(this.typeface, true);
      return;
    }
    try {
      g_2.e_2 fontRequestCallback =
        new g_2.e_2() {

        @Override
        public final void b(int i) {
          // Marked resolved before forwarding, so the fallback typeface stays and loadFont will
          // not retry.
          TextAppearance.this.fontResolved = true;
          callback.f(i);
        }

        @Override
        public final void c(Typeface typeface) {
          TextAppearance textAppearance = TextAppearance.this;
          // The fetched typeface is restyled with textStyle and cached before the callback sees
          // it.
          textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
          textAppearance.fontResolved = true;
          Typeface typeface2 = textAppearance.typeface;
          callback.g(typeface2, false);
        }
      };
      ThreadLocal<TypedValue> threadLocal = g_2.a;
      if (context.isRestricted()) {
        // Restricted contexts are not queried; the request callback is given -4 instead.
        fontRequestCallback.a(-4);
      } else {
        g_2.c(context, i, new TypedValue(), 0, fontRequestCallback, false, false);
      }
    } catch (Resources.NotFoundException unused) {
      this.fontResolved = true;
      callback.f(1);
    } catch (Exception unused2) {
      this.fontResolved = true;
      callback.f(-3);
    }
  }

  /**
   * Probes g_2.c with no callback and true as the last flag, and treats a non-null result as
   * available. A zero id or a restricted context yields false. The result is not cached, so the
   * lookup runs on every call.
   */
  public final boolean isFontAvailable(Context context) {
    Typeface typeface = null;
    int i = this.fontResourceId;
    if (i != 0) {
      ThreadLocal<TypedValue> threadLocal = g_2.a;
      if (!context.isRestricted()) {
        typeface = g_2.c(context, i, new TypedValue(), 0, null, false, true);
      }
    }
    return typeface != null;
  }

  /**
   * Applies the font first, then picks the text and shadow colors for the paint's drawableState,
   * using each list's default color when no state matches. Without a shadow color list, 0 is
   * passed as the shadow color.
   */
  public final void applyToPaint(Context context, TextPaint textPaint, b_2 callback) {
    applyFontToPaint(context, textPaint, callback);
    ColorStateList colorStateList = this.textColor;
    textPaint.setColor(colorStateList != null ?
      colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor())
      : -16777216);
    float f = this.shadowRadius;
    float f2 = this.shadowDx;
    float f3 = this.shadowDy;
    ColorStateList colorStateList2 = this.shadowColor;
    textPaint.setShadowLayer(f, f2, f3, colorStateList2 != null ?
      colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor())
      : 0);
  }

  /**
   * When the font is available now, it is loaded and applied directly. Otherwise the fallback is
   * applied at once so the paint is usable, and fetchFont is started. Its
   * TextAppearanceFontCallback reapplies the final typeface to this same paint before notifying
   * callback.
   */
  public final void applyFontToPaint(Context context, TextPaint textPaint, b_2 callback) {
    if (isFontAvailable(context)) {
      applyTypefaceToPaint(context, textPaint, loadFont(context));
      return;
    }
    resolveFallbackTypeface();
    applyTypefaceToPaint(context, textPaint, this.typeface);
    fetchFont(context, new TextAppearanceFontCallback(this, context, textPaint, callback));
  }

  public final void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface typeface) {
    // A copy from maybeCopyWithFontWeightAdjustment replaces the typeface only when it is
    // non-null.
    Typeface a = com.google.android.material.resources.TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
    if (a != null) {
      typeface = a;
    }
    textPaint.setTypeface(typeface);
    // Styles the typeface lacks are simulated on the paint.
    int style = this.textStyle & ~typeface.getStyle();
    textPaint.setFakeBoldText((style & 1) != 0);
    textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
    textPaint.setTextSize(this.textSize);
    if (this.hasLetterSpacing) {
      textPaint.setLetterSpacing(this.letterSpacing);
    }
  }
}
