/*
 * Reacts to focus changes on one of two screens, chosen by kind. A kind of 0 restyles the username
 * field and icon of a LoginActivity. Any other value changes the pick adapter of a
 * JobSearchFragment. The target is cast to the expected type on every event, so a kind that does
 * not match the target throws ClassCastException.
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

class FocusHandler(
    private val target: Any,
    private val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as LoginActivity
                // mutate() gives this background its own drawable state, so changing the stroke
                // does not affect other views that share the same drawable resource; the cast
                // assumes the background is a GradientDrawable.
                val field = activity.binding.usernameInput.background.mutate()
                val gradientDrawable = field as GradientDrawable
                if (hasFocus) {
                    // The AutofillManager API exists only from API 26, so on older devices focus
                    // only updates the styling.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.getSystemService(AutofillManager::class.java)?.run {
                            requestAutofill(activity.binding.usernameInput)
                        }
                    }
                    activity.binding.usernameIcon
                        .setImageResource(R.drawable.ic_person_filled_primary)
                    activity.binding.usernameIcon
                        .setColorFilter(AppSettings.primaryColor)
                    gradientDrawable.setStroke(2, AppSettings.primaryColor)
                } else {
                    val text = activity.binding.usernameInput.text
                    // On losing focus, an empty field reverts the icon to its plain version, while
                    // a filled field keeps the primary-colour icon so entered input stays
                    // highlighted.
                    if (text.isEmpty()) {
                        activity.binding.usernameIcon
                            .setImageResource(R.drawable.ic_person_filled)
                        activity.binding.usernameIcon.clearColorFilter()
                    } else {
                        activity.binding.usernameIcon
                            .setImageResource(R.drawable.ic_person_filled_primary)
                        activity.binding
                            .usernameIcon.setColorFilter(AppSettings.primaryColor)
                    }

                    // The unfocused border returns to the accent colour at the same 2px width used
                    // for the focused border.
                    gradientDrawable.setStroke(
                        2,
                        ContextCompat.getColor(
                            activity,
                            R.color.colorAccent
                        )
                    )
                }
                // Asks the drawable to redraw so the changed stroke shows at once.
                gradientDrawable.invalidateSelf()
            }
            else -> {
                // Only gaining focus matters here: in basic search mode the adapter switches to
                // mode 2 and rebinds every row (the password handler uses mode 1 instead).
                if (hasFocus) {
                    val fragment = target as JobSearchFragment
                    if (fragment.basicSearchMode) {
                        val adapter = fragment.pickAdapter
                        adapter.mode = 2
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
