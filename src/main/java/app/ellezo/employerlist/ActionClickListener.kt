/*
 * Handles clicks for many unrelated screens with one View.OnClickListener. The constructor takes
 * the object that owns the clicked view and an index, and onClick casts target to the type that
 * index expects before running that screen's action. The pairing of target and index is the
 * contract: a mismatched pair is not caught when the listener is built, and it fails with
 * ClassCastException on the click. Actions include sending a mail intent, showing confirmation
 * dialogs, expanding text, toggling biometric login and masking a password field. Every index
 * above 14 asks a results listener to load more.
 */
package app.ellezo.employerlist

import androidx.core.content.ContextCompat
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.biometric.BiometricPrompt

import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.ui.RatingFeedbackActivity
import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.main.MainActivity
import com.torlator.csmandroid.ui.submitted_application.SubmittedApplicationDetailActivity

import app.account.SessionApi as BiometricApi
import app.ui.actions.DialogActionListener
import app.ui.actions.DialogDismissListener as AlertClickListener
import app.documents.conversion.ActionDialogClickListener as ApplicationDialogListener
import app.binding.DetailScreenBinding as ActivityJobDetailBinding
import app.binding.ActivityRatingFeedbackBinding
import app.binding.BiometricBinding as FragmentMoreBinding
import app.ui.actions2.DialogShowListener as ButtonColorOnShowListener
import app.ui.actions.DialogDismissListener as DismissClickListener
import app.click2.DiscoverFragment
import app.jobs3.JobSearchFragment
import app.jobs3.ResultsAdapter
import app.jobs3.SearchItemListener as ResultsListener
import app.more.BiometricAuthCallback as BiometricCallback
import app.more.MoreFragment
import prefs.PreferenceStore as SecurePrefs
import app.listeners.EmptyDialogClickListener
import app.ui.VirtualFairDetailFragment
import app.ui.VirtualFairListFragment

/**
 * target is held untyped so that one class can serve every case, and each branch does its own
 * cast.
 */
