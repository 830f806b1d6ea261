/*
 * Runs on each global layout of the fragment's collapsing header. It decides whether the detail
 * text needs its expand control, and it makes links in that text clickable in the app's primary
 * color.
 */
package app.ui;

import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.ViewTreeObserver;

import app.binding.CollapsingHeaderBinding;
import app.json.AppSettings;
import app.util.Checks;

public final class ExpandTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

   public final VirtualFairDetailFragment fragment;


   public ExpandTextLayoutListener(VirtualFairDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onGlobalLayout() {
      CollapsingHeaderBinding binding = (CollapsingHeaderBinding)this.fragment.binding;
      Checks.checkNotNull(binding);
      Layout layout = binding.detailLabel.getLayout();
      int lineCount;
      // Before the text is laid out, getLayout() returns null. The -1 then fails the line check,
      // and short-circuiting keeps getEllipsisCount off the null layout.
      if (layout != null) {
         lineCount = layout.getLineCount();
      } else {
         lineCount = -1;
      }

      // Show the expand control only when the text is cut off at the seventh line.
      if (lineCount >= 7 && layout.getEllipsisCount(6) > 0) {
         binding = (CollapsingHeaderBinding)this.fragment.binding;
         Checks.checkNotNull(binding);
         // 0 is View.VISIBLE. Nothing here hides the control again, so a later layout with fewer
         // lines leaves it shown.
         binding.detailValue.setVisibility(0);
      }

      // Link styling is applied on every pass, whether or not the text was cut off. The binding is
      // re-read and checked non-null before each use.
      binding = (CollapsingHeaderBinding)this.fragment.binding;
      Checks.checkNotNull(binding);
      int linkColor = AppSettings.primaryColor;
      binding.detailLabel.setLinkTextColor(linkColor);
      binding = (CollapsingHeaderBinding)this.fragment.binding;
      Checks.checkNotNull(binding);
      MovementMethod movementMethod = LinkMovementMethod.getInstance();
      binding.detailLabel.setMovementMethod(movementMethod);
   }
}
