/*
 * Runs one of fifteen click actions, or a fallback, chosen by kind. Each branch casts target to
 * the screen type it expects and works on that screen: it may start an activity, validate a form
 * and send a request through NetworkConfig, write preference flags, switch the launcher alias, or
 * forward to a screen method. State shared outside the listener includes DialogHolder.dialog, the
 * lazily created SupportRepository and SessionApi instances, and PreferenceStore files. The caller
 * must pair each kind with a matching target, because a mismatch fails only when the view is
 * clicked.
 */
package app.ellezo.ui

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.BasicErrorActivity
import com.torlator.csmandroid.ui.NotificationEnableActivity
import com.torlator.csmandroid.ui.WebviewActivity
import com.torlator.csmandroid.ui.career_fair_job_list.ElleZoJobListActivity
import com.torlator.csmandroid.ui.contact_support.ContactSupportActivity
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.forgot_password.ForgotPasswordActivity
import com.torlator.csmandroid.ui.icon_select.IconSelectActivity
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.main.MainActivity
import com.torlator.csmandroid.ui.notification_list.NotificationActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import com.torlator.csmandroid.ui.virtual_fair_resume_prompt.VCFResumePromptActivity
import app.click2.DiscoverFragment
import app.ui.VirtualFairListFragment
import app.ui.VirtualFairDetailFragment
import app.jobs3.JobSearchFragment
import app.account.SessionApi
import app.state.SharedHolder as SupportRepository
import app.api.ApiEndpoint
import app.http.JsonObjectRequest as ApiRequest
import app.http.NetworkConfig
import app.transport2.DispatchAdapter as ListenerDispatcher
import app.ui.actions.MultiCallback as ErrorListenerDispatcher
import passwordreset.PasswordResetCallbacks
import dialogs.DialogHolder
import refresh.Refreshable
import prefs.PreferenceStore
import org.json.JSONException
import org.json.JSONObject

