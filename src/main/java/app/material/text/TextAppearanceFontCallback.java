/*
 * Sends a fetchFont result back to a paint. A typeface delivered to g is first applied to the
 * stored TextPaint through applyTypefaceToPaint, then forwarded with its flag to the wrapped
 * callback. f only forwards its code, so the paint keeps the fallback typeface.
 */
package app.material.text;

import C0.b_2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextAppearanceFontCallback extends b_2 {

  public final TextAppearance textAppearance;
  public final Context context;
  public final TextPaint paint;
  public final b_2 callback;

  public TextAppearanceFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, b_2 callback) {
    super(0);
    this.textAppearance = textAppearance;
    this.context = context;
    this.paint = textPaint;
    this.callback = callback;
  }

  @Override
  public final void f(int i) {
    this.callback.f(i);
  }

  @Override
  public final void g(Typeface typeface, boolean z) {
    TextPaint textPaint = this.paint;
    this.textAppearance.applyTypefaceToPaint(this.context, textPaint, typeface);
    this.callback.g(typeface, z);
  }
}
