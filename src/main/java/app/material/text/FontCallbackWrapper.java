/*
 * Passes typefaces from the b_2 callbacks on to a TypefaceApplier. g passes on the typeface it
 * receives, and f passes on the typeface given at construction. Once isCancelled is set, both do
 * nothing.
 */
package app.material.text;

import C0.b_2;

import android.graphics.Typeface;

public final class FontCallbackWrapper extends b_2 {

  public final Typeface typeface;
  public final TypefaceApplier applier;
  // When set, results are no longer passed on to the applier.
  public boolean isCancelled;

  public FontCallbackWrapper(TypefaceApplier applier, Typeface typeface) {
    super(0);
    this.typeface = typeface;
    this.applier = applier;
  }

  @Override
  public final void f(int i) {
    if (!this.isCancelled)
      this.applier.apply(this.typeface);
  }

  @Override
  public final void g(Typeface typeface, boolean fontResolvedSynchronously) {
    if (!this.isCancelled)
      this.applier.apply(typeface);
  }

  public interface TypefaceApplier {
    void apply(Typeface typeface);
  }
}
