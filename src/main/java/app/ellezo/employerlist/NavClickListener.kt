/*
 * Dispatches one more group of screen actions by the same scheme: onClick casts target to the type
 * the index expects and performs that screen's action, so a mismatched pair fails with
 * ClassCastException on click. Branches refresh a list, switch MainActivity sections, show a topic
 * menu, toggle a bottom sheet, show a confirmation dialog and scroll to feedback. Others start
 * biometric login, open documents or notification settings, send a local broadcast and step a web
 * view back. Every index above 15 switches the job search host to section 2.
 */
package app.ellezo.employerlist

import androidx.core.content.ContextCompat
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torlator.csmandroid.ui.BasicErrorActivity
import com.torlator.csmandroid.ui.NotificationEnableActivity
import com.torlator.csmandroid.ui.WebviewActivity
import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity
import com.torlator.csmandroid.ui.contact_support.ContactSupportActivity
import com.torlator.csmandroid.ui.document_detail.NestedScrollViewBottomsheetBehavior
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.forgot_password.ForgotPasswordActivity
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.main.MainActivity
import com.torlator.csmandroid.ui.notification_list.NotificationActivity
import com.torlator.csmandroid.ui.virtual_fair_resume_prompt.VCFResumePromptActivity

import app.binding.ContactSupportBinding as ActivityContactSupportBinding
import app.binding.ForgotPasswordBinding as ActivityForgotPasswordBinding
import app.binding.DetailScreenBinding as ActivityJobDetailBinding
import databinding.WebviewLayoutBinding as ActivityWebviewBinding
import app.click2.DiscoverFragment
import com.torlator.csmandroid.ui.login.BiometricAuthCallback
import app.listeners.EmptyDialogClickListener as InterviewCancelClickListener
import app.listeners.DialogClickListener as InterviewDialogClickListener
import app.listeners.ButtonColorOnShowListener as InterviewDialogShowListener
import app.jobs3.JobSearchFragment
import app.more.MoreFragment
import support.TopicMenuListener
import app.jobs.list.TrackFragment
import app.ui.VirtualFairDetailFragment

import java.io.Serializable

import o.Q_2

