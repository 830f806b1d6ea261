/*
 * Reacts to focus changes on one of two screens, chosen by kind. A kind of 0 restyles the password
 * field of a LoginActivity, including its icon, border and a focus indicator view. Any other value
 * sets the pick adapter of a JobSearchFragment to mode 1. The target is cast on each event, so a
 * kind that does not match the target throws ClassCastException. Apart from the focus indicator
 * and the adapter mode, the logic mirrors the username focus handling.
 */
package app.login.listeners

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.core.content.ContextCompat
import app.json.AppSettings
import app.jobs3.JobSearchFragment
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.login.LoginActivity

class PasswordFocusHandler(
    private val target: Any,
    private val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as LoginActivity
                // mutate() gives this background its own drawable state, so the stroke change does
                // not leak to other views that share the drawable; the cast assumes a
                // GradientDrawable background.
                val field = activity.binding.passwordInput.background.mutate()
                val gradientDrawable = field as GradientDrawable
                if (hasFocus) {
                    // Autofill requests need API 26 or higher; older devices skip straight to the
                    // styling.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.getSystemService(AutofillManager::class.java)?.run {
                            requestAutofill(activity.binding.passwordInput)
                        }
                    }
                    // The indicator view is shown only while the password field has focus and is
                    // hidden again with GONE, so it takes no layout space when the field is
                    // unfocused.
                    activity.binding.passwordFocusView.visibility = View.VISIBLE
                    activity.binding.passwordIcon
                        .setImageResource(R.drawable.ic_password_filled_primary)
                    activity.binding.passwordIcon
                        .setColorFilter(AppSettings.primaryColor)
                    gradientDrawable.setStroke(2, AppSettings.primaryColor)
                } else {
                    activity.binding.passwordFocusView.visibility = View.GONE

                    val text = activity.binding.passwordInput.text
                    // An empty field loses the highlight on blur, but a filled field keeps the
                    // primary-colour icon.
                    if (text.isEmpty()) {
                        activity.binding.passwordIcon
                            .setImageResource(R.drawable.ic_password_filled)
                        activity.binding.passwordIcon.clearColorFilter()
                    } else {
                        activity.binding.passwordIcon
                            .setImageResource(R.drawable.ic_password_filled_primary)
                        activity.binding
                            .passwordIcon.setColorFilter(AppSettings.primaryColor)
                    }

                    // The border returns to the accent colour, keeping the same 2px width as the
                    // focused state.
                    gradientDrawable.setStroke(
                        2,
                        ContextCompat.getColor(
                            activity,
                            R.color.colorAccent
                        )
                    )
                }
                // Redraws the drawable so the new stroke appears immediately.
                gradientDrawable.invalidateSelf()
            }
            else -> {
                // Only focus gain is handled; in basic search mode the adapter is set to mode 1
                // and every row is rebound.
                if (hasFocus) {
                    val fragment = target as JobSearchFragment
                    if (fragment.basicSearchMode) {
                        val adapter = fragment.pickAdapter
                        adapter.mode = 1
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
