/*
 * Routes a view click to one of twenty screen actions, chosen by the integer code stored with the
 * target object the handler was built with. onClick switches on that code and casts the target to
 * the type that branch expects. It then calls a method on the target, starts another activity,
 * shows an AlertDialog, or builds a request with JsonObjectRequest.Builder and hands it to
 * NetworkConfig. The handler keeps no state beyond its two constructor values, so each click on
 * the same instance takes the same branch. Several branches read a presenter or binding owned by
 * the target and do less, or nothing, when those are null.
 */
package app.ellezo.ui

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.Toast
import app.account.LoginCallback
import app.account.SessionApi
import app.api.ApiEndpoint
import app.binding.ActivityNotificationBinding
import app.binding.ActivityResetPasswordBinding
import databinding.WebviewLayoutBinding as WebviewBinding
import callbacks.ErrorCallback
import app.click2.DiscoverFragment
import app.employer.ui.StringCallback
import app.event.EventRepository
import app.http.JsonObjectRequest
import app.http.NetworkConfig
import app.jobdetail.callbacks.DialogButtonColorListener
import app.jobs.list.TrackFragment
import app.jobs3.JobSearchFragment
import app.more.MoreFragment
import app.notification.list.NotificationMarkReadCallback
import reset.ResetCallback
import app.ui.VirtualFairDetailFragment
import app.ui.VirtualFairListFragment
import app.ui.actions.ActivityClickListener
import app.ui.actions.DialogDismissListener
import app.ui.adapters.ResumeBookAdapter
import app.ui.adapters.ResumeBookClickListener
import app.listeners.EmptyDialogClickListener as DismissListener
import app.ui.icons.IconSelectListener
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import app.event.Session as ElleZoDetailModel
import com.torlator.csmandroid.ui.ChatNotificationEnableActivity
import com.torlator.csmandroid.ui.WebviewActivity
import com.torlator.csmandroid.ui.affiliated_schools.AffiliatedSchoolsActivity
import com.torlator.csmandroid.ui.selteto_selection.SeltetoSelectionActivity
import com.torlator.csmandroid.ui.career_fair_job_list.ElleZoJobListActivity
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.icon_select.IconSelectActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.notification_list.NotificationActivity
import com.torlator.csmandroid.ui.reset_password.ResetPasswordActivity
import com.torlator.csmandroid.ui.student_fair_info.StudentFairInfoActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Dispatches a click on the action code given at construction. The target must be the exact type
 * that branch casts to, or the click throws ClassCastException. Any code outside 0..19, including
 * negatives, falls to the last branch and is treated as a SeltetoSelectionActivity.
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The clicked view v is never read; the outcome depends only on action and target, and each
     * branch does its own work and ends without falling into another.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as ElleZoJobListActivity).onRefresh()
            1 -> {
                val fragment = target as DiscoverFragment
                // Every read of happeningNowJob in this branch uses !!, so a null presenter or a
                // null happeningNowJob throws NullPointerException instead of doing nothing; the
                // event is fetched again from the presenter at each step rather than reusing
                // chatRequest.
                val chatRequest = fragment.presenter?.happeningNowJob!!

                val event = chatRequest
                // Three destinations are tried in order: a student fair event opens
                // StudentFairInfoActivity with only its id, otherwise a virtual event opens
                // VirtualFairActivity, and anything else opens EventDetailActivity; the last two
                // both pass event_id and emp_count.
                if (event.isElleZoStudent) {
                    val intent = Intent(fragment.activity, StudentFairInfoActivity::class.java)
                    val req = fragment.presenter?.happeningNowJob!!
                    intent.putExtra("student_fair_event_id", req.eventId)
                    fragment.startActivity(intent)

                    // The transition override is skipped when fragment.activity is null; the same
                    // pair of values is used after every startActivity in this class.
                    if (fragment.activity != null) {
                        fragment.activity!!.overridePendingTransition(2130772026, 2130772010)
                    }
                } else {
                    val eventVirtual = fragment.presenter?.happeningNowJob!!
                    if (eventVirtual.virtual) {
                        val intent = Intent(fragment.activity, VirtualFairActivity::class.java)
                        val eventVirtualJoin = fragment.presenter?.happeningNowJob!!
                        intent.putExtra("event_id", eventVirtualJoin.eventId)
                        intent.putExtra("emp_count", fragment.presenter?.happeningNowJob!!.employersAttending)
                        fragment.startActivity(intent)

                        if (fragment.activity != null) {
                            fragment.activity!!.overridePendingTransition(2130772026, 2130772010)
                        }
                    } else {
                        val intent = Intent(fragment.activity, EventDetailActivity::class.java)
                        val event = fragment.presenter?.happeningNowJob!!
                        intent.putExtra("event_id", event.eventId)

                        intent.putExtra("emp_count", fragment.presenter?.happeningNowJob!!.employersAttending)
                        fragment.startActivity(intent)

                        if (fragment.activity != null) {
                            fragment.activity!!.overridePendingTransition(2130772026, 2130772010)
                        }
                    }
                }
            }
            2 -> {
                // Code 2 builds two single-selection pickers limited to openable content of any
                // type: the standard ACTION_GET_CONTENT intent and a vendor file-manager action.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                val mediaPath = Environment.getExternalStorageDirectory().path + File.separator
                intent.setDataAndType(Uri.parse(mediaPath), "*/*")
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                intent.addCategory(Intent.CATEGORY_OPENABLE)

                val samsungIntent = Intent("com.sec.android.app.myfiles.PICK_DATA")
                samsungIntent.putExtra("CONTENT_TYPE", "*/*")
                samsungIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                samsungIntent.addCategory(Intent.CATEGORY_OPENABLE)

                val activity = target as DocumentDetailActivity
                // A non-null resolveActivity result means some installed activity handles the
                // vendor action; the chooser is then built around it with the standard intent
                // added through EXTRA_INITIAL_INTENTS, so both are offered, and otherwise the
                // chooser wraps only the standard intent.
                val installed = activity.packageManager
                        .resolveActivity(samsungIntent, 0) != null
                val chooserIntent: Intent
                if (installed) {
                    chooserIntent = Intent.createChooser(samsungIntent, activity.getString(R.string.select_a_file))
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intent))
                } else {
                    chooserIntent = Intent.createChooser(intent, activity.getString(R.string.select_a_file))
                }

                try {
                    // The picked file comes back to the activity's onActivityResult under request
                    // code 1.
                    activity.startActivityForResult(
                            chooserIntent, 1)
                } catch (ex: ActivityNotFoundException) {
                    // When nothing can handle the chooser, the user gets a short toast instead of
                    // a crash.
                    Toast.makeText(activity, activity.getString(R.string.please_install_a_file_manager), Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val activity = target as EmployerDetailActivity
                val args = activity.arguments
                // A missing key reads as "", the same as an empty id. Empty takes the
                // attendElleZo path and any other value calls requestChat. If user prefs,
                // presenter or chatRequest is null, the click does nothing.
                val rsvpId: String = args.getString("rsvp_id", "")
                if (rsvpId.isEmpty()) {
                    val u = CSMApplication.AppUtils.getUserPrefs(activity)
                    if (u != null && activity.presenter != null) {
                        val userId = u.id
                        val event = activity.presenter!!.chatRequest
                        if (event != null) {
                            EventRepository
                                    .attendElleZo(
                                            StringCallback(activity.presenter!!),
                                            event.eventId,
                                            userId,
                                            true)
                        }
                    }
                } else {
                    if (activity.presenter != null) {
                        activity.presenter!!.requestChat()
                    }
                }
            }
            4 -> {
                val activity = target as EventDetailActivity
                // Code 4 cancels the registration through the presenter; with a null presenter the
                // cancel and the model check below are both skipped, since a null model fails the
                // is test.
                activity.presenter?.cancelRegistration()

                // The resume success and error views and the resume sheet are reset only for an
                // ElleZoDetailModel whose allowStudentRsvp is true; any other model leaves them as
                // they are.
                if (activity.presenter?.model is ElleZoDetailModel) {
                    val elleZoModel = activity.presenter?.model as ElleZoDetailModel
                    if (elleZoModel.allowStudentRsvp) {
                        activity.mResumeSubmitSuccess.visibility = View.GONE
                        activity.mResumeSubmitError.visibility = View.GONE
                        activity.hideResumeSheet()
                    }
                }
            }
            5 -> {
                val activity = target as IconSelectActivity
                // When isGoogleLauncher is true, the icon change waits for a dialog whose accept
                // button goes to IconSelectListener with code 1 and whose cancel button only
                // dismisses; on any other launcher the icon is applied at once.
                if (activity.isGoogleLauncher) {
                    val dialog = AlertDialog.Builder(
                            activity)
                    dialog.setMessage(activity.getString(R.string.launcher_intent_message))
                    dialog.setTitle(activity.getString(R.string.launcher_intent_title))
                    dialog.setPositiveButton(activity.getString(R.string.accept), IconSelectListener(1, activity))
                    dialog.setNegativeButton(activity.getString(R.string.cancel), DismissListener())
                    val copyAlert = dialog.create()
                    copyAlert.show()
                } else {
                    activity.applySelectedIcon()
                }
            }
            6 -> {
                // Code 6 asks before removing a bookmark; the remove button hands the activity to
                // ActivityClickListener with code 4 and cancel goes to DialogDismissListener with
                // code 3, codes that belong to those listeners and not to this class.
                val activity = target as JobDetailActivity
                val title = activity.getString(R.string.remove_bookmark)
                val message = activity.getString(R.string.remove_bookmark_msg)
                val removeText = activity.getString(R.string.remove)
                val cancelText = activity.getString(R.string.cancel)
                val removeListener = ActivityClickListener(activity, 4)
                val cancelListener = DialogDismissListener(3)
                val copyAlert = AlertDialog.Builder(activity)
                copyAlert.setMessage(message)
                copyAlert.setTitle(title)
                copyAlert.setPositiveButton(removeText, removeListener)
                copyAlert.setNegativeButton(cancelText, cancelListener)
                val dialog = copyAlert.create()
                // Taps outside the dialog do not cancel it, and the show listener is attached
                // before show() so it runs as the dialog appears and its buttons exist.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnShowListener(DialogButtonColorListener(dialog, activity, 0))
                dialog.show()
            }
            7 -> (target as LoginActivity).openForgotPassword()
            8 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.careerapp.example/support/privacy-policy"))
                // Code 8 opens the privacy policy page in whichever app handles ACTION_VIEW for
                // that address.
                val fragment = target as MoreFragment
                fragment.startActivity(intent)

                if (fragment.activity != null) {
                    fragment.activity!!.overridePendingTransition(2130772026, 2130772010)
                }
            }
            9 -> {
                val activity = target as NotificationActivity
                // Code 9 updates the screen before asking the server: it clears hasUnread, sets
                // isRead on every item the presenter holds, refreshes the adapter and hides the
                // mark-all button. With a null presenter or null items, only the flag, adapter and
                // button change, and with a null presenter no request is sent.
                activity.hasUnread = false
                val listPresenter = activity.presenter
                if (listPresenter != null) {
                    val items = listPresenter.items
                    if (items != null) {
                        for (notification in items) {
                            notification.isRead = true
                        }
                    }
                }
                activity.notificationAdapter.notifyChanged()
                (activity.binding as ActivityNotificationBinding).markAllRead.visibility = View.GONE
                val presenter = activity.presenter
                if (presenter != null) {
                    val callback = NotificationMarkReadCallback(presenter)
                    // The request targets the mark-all-read endpoint with withAuth on; only an
                    // error listener is set, wrapping NotificationMarkReadCallback in
                    // ErrorCallback with code 10.
                    val builder = JsonObjectRequest.Builder(ApiEndpoint.URL_NOTIFICATION_MARK_ALL_READ.url())
                    builder.method = 2
                    builder.withAuth = true
                    builder.errorListener = ErrorCallback(callback, 10)
                    NetworkConfig.send(builder.build(), false)
                }
            }
            10 -> {
                val activity = target as ResetPasswordActivity
                // Both fields are trimmed of every leading and trailing character at or below a
                // space, so "  abc " and "abc" compare equal. Checks stop at the first failure in
                // this order: empty password, empty confirmation, mismatch, then the activity's
                // passwordValid flag, and each failure focuses its field. For example "secret1"
                // against "secret2" passes both empty checks and stops at the mismatch error.
                val password = (activity.binding as ActivityResetPasswordBinding).passwordInput.getText().trim { it <= ' ' }
                val confirmPassword = (activity.binding as ActivityResetPasswordBinding).confirmPasswordInput.getText().trim { it <= ' ' }

                if (password.isEmpty()) {
                    (activity.binding as ActivityResetPasswordBinding).passwordInput.setError(activity.getString(R.string.please_enter_credentials))
                    (activity.binding as ActivityResetPasswordBinding).passwordInput.requestFocus()
                } else if (confirmPassword.isEmpty()) {
                    (activity.binding as ActivityResetPasswordBinding).confirmPasswordInput.setError(activity.getString(R.string.please_enter_credentials))
                    (activity.binding as ActivityResetPasswordBinding).confirmPasswordInput.requestFocus()
                } else if (password != confirmPassword) {
                    (activity.binding as ActivityResetPasswordBinding).confirmPasswordInput.setError(activity.getString(R.string.passwords_do_not_match))
                    (activity.binding as ActivityResetPasswordBinding).confirmPasswordInput.requestFocus()
                } else if (!activity.passwordValid) {
                    (activity.binding as ActivityResetPasswordBinding).passwordInput.requestFocus()
                } else {
                    val presenter = activity.presenter
                    if (presenter != null) {
                        // SessionApi.instance is created on first use here, so the !! on the next
                        // line always finds a value.
                        if (SessionApi.instance == null) {
                            SessionApi.instance = SessionApi()
                        }
                        val sessionApi = SessionApi.instance!!
                        val token = presenter.restrictions.token
                        val callback = ResetCallback(presenter, password)
                        val body = JSONObject()
                        try {
                            body.put("token", token)
                            body.put("password", password)
                        } catch (e: JSONException) {
                        }
                        val builder = JsonObjectRequest.Builder(ApiEndpoint.URL_SAVE_NEW_PW.url())
                        // Success goes to LoginCallback with the session API, activity, new
                        // password and ResetCallback; failure goes to ErrorCallback wrapping that
                        // same ResetCallback with code 13.
                        builder.successListener = LoginCallback(sessionApi, activity, password, callback)
                        builder.errorListener = ErrorCallback(callback, 13)
                        builder.body = body
                        builder.method = 1
                        val request = builder.build()
                        // The reset endpoint is protected by basic auth instead of a session
                        val username = CSMApplication.instanceName + "_appbasicauth"
                        // The header value is "username:password" encoded as UTF-8 bytes and then
                        // Base64 with NO_WRAP, because a line break inside the value would split
                        // the header; the username is instanceName followed by "_appbasicauth".
                        val bytes = String.format("%s:%s", username, "YOUR_BASIC_AUTH_PASSWORD")
                                .toByteArray(Charsets.UTF_8)
                        request.putHeader("Authorization", "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP))
                        NetworkConfig.send(request, false)
                    }
                    // showDialog runs whenever all checks pass, even when the presenter is null
                    // and no request was sent.
                    activity.showDialog()
                }
            }
            11 -> {
                // Code 11 toggles a resume book entry: a GONE subtitle becomes visible with the
                // down arrow, and any other state, VISIBLE or INVISIBLE, hides it with the forward
                // arrow.
                val holder = target as ResumeBookAdapter.EntryViewHolder

                val visibility = holder.subtitleText.visibility
                val iconView = holder.iconView
                val textView = holder.subtitleText

                if (visibility == View.GONE) {
                    textView.visibility = View.VISIBLE
                    iconView.setImageResource(R.drawable.arrow_down)
                } else {
                    textView.visibility = View.GONE
                    iconView.setImageResource(R.drawable.arrow_forward)
                }
            }
            12 -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                val fragment = target as TrackFragment
                // Code 12 opens a mailto: URI for the support address from resources; with no app
                // to handle it the exception is caught and nothing visible happens.
                val uriText = "mailto:" + fragment.getString(R.string.support_email_address)
                emailIntent.data = Uri.parse(uriText)
                try {
                    fragment.startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            13 -> {
                // Code 13 accepts any Context and shows a dialog with only a positive button,
                // wired to ResumeBookClickListener with code 1.
                val context = target as Context

                val builder = AlertDialog.Builder(context)
                builder.setTitle(context.getString(R.string.resume_options))
                builder.setMessage(context.getString(R.string.share_resume))
                builder.setPositiveButton(context.getString(R.string.share_resume_btn_label), ResumeBookClickListener(1))
                builder.show()
            }
            14 -> {
                val fragment = target as VirtualFairListFragment
                (fragment.activity as VirtualFairActivity).showJoinInfoDialog()
            }
            15 -> (target as VirtualFairDetailFragment).mBottomSheetDialog.dismiss()
            16 -> {
                val intent = Intent()
                val activity = target as ChatNotificationEnableActivity

                // Code 16 opens the system notification settings for this app and waits for
                // request code 111. Android O and later pass the package under
                // android.provider.extra.APP_PACKAGE, and older versions pass app_package together
                // with app_uid.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // Android 7.1 and below
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo.uid)
                }

                activity.startActivityForResult(intent, 111)
            }
            // Code 17 reloads the page currently shown in the activity's web view.
            17 -> ((target as WebviewActivity).binding as WebviewBinding).webView.reload()
            18 -> {
                val activity = target as AffiliatedSchoolsActivity
                // Code 18 shows the activity's dialog before calling openSchool(0); with a null
                // presenter the dialog is shown and nothing more happens.
                activity.showDialog()
                if (activity.presenter != null) {
                    activity.presenter!!.openSchool(0)
                }
            }
            // Code 19 asks the job search fragment to refresh its results.
            19 -> (target as JobSearchFragment).refreshJobs()
            else -> (target as SeltetoSelectionActivity).onBackPressed()
        }
    }
}