// Click listener shared by several screens; [kind] selects which action runs on [target].
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * The view argument is ignored, so the outcome depends only on kind and target, both fixed at
     * construction. Each branch casts target itself, so a wrong pairing throws ClassCastException
     * inside this handler.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // The mailto URI is built from the contact_email string resource. If no installed app
            // handles ACTION_SENDTO, the caught exception leaves the click with no visible effect.
            0 -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.setData(Uri.parse("mailto:" + (target as ElleZoJobListActivity).getString(R.string.contact_email)))
                try {
                    target.startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            1 -> {
                // All three fields are checked before the early return, so every empty field shows
                // its error in one pass rather than only the first.
                var hasErrors = false
                val self = target as ContactSupportActivity
                if (self.binding.issueType.isEmpty()) {
                    self.binding.issueType.error = self.getString(R.string.field_required)
                    hasErrors = true
                }
                if (self.binding.subject.isEmpty()) {
                    self.binding.subject.error = self.getString(R.string.field_required)
                    hasErrors = true
                }
                if (self.binding.body.isEmpty()) {
                    self.binding.body.error = self.getString(R.string.field_required)
                    hasErrors = true
                }
                if (hasErrors) return
                // The flag is true when the chosen issue type equals either the access_issue or
                // the forgot_password string, and it is sent as the internal field.
                val isAccessIssue = self.binding.issueType.value == self.getString(R.string.access_issue) ||
                      self.binding.issueType.value == self.getString(R.string.forgot_password)
                // The request is built only when presenter is non-null, but the snackbar and
                // finish below run in either case.
                if (self.presenter != null) {
                    val issueType = self.binding.issueType.value
                    val subject = self.binding.subject.value
                    val body = self.binding.body.value
                    // The shared instance is created on first use and reused by later clicks.
                    if (SupportRepository.instance == null) {
                        SupportRepository.instance = SupportRepository()
                    }
                    SupportRepository.instance!!
                    // For example, an issue type of "Billing" and a subject of "Refund" give the
                    // subject "Billing: Refund".
                    val fullSubject = issueType + ": " + subject
                    val url = ApiEndpoint.URL_FEEDBACK.url()
                    val params = JSONObject()
                    try {
                        params.put("subject", fullSubject)
                        params.put("body", body)
                        params.put("internal", isAccessIssue)
                    } catch (e: JSONException) {
                        // the request is still sent with the fields set so far
                    }
                    val builder = ApiRequest.Builder(url)
                    builder.jsonBody = params
                    builder.method = 1
                    // No response or error listener is set on this builder, so the request's
                    // outcome is not reported back to this screen.
                    NetworkConfig.prepareSecureRequest(builder.build(), false)
                }
                // The snackbar is attached to the content view, and the activity finishes right
                // after show is called.
                val snackbar = Snackbar.make(self.findViewById<View>(android.R.id.content), self.getString(R.string.submit_success), Snackbar.LENGTH_SHORT)
                snackbar.show()
                self.finish()
            }
            2 -> {
                val self = target as DiscoverFragment
                self.onRefresh()
            }
            3 -> {
                (target as TextView).clearFocus()
            }
            4 -> {
                // Any dialog held in DialogHolder is dismissed and its reference cleared before a new
                // reset attempt starts.
                val dialog = DialogHolder.dialog
                if (dialog != null) {
                    dialog.dismiss()
                    DialogHolder.dialog = null
                }
                val self = target as ForgotPasswordActivity
                val username = self.binding.username.getText()
                // Focus moves to the password field first, and the keyboard is then hidden using
                // the window token of the view that holds focus after that move.
                self.binding.password.requestFocus()
                val imm = self.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val currentFocus = self.getCurrentFocus()
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                // An empty or null username only sets the field error, so no request is sent and
                // no dialog is shown.
                if (TextUtils.isEmpty(username)) {
                    val error = self.getString(R.string.login_required)
                    self.binding.username.setError(error)
                } else {
                    val presenter = self.presenter
                    if (presenter != null) {
                        if (SessionApi.instance == null) {
                            SessionApi.instance = SessionApi()
                        }
                        SessionApi.instance!!
                        // Both the response and the error dispatchers wrap this same callbacks
                        // object, which in turn holds the presenter.
                        val callbacks = PasswordResetCallbacks(presenter)
                        val params = JSONObject()
                        params.put("username", username)
                        val builder = ApiRequest.Builder(ApiEndpoint.URL_REQUEST_PASSWORD_RESET.url())
                        builder.responseListener = ListenerDispatcher(callbacks, 14)
                        builder.errorListener = ErrorListenerDispatcher(callbacks, 9)
                        builder.jsonBody = params
                        builder.method = 1
                        NetworkConfig.prepareSecureRequest(builder.build(), false)
                    }
                    // The dialog is shown whenever the username is non-empty, even when presenter
                    // is null and no request was sent.
                    self.showDialog()
                }
            }
            5 -> {
                val self = target as IconSelectActivity
                val pm = self.getPackageManager()
                val defaultCN = ComponentName(self, "com.torlator.csmandroid.EntryAliasDefault")
                // The default alias is enabled before any school alias is disabled, so within this
                // sequence these calls never leave both aliases disabled.
                pm.setComponentEnabledSetting(defaultCN, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                val prefs = PreferenceStore.open(self, "com.torlator.csmandroid")
                if (prefs.getBoolean("has_school_icon", false)) {
                    // The school component's class name comes from preferences and falls back to
                    // the default alias name when absent.
                    val schoolLaunchActivity = prefs.getString("school_launch_activity", "com.torlator.csmandroid.EntryAliasDefault")
                    val schoolComponent = ComponentName(self.getPackageName(), schoolLaunchActivity)
                    pm.setComponentEnabledSetting(schoolComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
                }
                val binding = self.binding
                val icon = ContextCompat.getDrawable(self, R.drawable.click2_emblem)
                binding.iconImage.setImageDrawable(icon)
                self.createShortcut(R.drawable.click2_emblem, "com.torlator.csmandroid.EntryAliasDefault")
                // The flag is stored through PreferenceStore.encode and written with commit, which
                // saves synchronously before the next lines run.
                val editor = prefs.preferences.edit()
                val value = PreferenceStore.encode("false")
                editor.putString("has_school_icon", value)
                editor.commit()
                // Both buttons stop taking clicks and the progress view appears, and nothing in
                // this branch turns them back.
                binding.defaultButton.isClickable = false
                binding.schoolButton.isClickable = false
                binding.progressView.visibility = View.VISIBLE
            }
            6 -> {
                // The value named username is CSMApplication.domain. It names both the preference
                // store that is opened and the suffix of the key.
                val username = CSMApplication.domain
                val self = target as LoginActivity
                val prefs = PreferenceStore.open(self, username)
                val editor = prefs.preferences.edit()
                // For example, a domain of "example.edu" gives the key
                // "no_ask_for_biometric_loginexample.edu".
                val key = "no_ask_for_biometric_login" + username
                val value = PreferenceStore.encode(java.lang.Boolean.TRUE.toString())
                editor.putString(key, value)
                // The opt-out is saved before navigateToMain runs, so it is already stored when
                // the next screen opens.
                editor.commit()
                self.navigateToMain()
            }
            7 -> {
                val self = target as NotificationActivity
                val title = self.getString(R.string.career_settings_title)
                val relativePath = "https://" + CSMApplication.domain + "/sso/students/mobile-jwt/jwt-passthru.php?ss=app_settings&s=profile"
                val intent = Intent(self, WebviewActivity::class.java)
                intent.putExtra("arg_title", title)
                intent.putExtra("arg_init_url", relativePath)
                self.startActivity(intent)
                // The slide animations replace the default transition for this startActivity call.
                self.overridePendingTransition(R.anim.slide_in_out_right, R.anim.slide_in_out_left)
            }
            8 -> {
                // This branch accepts any Refreshable, not one screen type.
                val delegate = target as Refreshable
                delegate.refresh()
            }
            9 -> {
                val self = target as VirtualFairListFragment
                // The fragment must be attached to a VirtualFairActivity, because the result of
                // activity is cast to that type.
                val activity = self.activity
                (activity as VirtualFairActivity).showJoinInfoDialog()
            }
            10 -> {
                val self = target as VirtualFairDetailFragment
                val mainIntent = Intent(self.requireContext(), MainActivity::class.java)
                // MainActivity is started with switchFragment set to 3. The host activity is then
                // finished, so back does not return to this detail screen.
                mainIntent.putExtra("switchFragment", 3)
                self.startActivity(mainIntent)
                self.requireActivity().finish()
            }
            11 -> {
                (target as VCFResumePromptActivity).onBackPressed()
            }
            12 -> {
                val self = target as BasicErrorActivity
                // The broadcast action is read from the activity's arguments under
                // intent_filter_key.
                val filterVal = self.arguments.getString("intent_filter_key", "")
                val broadcastIntent = Intent(filterVal)
                broadcastIntent.putExtra("action_type", 1)
                // LocalBroadcastManager delivers only to receivers registered with it in this
                // process, and they receive action_type 1.
                LocalBroadcastManager.getInstance(self).sendBroadcast(broadcastIntent)
            }
            13 -> {
                (target as NotificationEnableActivity).onBackPressed()
            }
            14 -> {
                (target as WebviewActivity).binding.webView.goForward()
            }
            else -> {
                // Every kind outside 0 to 14, negative values included, lands here and treats
                // target as a JobSearchFragment hosted in MainActivity.
                val activity = (target as JobSearchFragment).activity
                (activity as MainActivity).switchSection(5)
            }
        }
    }
}