class NavClickListener(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> (target as ElleZoEmployerListActivity).onRefresh()
            1 -> {
                val activity = target as ContactSupportActivity
                val anchor = (activity.getBinding() as ActivityContactSupportBinding).topicField
                // The popup is built on the activity and topicField. A menu resource is inflated
                // and a TopicMenuListener with variant 0 is attached before any attempt to show
                // it.
                val popupMenu = Q_2(activity, anchor)
                m.f_2(activity).inflate(2131623940, popupMenu.a)
                popupMenu.c = TopicMenuListener(activity, 0)
                // Show the menu unless it is already showing
                val helper = popupMenu.b
                if (!helper.b()) {
                    // If helper.e is null the tap throws IllegalStateException with the anchor
                    // message instead of showing anything.
                    if (helper.e == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    helper.d(0, 0, false, false)
                }
            }
            2 -> ((target as DiscoverFragment).K() as MainActivity).switchSection(5)
            3 -> {
                // Toggle the sheet between expanded (3) and collapsed (4)
                val behavior = target as NestedScrollViewBottomsheetBehavior<*>
                // Only state 3 collapses the sheet. Any other state, not just 4, expands it.
                if (behavior.state == 3) {
                    behavior.setState(4)
                } else {
                    behavior.setState(3)
                }
            }
            4 -> {
                val activity = target as EventDetailActivity
                val intent = Intent(activity.applicationContext, MainActivity::class.java)
                // MainActivity is started with switchFragment 3 and this screen then finishes, so
                // back does not return to the event detail.
                intent.putExtra("switchFragment", 3)
                activity.startActivity(intent)
                activity.finish()
            }
            5 -> {
                val activity = target as ForgotPasswordActivity
                (activity.getBinding() as ActivityForgotPasswordBinding).errorView.visibility = View.GONE
                activity.hideKeyboard()
                (activity.getBinding() as ActivityForgotPasswordBinding).emailField.setText("")
            }
            6 -> {
                val activity = target as InterviewDetailActivity
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(2131886593))
                builder.setTitle("")
                // The positive button passes the activity to InterviewDialogClickListener with
                // variant 0, and the negative button's listener is given nothing.
                builder.setPositiveButton(activity.getString(2131887311), InterviewDialogClickListener(activity, 0))
                builder.setNegativeButton(activity.getString(2131886885), InterviewCancelClickListener())
                val dialog = builder.create()
                // Outside touches do not dismiss the dialog, and its show listener is attached
                // before show() so it runs on first display.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnShowListener(InterviewDialogShowListener(dialog, activity))
                dialog.show()
            }
            7 -> {
                val activity = target as JobDetailActivity
                (activity.getBinding() as ActivityJobDetailBinding).appBarLayout.setExpanded(false, true)
                val binding = activity.getBinding() as ActivityJobDetailBinding
                val top = (activity.getBinding() as ActivityJobDetailBinding).feedbackLabel.top
                val scrollView = binding.scrollView
                scrollView.smoothScrollBy(0 - scrollView.scrollX, top - scrollView.scrollY)
            }
            8 -> {
                val activity = target as LoginActivity
                // The prompt is set up the same way as the enrol path in MoreFragment, and the
                // negative button text is what lets build() succeed.
                val executor = ContextCompat.getMainExecutor(activity)
                val callback = BiometricAuthCallback(activity)
                val prompt = BiometricPrompt(activity, executor, callback)
                val builder = BiometricPrompt.PromptInfo.Builder()
                builder.setTitle(activity.getString(2131887224))
                builder.setSubtitle("")
                builder.setDescription(activity.getString(2131887225))
                builder.setNegativeButtonText(activity.getString(2131886239))
                prompt.authenticate(builder.build())
            }
            9 -> {
                val fragment = target as MoreFragment
                val hostActivity = fragment.K()
                fragment.k(1, Intent(hostActivity, NotificationActivity::class.java))
                // K() may return null, so the transition override is skipped in that case.
                fragment.K()?.overridePendingTransition(2130772026, 2130772010)
            }
            10 -> ((target as TrackFragment).K() as MainActivity).switchSection(4)
            11 -> (target as VirtualFairDetailFragment).u0().onBackPressed()
            12 -> {
                val activity = target as VCFResumePromptActivity
                // The documents screen opens only once the presenter has resumes. A null presenter
                // or a null list leaves the tap with no effect.
                val documents = activity.presenter?.resumes
                if (documents != null) {
                    val intent = Intent(activity, DocumentsActivity::class.java)
                    intent.putExtra("list_mode", 2)
                    intent.putExtra("static_doc_list", documents)
                    intent.putExtra("doc_select_type_label", activity.getString(2131887080))
                    val viewModel = activity.presenter
                    // totalCount is cast to Serializable so that the Serializable putExtra
                    // overload is chosen, and a null count is stored as a null extra.
                    intent.putExtra("doc_total_count", viewModel?.totalCount as Serializable?)
                    intent.putExtra("doc_select_type", "resume")
                    // The picked document returns to this activity under request code 100.
                    activity.startActivityForResult(intent, 100)
                    activity.overridePendingTransition(2130772026, 2130772010)
                }
            }
            13 -> {
                val activity = target as BasicErrorActivity
                // The broadcast action comes from the launch arguments. LocalBroadcastManager
                // delivers it only to receivers in this process that are registered for that
                // action, with action_type 0.
                val action = activity.arguments.getString("intent_filter_key", "")
                val intent = Intent(action)
                intent.putExtra("action_type", 0)
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
            }
            14 -> {
                val intent = Intent()
                // From API 26 the settings screen reads the package from EXTRA_APP_PACKAGE. On
                // older versions it reads app_package and app_uid, so those branches put different
                // extras.
                val sdkInt = Build.VERSION.SDK_INT
                val activity = target as NotificationEnableActivity
                if (sdkInt >= 26) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else if (sdkInt > 25) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo.uid)
                }
                activity.startActivity(intent)
                // The prompt screen finishes right after opening settings, so coming back from
                // settings does not show it again.
                activity.finish()
            }
            // Only the web view's history is stepped back, and the activity itself stays open.
            15 -> (((target as WebviewActivity).getBinding()) as ActivityWebviewBinding).webView.goBack()
            else -> ((target as JobSearchFragment).K() as MainActivity).switchSection(2)
        }
    }
}
