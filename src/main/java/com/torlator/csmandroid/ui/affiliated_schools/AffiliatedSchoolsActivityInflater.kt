/*
 * Builds the ActionBarFormBinding for AffiliatedSchoolsActivity from activity_affiliated_school.
 * Eight child views are checked in a fixed order, but only actionButton, bodyLayout, toolbar and
 * titleText are kept in the binding. intro_text, action_image_view, message_layout and body_text
 * must exist but are not stored. The first missing view stops the chain and is named in the
 * exception.
 */
package com.torlator.csmandroid.ui.affiliated_schools

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.torlator.csmandroid.R
import com.torlator.sympcore.ui.widgets.ColoredButton
import app.binding.ActionBarFormBinding

class AffiliatedSchoolsActivityInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : I6.l_2<LayoutInflater, ActionBarFormBinding> {
    override fun j(p0: LayoutInflater): ActionBarFormBinding {
        val view = p0.inflate(R.layout.activity_affiliated_school, null, false)
        // id is reassigned before every lookup; if intro_text, action_button and action_image_view
        // are found but body_layout is not, the exception names body_layout.
        var id = R.id.intro_text
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = R.id.action_button
            val actionButton = ViewBindings.findChildViewById<ColoredButton>(view, id)
            if (actionButton != null) {
                id = R.id.action_image_view
                if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                    id = R.id.body_layout
                    val bodyLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (bodyLayout != null) {
                        id = R.id.message_layout
                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                            if (toolbar != null) {
                                id = R.id.title_text
                                val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (titleText != null) {
                                    id = R.id.body_text
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        // The layout root must be a LinearLayout for this cast to
                                        // succeed.
                                        return ActionBarFormBinding(view as LinearLayout,
                                                actionButton,
                                                bodyLayout,
                                                toolbar,
                                                titleText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Shared instance passed to the activity's superclass constructor; the constructor
         * arguments are not kept.
         */
        val INFLATER = AffiliatedSchoolsActivityInflater(1, ActionBarFormBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityAffiliatedSchoolBinding;", 0)
    }
}
