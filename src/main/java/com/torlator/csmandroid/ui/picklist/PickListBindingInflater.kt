/*
 * Inflates the pick list screen's view binding; PickListActivity passes the single shared instance
 * to PresenterActivity, which calls it with a LayoutInflater.
 */
package com.torlator.csmandroid.ui.picklist

import android.view.LayoutInflater
import com.torlator.csmandroid.databinding.ActivityPicklistBinding

internal class PickListBindingInflater : (LayoutInflater) -> ActivityPicklistBinding {

    override fun invoke(layoutInflater : LayoutInflater) : ActivityPicklistBinding {
        return ActivityPicklistBinding.inflate(layoutInflater)
    }

    companion object {
        val BINDING_INFLATER = PickListBindingInflater()

    }
}
