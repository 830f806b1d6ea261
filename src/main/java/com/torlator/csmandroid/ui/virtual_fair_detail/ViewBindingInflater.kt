/*
 * Inflates the virtual fair layout without a parent and checks three child views in a fixed order.
 * Each successful lookup moves missingId on to the next ID, so any null result falls through to a
 * single exception naming the first view not found. A shared instance is exposed for callers that
 * need a (LayoutInflater) -> binding function.
 */
package com.torlator.csmandroid.ui.virtual_fair_detail

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlator.csmandroid.databinding.ActivityVirtualFairBinding

/*
 * Inflates the virtual fair activity's view binding, failing when one of its
 * required child views is missing from the inflated layout.
 */
class ViewBindingInflater : (LayoutInflater) -> ActivityVirtualFairBinding {

  override fun invoke(p0: LayoutInflater): ActivityVirtualFairBinding {
    val root = p0.inflate(2131492940, null, false)
    // missingId always holds the ID of the lookup in progress, so it names the view that failed
    // when control reaches the throw.
    var missingId = 2131296411
    val childView = ViewBindings.findChildViewById<View>(root, 2131296411)
    if (childView != null) {
      missingId = 2131296891
      val container = ViewBindings.findChildViewById<FrameLayout>(root, 2131296891)
      if (container != null) {
        missingId = 2131297921
        val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(root, 2131297921)
        if (bottomNavigation != null) {
          // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
          return ActivityVirtualFairBinding(root as RelativeLayout, childView, container, bottomNavigation)
        }
      }
    }
    // Turns the numeric ID into its resource name, so the message names the view in readable form.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
    @JvmField val INFLATER = ViewBindingInflater()
  }
}
