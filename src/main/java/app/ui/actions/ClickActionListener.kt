/*
 * Dispatches a click to one of ten branches chosen by kind, and casts target to the type that
 * branch needs, so a mismatched target and kind throws ClassCastException when the view is
 * clicked. Kinds 0 through 8 each have their own branch, and any other value, negative ones
 * included, falls to the text-field clearing branch. The branches share no state. Each one reads
 * or changes only the object passed as target, and most of them build and show a dialog, prompt,
 * screen or sheet from it. TranscriptTypeAdapter is one creator: it passes itself with kind 0.
 */
package app.ui.actions

import android.Manifest
import android.app.AlertDialog as FrameworkAlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsHolder
import com.torlator.csmandroid.databinding.ActivityVirtualFairBinding as VirtualFairBinding
import app.event.Session
import app.events.filter.EventsListFragment
import app.jobs.list.TrackFragment
import app.json.AppSettings
import app.login.listeners.BiometricAuthCallback
import app.ui.VirtualFairChatsFragment
import app.ui.VirtualFairDetailFragment
import app.ui.VirtualFairProfileFragment
import app.ui.adapters.ResumeBookClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.LocPermissionActivity
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import com.torlator.sympcore.ui.widgets.SCEditTextWidget

/**
 * Click listener that runs one of several actions. The [kind] selects the action;
 * [target] is the object the action works on.
 */
class ClickActionListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Explains that the selected transcript type is no longer available.
            0 -> {
                // Kind 0 expects the TranscriptTypeAdapter that registered this listener. The
                // dialog is built on the adapter's own context, and its OK button gets an
                // ActivityClickListener with the same adapter and kind 1.
                val adapter = target as TranscriptTypeAdapter
                val noLongerAvailable =
                    AlertDialog.Builder(adapter.context)
                noLongerAvailable.setTitle(R.string.no_longer_available)
                noLongerAvailable.setMessage(R.string.transcript_type_not_available)
                noLongerAvailable.setPositiveButton(
                    R.string.ok,
                    ActivityClickListener(adapter, 1)
                )
                noLongerAvailable.create().show()
            }
            // Restores the "all filters" sheet from the current filter state and shows it.
            1 -> {
                val fragment = target as EventsListFragment
                // A disabled attending row ends the click here, so the sheet is neither refreshed
                // nor shown.
                if (!fragment.binding!!.attendingRow.isEnabled) return
                val presenter = fragment.filterState
                presenter.saveState()
                val count = presenter.secondRowViews.size
                // Row views and options are paired by index, so rows must hold at least as many
                // entries as secondRowViews.
                for (i in 0 until count) {
                    val view = presenter.secondRowViews[i]
                    val option = presenter.rows[i]
                    val checkbox = view.findViewById<CheckBox>(R.id.type_select)
                    var checked = false
                    var j = 0
                    // A checkbox is checked when any selected option matches the row on both
                    // optionGroup and optionId. For example, a selection with group "type" and id
                    // 3 checks the row with that same pair, but not a row with group "format" and
                    // id 3. The scan does not stop at the first match.
                    while (j < presenter.selectedOptions.size) {
                        val selected = presenter.selectedOptions[j]
                        if (selected.optionGroup == option.optionGroup &&
                            selected.optionId == option.optionId
                        ) {
                            checked = true
                        }
                        j++
                    }
                    checkbox.isChecked = checked
                }
                // Every date picker is reset before one is restyled, so only the picker whose tag
                // equals whenFilter ends up with the primary color and the stroked background. An
                // empty whenFilter leaves all pickers reset.
                fragment.resetDatePickerStyles()
                if (presenter.whenFilter.length > 0) {
                    val view =
                        fragment.getAllFilterDatePickers().findViewWithTag<View>(presenter.whenFilter)
                    val dateView = view as TextView
                    dateView.setTextColor(AppSettings.primaryColor)
                    dateView.setBackground(fragment.createStrokedBackground())
                }
                fragment.allFilterAttendingSwitch.isChecked = presenter.attending
                fragment.updateAllFiltersApplyState()
                // The sheet is shown only after its checkboxes, date picker, attending switch and
                // apply state have all been restored from the presenter.
                fragment.allFiltersBottomSheet.show()
            }
            // Starts biometric authentication on the login screen.
            2 -> {
                val activity = target as LoginActivity
                // The main executor makes the BiometricAuthCallback methods run on the main thread
                // of the login activity.
                val executor = ContextCompat.getMainExecutor(activity)

                val callback = BiometricPrompt(
                    activity, executor,
                    BiometricAuthCallback(activity)
                )

                val promptInfo = BiometricPrompt.PromptInfo.Builder()

                promptInfo.setTitle(activity.getString(R.string.biometric_prompt_title))
                promptInfo.setSubtitle("")
                promptInfo.setDescription(activity.getString(R.string.biometric_prompt_description))
                // AndroidX BiometricPrompt requires a negative button text when device credentials
                // are not allowed, otherwise building the PromptInfo throws.
                promptInfo.setNegativeButtonText(activity.getString(R.string.cancel))
                callback.authenticate(promptInfo.build())
            }
            // Kind 4 needs the chats fragment's host to be a VirtualFairActivity whose binding is
            // a VirtualFairBinding. It moves the bottom navigation highlight to the team item and
            // shows the activity's employersFragment, so the menu and the visible fragment match.
            4 -> {
                val chatsFragment = target as VirtualFairChatsFragment
                val activity = chatsFragment.activity as VirtualFairActivity
                val binding = activity.binding as VirtualFairBinding
                val bottomNavigationMenuView = binding.bottomNav
                bottomNavigationMenuView.selectedItemId = R.id.menu_team
                activity.showFragment(activity.employersFragment)
            }
            3 -> (target as TrackFragment).loadJobs()
            // Explains the resume book.
            5 -> {
                // Any Context works here. Unlike kind 0, this branch uses the framework
                // AlertDialog, and its OK button gets a ResumeBookClickListener with kind 1.
                val context = target as Context
                val linkDialog = FrameworkAlertDialog.Builder(context)
                linkDialog.setTitle(context.getString(R.string.about_resume_book_title))
                linkDialog.setMessage(context.getString(R.string.about_resume_book_description))
                linkDialog.setPositiveButton(
                    context.getString(R.string.ok),
                    ResumeBookClickListener(1)
                )
                linkDialog.show()
            }
            // Expands the collapsed description and hides the "show more" control.
            6 -> {
                val holder = target as VirtualFairDetailFragment
                // Each read of binding uses !!, so this kind needs the fragment's view to still
                // exist at click time.
                val binding = holder.binding!!
                // Lifting the line limit and clearing ellipsize together let the full text show
                // without a trailing ellipsis.
                binding.detailLabel.maxLines = Int.MAX_VALUE
                val binding2 = holder.binding!!
                binding2.detailLabel.ellipsize = null
                val binding3 = holder.binding!!
                binding3.detailValue.visibility = View.GONE
            }
            // Opens the document picker for selecting a resume.
            7 -> {
                val adapter = target as VirtualFairProfileFragment
                val activity = adapter.activity as VirtualFairActivity
                var presenter: Session? = null
                val detailPresenter = activity.presenter
                // Nothing happens unless the current chat of the activity's presenter has
                // attendees. That list goes to the document screen as its static document list.
                val attendees = detailPresenter?.mCurrentChat?.attendees
                if (attendees != null) {
                    val i = Intent(adapter.activity, DocumentsActivity::class.java)
                    i.putExtra("list_mode", 2)
                    i.putExtra("static_doc_list", attendees)
                    i.putExtra(
                        "doc_select_type_label",
                        adapter.getString(R.string.select_upload_resume_title)
                    )
                    val fairActivity =
                        adapter.activity as VirtualFairActivity
                    val fairPresenter = fairActivity.presenter
                    if (fairPresenter != null) {
                        presenter = fairPresenter.mCurrentChat
                    }
                    // doc_total_count takes the queue of the same current chat, read from the
                    // activity's presenter a second time.
                    i.putExtra("doc_total_count", presenter!!.queue)
                    i.putExtra("doc_select_type", "resume")
                    adapter.k(1, i)
                    // The slide-up and fade-out animations are applied only while the fragment
                    // still has a host activity, right after the intent has been handed to k with
                    // code 1.
                    val hostActivity = adapter.activity
                    if (hostActivity != null) {
                        hostActivity.overridePendingTransition(R.anim.slide_up, R.anim.fade_out)
                    }
                }
            }
            // Logs the prompt and asks for location permissions.
            8 -> {
                val analytics = AnalyticsHolder.getAnalytics()
                val bundle = Bundle()
                // The event carries a VALUE of 1. It is logged before the screen name is set and
                // before the permission request is made.
                bundle.putLong(FirebaseAnalytics.Param.VALUE, 1L)
                analytics.logEvent("UseLocationPrompt", bundle)
                val screenAnalytics = AnalyticsHolder.getAnalytics()
                val locPermissionActivity = target as LocPermissionActivity
                screenAnalytics.setCurrentScreen(locPermissionActivity, "Use Location Prompt", null)
                // Fine and coarse location are requested together under request code 1, which is
                // the code the activity receives back in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    locPermissionActivity,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 1
                )
            }
            // Clears the text field and hides its clear button.
            else -> {
                val widget = target as SCEditTextWidget
                // setText(null) empties the field. INVISIBLE, unlike GONE, keeps the clear
                // button's space, so the surrounding layout does not shift.
                widget.etValue.setText(null)
                widget.btnClear.visibility = View.INVISIBLE
            }
        }
    }
}
