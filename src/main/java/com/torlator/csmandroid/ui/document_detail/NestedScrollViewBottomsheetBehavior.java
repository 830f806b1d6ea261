/*
 * Bottom-sheet behaviour that stops the sheet from intercepting touches that land on a scroll view
 * inside it. The scroll view then receives those touches itself, and all other touches go to the
 * normal bottom-sheet handling.
 */
package com.torlator.csmandroid.ui.document_detail;

import app.util.Checks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class NestedScrollViewBottomsheetBehavior<V extends View> extends BottomSheetBehavior<V> {
   public NestedScrollViewBottomsheetBehavior() {
   }

   public NestedScrollViewBottomsheetBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
      Checks.checkNotNullParameter(context, "context");
   }

   @Override
   public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
      Checks.checkNotNullParameter(parent, "parent");
      Checks.checkNotNullParameter(event, "event");
      // The scroll view is looked up on every touch and must exist in the child, because it is
      // used without a null check.
      ScrollView scrollView = (ScrollView)child.findViewById(2131297463);
      float x = event.getRawX();
      float y = event.getRawY();
      int[] location = new int[2];
      scrollView.getLocationOnScreen(location);
      // Bounds are in screen coordinates, to match getRawX and getRawY. The comparisons are
      // strict, so a touch exactly on an edge counts as outside and the sheet may intercept it.
      int left = location[0];
      int top = location[1];
      int right = scrollView.getWidth() + left;
      int bottom = scrollView.getHeight() + top;
      // Touches inside the scroll view, and cancelled gestures, are left to the scroll view.
      return x > (float)left && x < (float)right && y > (float)top && y < (float)bottom || event.getAction() == 3 ? false : super.onInterceptTouchEvent(parent, child, event);
   }
}