class ActionClickListener(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // ACTION_SENDTO with a mailto: URI matches only apps that can send mail, and the
                // address is read from a string resource on the employer list activity.
                val intent = Intent("android.intent.action.SENDTO")
                val context: Context = target as ElleZoEmployerListActivity
                intent.data = Uri.parse("mailto:" + context.getString(2131887175))
                // When no app can handle mailto, ActivityNotFoundException is caught and dropped,
                // so the tap does nothing instead of crashing.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            // The result of K() is cast to MainActivity, so this index must only be used while
            // that cast holds.
            1 -> ((target as DiscoverFragment).K() as MainActivity).switchSection(2)
            // viewModel is nullable, and with no view model the safe call skips the fetch
            // entirely.
            2 -> (target as DocumentDetailActivity).viewModel?.fetchDocument(false)
            3 -> {
                val activity = target as EmployerDetailActivity
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(activity.getString(2131886695))
                builder.setMessage(activity.getString(2131886694))
                // Only the positive button is wired back to the activity, through
                // DialogActionListener variant 2, and the negative button's listener is never
                // given the activity.
                builder.setPositiveButton(activity.getString(2131886693), DialogActionListener(2, activity))
                builder.setNegativeButton(activity.getString(2131886239), DismissClickListener(0))
                val dialog = builder.create()
                // The show listener is attached before show() so that it is in place when the
                // dialog first appears, and it gets the dialog, the activity and variant 0.
                dialog.setOnShowListener(ButtonColorOnShowListener(dialog, activity, 0))
                dialog.show()
            }
            // Expands the feedback value to full length: unlimited lines plus a null ellipsize
            // show all the text, and feedbackText is hidden with GONE so it takes no space.
            4 -> {
                val activity = target as JobDetailActivity
                (activity.getBinding() as ActivityJobDetailBinding).feedbackValue.setMaxLines(Int.MAX_VALUE)
                (activity.getBinding() as ActivityJobDetailBinding).feedbackValue.ellipsize = null
                (activity.getBinding() as ActivityJobDetailBinding).feedbackText.visibility = View.GONE
            }
            5 -> {
                val fragment = target as MoreFragment
                // The same CSMApplication.studentId keys the key store, the preferences file and
                // the opt-out preference key, so all three must agree for the on/off check to stay
                // consistent.
                if (fragment.keyStore.getKeyPair(CSMApplication.studentId) == null) {
                    // Biometric login is not set up yet: build the prompt and ask for it
                    val executor = ContextCompat.getMainExecutor(fragment.v0())
                    val callback = BiometricCallback(fragment)
                    // The prompt is bound to the fragment and delivers callbacks on the main
                    // executor, so BiometricCallback runs on the UI thread.
                    val prompt = BiometricPrompt(fragment, executor, callback)
                    val builder = BiometricPrompt.PromptInfo.Builder()
                    builder.setTitle(fragment.R(2131887224))
                    builder.setSubtitle("")
                    builder.setDescription(fragment.R(2131887225))
                    // A negative button text is required by PromptInfo.Builder.build() when device
                    // credentials are not allowed, and without it build() throws.
                    builder.setNegativeButtonText(fragment.R(2131886239))
                    prompt.authenticate(builder.build())
                } else {
                    // Biometric login is set up: turn it off and stop asking for it
                    val studentId = CSMApplication.studentId
                    // The key pair is removed first, so the next tap's key-pair check sees
                    // biometric login as off even before the preferences below are written.
                    fragment.keyStore.removeKey(studentId)
                    val preferences = SecurePrefs.get(fragment.v0(), CSMApplication.studentId).preferences
                    val editor = preferences.edit()
                    editor.remove("biometric_login_student_id")
                    // commit() writes synchronously, so the removal is stored before the second
                    // editor starts. The two edits are separate commits, not one atomic change.
                    editor.commit()
                    val editor2 = preferences.edit()
                    // The opt-out key is suffixed with the student id, so each student keeps a
                    // separate flag; for example, id 42 gives no_ask_for_biometric_login42. The
                    // value stored is the encrypted string form of true.
                    val key = "no_ask_for_biometric_login" + CSMApplication.studentId
                    editor2.putString(key, SecurePrefs.encrypt(true.toString()))
                    editor2.commit()
                    (fragment.binding!! as FragmentMoreBinding).biometricLabel.setText(fragment.R(2131887224))
                    Toast.makeText(fragment.v0(), fragment.R(2131886217), Toast.LENGTH_LONG).show()
                    // The server-side token is deleted only when the fragment has a presenter,
                    // while the local state above is cleared either way. BiometricApi.instance is
                    // created on first use and reused after that.
                    if (fragment.presenter != null) {
                        val uuid = CSMApplication.deviceUuid
                        if (BiometricApi.instance == null) {
                            BiometricApi.instance = BiometricApi()
                        }
                        BiometricApi.instance!!.deleteToken(uuid)
                    }
                }
            }
            6 -> {
                // When the delegate's field i is null nothing happens. Otherwise its text is
                // cleared first and q() is called afterwards.
                val delegate = target as f3.e_2
                val editText = delegate.i
                if (editText != null) {
                    val text = editText.text
                    text?.clear()
                    delegate.q()
                }
            }
            7 -> {
                // Toggles masking on the delegate's field f: an existing
                // PasswordTransformationMethod is removed, and any other method, including none,
                // is replaced by the masking one.
                val delegate = target as f3.t_2
                val field = delegate.f
                if (field != null) {
                    // The selection end is saved before the transformation changes and restored
                    // after it, so the cursor stays put. A negative value, such as -1 for no
                    // selection, is not restored.
                    val selectionEnd = field.selectionEnd
                    val current = delegate.f
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            8 -> {
                val activity = target as SubmittedApplicationDetailActivity
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(2131886170))
                builder.setTitle(activity.getString(2131887300))
                // The positive button passes the activity to ApplicationDialogListener with
                // variant 4, and the negative button gets a listener that holds no reference to
                // the activity.
                builder.setPositiveButton(activity.getString(2131887299), ApplicationDialogListener(activity, 4))
                builder.setNegativeButton(activity.getString(2131886239), EmptyDialogClickListener())
                val dialog = builder.create()
                // A touch outside the dialog does not cancel it, so it closes through a button or
                // back.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnShowListener(ButtonColorOnShowListener(dialog, activity, 3))
                dialog.show()
            }
            9 -> (target as TextView).clearFocus()
            10 -> {
                val context = target as Context
                val builder = AlertDialog.Builder(context)
                builder.setTitle(context.getString(2131886684))
                builder.setMessage(context.getString(2131886685))
                // builder.show() creates and shows the dialog in one step. There is no negative
                // button, so apart from back the positive button is the only way out.
                builder.setPositiveButton(context.getString(2131886962), AlertClickListener(1))
                builder.show()
            }
            11 -> (target as VirtualFairListFragment).reloadList(false)
            12 -> (target as VirtualFairDetailFragment).u0().onBackPressed()
            13 -> {
                val activity = target as RatingFeedbackActivity
                // Feedback is sent only when the input has some non-whitespace text; for example,
                // "   " trims to length 0 and the tap is ignored.
                if ((activity.getBinding() as ActivityRatingFeedbackBinding).feedbackInput.text.toString().trim().length > 0) {
                    activity.sendFeedback()
                }
            }
            // This repeats the mailto flow of index 0, but it reads the address and launches the
            // intent through the fragment. A missing mail app is again ignored.
            14 -> {
                val intent = Intent("android.intent.action.SENDTO")
                val fragment = target as JobSearchFragment
                intent.data = Uri.parse("mailto:" + fragment.R(2131887175))
                try {
                    fragment.C0(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            else -> ((target as ResultsAdapter.FilterHolder).listener as ResultsListener).onLoadMore()
        }
    }
}
