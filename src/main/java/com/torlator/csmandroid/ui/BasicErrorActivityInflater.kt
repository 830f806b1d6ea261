/*
 * Builds the MessagePanelBinding for BasicErrorActivity by inflating activity_basic_error and
 * looking up its required children in order. If a child is missing, the thrown exception names the
 * resource of the view that was not found.
 */
package com.torlator.csmandroid.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.torlator.csmandroid.R
import app.binding.MessagePanelBinding

class BasicErrorActivityInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : I6.l_2<LayoutInflater, MessagePanelBinding> {
    override fun j(p0: LayoutInflater): MessagePanelBinding {
        // Inflated without a parent, so the returned root is the layout's own root and can be cast
        // to LinearLayout.
        val view = p0.inflate(R.layout.activity_basic_error, null, false)
        // id is updated before each lookup so the throw below names the missing view; with
        // message_layout present and toolbar absent, the message names toolbar.
        var id = R.id.message_layout
        val messageLayout = ViewBindings.findChildViewById<SympMessageLayout>(view, id)
        if (messageLayout != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
            if (toolbar != null) {
                return MessagePanelBinding(view as LinearLayout,
                        messageLayout,
                        toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Shared instance passed to the activity's superclass constructor; the constructor
         * arguments are accepted but not stored as properties.
         */
        val INFLATER = BasicErrorActivityInflater(1, MessagePanelBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityBasicErrorBinding;", 0)
    }
}
