/*
 * Inflates the job application layout and binds its views into an ActivityJobApplicationBinding by
 * looking each one up by id in a fixed order. A single run block does every lookup, and the first
 * failed lookup leaves the block with id still naming the view that was missing. The code after
 * the block turns that id into a NullPointerException with its resource name. Only when every
 * lookup succeeds does the block return the finished binding.
 */
package com.torlator.csmandroid.ui.job_application

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import android.widget.ScrollView
import com.google.android.material.appbar.AppBarLayout
import com.torlator.csmandroid.R
import app.binding.JobApplicationBinding as ActivityJobApplicationBinding
import com.torlator.sympcore.ui.widgets.ColoredButton

/**
 * A function object from inflater to binding. JobApplicationActivity passes it to
 * PresenterActivity's constructor.
 */
internal object JobApplicationBindingFactory : (LayoutInflater) -> ActivityJobApplicationBinding {
    override fun invoke(inflater: LayoutInflater): ActivityJobApplicationBinding {
        // Inflated without a parent. The root is later cast to ConstraintLayout for the binding.
        val layoutView = inflater.inflate(R.layout.activity_job_application, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.progress_view
        // return@run leaves only this block, never the method, so any missing view falls through
        // to the throw below. A new lookup must set id before calling findChildViewById, or the
        // error would name the wrong view.
        run {
            val progressView = ViewBindings.findChildViewById<LinearLayout>(layoutView, id) ?: return@run
            id = R.id.optional_section
            val optionalSection = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.notes_default_text
            val notesDefaultText = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.optional_docs_list
            val optionalDocsList = ViewBindings.findChildViewById<LinearLayout>(layoutView, id) ?: return@run
            id = R.id.resume_collect_text
            val resumeCollectText = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.resume_collect_container
            // Container views such as this one are looked up as TextView, so they must be TextView
            // subclasses in the layout.
            val resumeCollectContainer = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.doc_notes_text
            val docNotesText = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.doc_notes_container
            val docNotesContainer = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.how_to_apply_text
            val howToApplyText = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.how_to_apply_container
            val howToApplyContainer = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.ocr_container
            val ocrContainer = ViewBindings.findChildViewById<LinearLayout>(layoutView, id) ?: return@run
            id = R.id.ocr_status_text
            val ocrStatusText = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.ocr_header
            val ocrHeader = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.schedule_list
            val scheduleList = ViewBindings.findChildViewById<LinearLayout>(layoutView, id) ?: return@run
            id = R.id.custom_fields_text
            val customFieldsText = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.custom_fields_container
            val customFieldsContainer = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.notes_input
            val notesInput = ViewBindings.findChildViewById<EditText>(layoutView, id) ?: return@run
            id = R.id.notes_container
            val notesContainer = ViewBindings.findChildViewById<LinearLayout>(layoutView, id) ?: return@run
            id = R.id.notes_optional_label
            val notesOptionalLabel = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.reschedule_note
            val rescheduleNote = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.profile_container
            val profileContainer = ViewBindings.findChildViewById<LinearLayout>(layoutView, id) ?: return@run
            id = R.id.profile_details
            val profileDetails = ViewBindings.findChildViewById<View>(layoutView, id) ?: return@run
            id = R.id.profile_graduation
            val profileGraduation = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.profile_image
            val profileImage = ViewBindings.findChildViewById<ImageView>(layoutView, id) ?: return@run
            id = R.id.profile_roles
            val profileRoles = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.profile_name
            val profileName = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.required_section
            val requiredSection = ViewBindings.findChildViewById<TextView>(layoutView, id) ?: return@run
            id = R.id.required_docs_list
            val requiredDocsList = ViewBindings.findChildViewById<LinearLayout>(layoutView, id) ?: return@run
            id = R.id.submit_button_container
            // submit_button_container, scroll_view and toolbar_layout are checked for presence but
            // not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(layoutView, id) ?: return@run
            id = R.id.submit_button
            val submitButton = ViewBindings.findChildViewById<ColoredButton>(layoutView, id) ?: return@run
            id = R.id.slots_container
            val slotsContainer = ViewBindings.findChildViewById<LinearLayout>(layoutView, id) ?: return@run
            id = R.id.scroll_view
            ViewBindings.findChildViewById<ScrollView>(layoutView, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(layoutView, id) ?: return@run
            id = R.id.toolbar_layout
            ViewBindings.findChildViewById<AppBarLayout>(layoutView, id) ?: return@run
            // Arguments are positional and must stay in the binding constructor's order. The root
            // cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return ActivityJobApplicationBinding(
                layoutView as ConstraintLayout,
                progressView,
                optionalSection,
                notesDefaultText,
                optionalDocsList,
                resumeCollectText,
                resumeCollectContainer,
                docNotesText,
                docNotesContainer,
                howToApplyText,
                howToApplyContainer,
                ocrContainer,
                ocrStatusText,
                ocrHeader,
                scheduleList,
                customFieldsText,
                customFieldsContainer,
                notesInput,
                notesContainer,
                notesOptionalLabel,
                rescheduleNote,
                profileContainer,
                profileDetails,
                profileGraduation,
                profileImage,
                profileRoles,
                profileName,
                requiredSection,
                requiredDocsList,
                submitButton,
                slotsContainer,
                toolbar
            )
        }
        // getResourceName returns the full package:type/entry name of the id that failed.
        val missingId = layoutView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
