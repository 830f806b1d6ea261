/*
 * Handles clicks for several screens through one View.OnClickListener, where the integer kind
 * picks the branch and target is cast to the type that branch needs. A kind and target that don't
 * match throw ClassCastException when the click happens, not when the listener is built. Kinds 0
 * to 7 each have their own branch; any other value, negative ones included, takes the final branch
 * and expects a WebviewActivity. No state is kept between clicks, so one instance can serve
 * repeated taps.
 */
package app.ellezo.ui

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.binding.IconSelectBinding
import app.eventdetail.handlers.DismissDialogClickListener
import app.events.filter.EventsListFragment
import app.jobs.list.TrackFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.ChatNotificationEnableActivity
import com.torlator.csmandroid.ui.WebviewActivity
import com.torlator.csmandroid.ui.career_fair_job_list.ElleZoJobListActivity
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity
import com.torlator.csmandroid.ui.future_client.FutureClientActivity
import com.torlator.csmandroid.ui.icon_select.IconSelectActivity
import com.torlator.csmandroid.ui.main.MainActivity

/** Shared click listener; [kind] selects which action runs on [target]. */
class ActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Show the join info HTML in a bottom sheet
                val activity = target as ElleZoJobListActivity
                // A missing or empty join_info argument makes the click do nothing, so no empty
                // sheet is ever shown.
                val joinInfo = activity.arguments.getString("join_info", "")
                if (!joinInfo.isNullOrEmpty()) {
                    val view = activity.layoutInflater.inflate(R.layout.bottom_sheet_join_info, null)
                    val dialog = BottomSheetDialog(activity)
                    // The HTML string is loaded straight into the sheet's WebView as UTF-8 text,
                    // with no base URL.
                    view.findViewById<WebView>(R.id.join_info_web_view).loadData(joinInfo, "text/html", "UTF-8")
                    // The close icon gets a listener built around this same dialog, so it can
                    // close the sheet it sits in.
                    view.findViewById<ImageView>(R.id.join_info_close).setOnClickListener(DismissDialogClickListener(dialog, 1))
                    dialog.setContentView(view)
                    dialog.show()
                }
            }
            1 -> {
                val activity = target as DocumentDetailActivity
                // Only an explicit canView of true opens the document; a null detail, null
                // document, null flag or false all fall through to the dialog below.
                if (activity.documentDetail?.document?.canView != null) {
                    if (activity.documentDetail?.document!!.canView == true) {
                        activity.viewDocument()
                        // Returning here keeps the unavailable dialog from also appearing after
                        // the document opens.
                        return
                    }
                }
                val title = activity.getString(R.string.document_unavailable_title)
                val message = activity.getString(R.string.document_unavailable_message)
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(message)
                builder.setTitle(title)
                builder.setPositiveButton(activity.getString(R.string.ok), null)
                val dialog = builder.create()
                // Tapping outside does not dismiss the dialog, so the user has to press OK (or
                // Back) to close it.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            2 -> {
                // Clear the type filter, if any is selected
                val fragment = target as EventsListFragment
                // With no type selected the click is a no-op: the sheet stays open and no reload
                // happens.
                if (fragment.filterState.selectedOptions.size > 0) {
                    // Selections are cleared before loadEvents runs, so the reload is built from
                    // an empty filter.
                    fragment.filterState.clearSelections()
                    fragment.typeFilterBottomSheet.dismiss()
                    fragment.postOnMainThread()
                    fragment.loadEvents()
                }
            }
            3 -> {
                // Implicit VIEW intent; if no app on the device can handle it, startActivity
                // throws ActivityNotFoundException.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/csm"))
                (target as FutureClientActivity).startActivity(intent)
            }
            4 -> {
                // Makes the icon list and Done button clickable again and hides the loading
                // overlay; the binding is cast on each use.
                val activity = target as IconSelectActivity
                (activity.getBinding() as IconSelectBinding).iconList.setClickable(true)
                (activity.getBinding() as IconSelectBinding).doneButton.setClickable(true)
                (activity.getBinding() as IconSelectBinding).loadingView.setVisibility(View.GONE)
            }
            5 -> {
                val fragment = target as TrackFragment
                (fragment.K() as MainActivity).switchSection(2)
            }
            6 -> (target as TextView).clearFocus()
            7 -> (target as ChatNotificationEnableActivity).openResumePromptIfNeeded()
            else -> {
                // Reopen the current URL in a new web view screen
                val activity = target as WebviewActivity
                // Opens a fresh WebviewActivity on the same initUrl, asking it to keep cookies.
                val intent = Intent(activity, WebviewActivity::class.java)
                intent.putExtra("arg_title", activity.getString(R.string.webview_title))
                intent.putExtra("arg_init_url", activity.initUrl)
                intent.putExtra("keep_cookies", true)
                activity.startActivity(intent)
                // This has to run right after startActivity so the slide-up transition applies to
                // the screen just launched.
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
            }
        }
    }
}
