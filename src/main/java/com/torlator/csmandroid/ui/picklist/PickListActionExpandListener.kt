/*
 * Hides the given menu item while the search action is expanded and shows it again on collapse;
 * expanding clears the adapter's filter, and collapsing gives the adapter the presenter's full
 * pick data again.
 */
package com.torlator.csmandroid.ui.picklist

import android.view.MenuItem

internal class PickListActionExpandListener(
    private val menuItem : MenuItem,
    private val activity : PickListActivity
) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(item : MenuItem) : Boolean {
        menuItem.isVisible = true
        activity.adapter.setDataSource(activity.presenter?.picklistData)
        return true
    }

    override fun onMenuItemActionExpand(item : MenuItem) : Boolean {
        menuItem.isVisible = false
        activity.adapter.filter("")
        return true
    }
}
