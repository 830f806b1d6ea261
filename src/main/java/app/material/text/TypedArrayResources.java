package app.material.text;

import androidx.core.content.ContextCompat;
import o.e0_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class TypedArrayResources {

  /**
   * A resource id is tried first through ContextCompat.getColorStateList. When there is no id or
   * that returns null, the typed array's own value is used.
   */
  public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
    if (typedArray.hasValue(i)) {
      int resourceId = typedArray.getResourceId(i, 0);
      if (resourceId != 0) {
        ColorStateList c = ContextCompat.getColorStateList(context, resourceId);
        if (c != null) {
          return c;
        }
      }
    }
    return typedArray.getColorStateList(i);
  }

  /**
   * Same order as getColorStateList, reading through the wrapper's b array and falling back to its
   * a(i).
   */
  public static ColorStateList getColorStateListCompat(Context context, e0_2 typedArrayWrapper, int i) {
    if (typedArrayWrapper.b.hasValue(i)) {
      int resourceId = typedArrayWrapper.b.getResourceId(i, 0);
      if (resourceId != 0) {
        ColorStateList c = ContextCompat.getColorStateList(context, resourceId);
        if (c != null) {
          return c;
        }
      }
    }
    return typedArrayWrapper.a(i);
  }

  /**
   * Same order for drawables: the resource id through AppCompatResources.getDrawable first, then the typed array's own
   * drawable.
   */
  public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
    if (typedArray.hasValue(i)) {
      int resourceId = typedArray.getResourceId(i, 0);
      if (resourceId != 0) {
        Drawable e = AppCompatResources.getDrawable(context, resourceId);
        if (e != null) {
          return e;
        }
      }
    }
    return typedArray.getDrawable(i);
  }

  public static boolean isLargeFontScale(Context context) {
    // The bound is inclusive: a fontScale of 1.3 counts as large, 1.29 does not.
    return context.getResources().getConfiguration().fontScale >= 1.3f;
  }
}
