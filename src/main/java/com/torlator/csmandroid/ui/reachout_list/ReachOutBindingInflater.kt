/*
 * Function object that inflates ActivityReachoutListBinding from a LayoutInflater;
 * ReachOutActivity passes the shared BINDING_INFLATER to PresenterActivity, which decides when to
 * call it.
 */
package com.torlator.csmandroid.ui.reachout_list

import android.view.LayoutInflater
import app.binding.ActivityReachoutListBinding

internal class ReachOutBindingInflater : (LayoutInflater) -> ActivityReachoutListBinding {

    override fun invoke(layoutInflater : LayoutInflater) : ActivityReachoutListBinding {
        return ActivityReachoutListBinding.inflate(layoutInflater)
    }

    companion object {
        val BINDING_INFLATER : com.torlator.csmandroid.ui.reachout_list.ReachOutBindingInflater =
            com.torlator.csmandroid.ui.reachout_list.ReachOutBindingInflater()
    }
}
