/*
 * Builds the ParkingInfoBinding for ParkingInfoActivity from activity_parking_info, requiring
 * imageView, textView and toolbar in that order. id always holds the view currently being looked
 * up, so the thrown exception names the first child that is missing.
 */
package com.torlator.csmandroid.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.torlator.csmandroid.R
import databinding.ParkingInfoBinding

class ParkingInfoActivityInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : (LayoutInflater) -> ParkingInfoBinding {
    /**
     * Implements the function type, so the companion instance can be passed wherever a
     * LayoutInflater-to-binding factory is expected.
     */
    override fun invoke(p0: LayoutInflater): ParkingInfoBinding {
        val view = p0.inflate(R.layout.activity_parking_info, null, false)
        var id = R.id.image_view
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = R.id.text_view
            val textView = ViewBindings.findChildViewById<TextView>(view, id)
            if (textView != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                if (toolbar != null) {
                    // The layout root must be a RelativeLayout; any other root type makes this
                    // cast throw.
                    return ParkingInfoBinding(view as RelativeLayout,
                            imageView,
                            textView,
                            toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Shared instance used by ParkingInfoActivity; the constructor arguments are accepted but
         * not kept.
         */
        val INFLATER = ParkingInfoActivityInflater(1, ParkingInfoBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityParkingInfoBinding;", 0)
    }
}
