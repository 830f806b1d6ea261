/*
 * A touch listener that hides the soft keyboard from the activity's window whenever the attached
 * view is touched.
 */
package app.eltelor.ui

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.torlator.csmandroid.ui.school_select.ElteLorActivity

class SoftKeyboardHider(val activity: ElteLorActivity) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val activity: Activity = this.activity
        (activity.getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false
    }
}
