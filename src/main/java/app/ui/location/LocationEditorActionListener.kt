package app.ui.location

import android.view.KeyEvent
import android.widget.TextView
import com.torlator.csmandroid.ui.location_search.LocationSearchActivity

/**
 * The keyboard's action key in the location picker: the typed text is chosen as the location, as
 * if it had been picked from the list. With no text the key is left to the keyboard.
 */
class LocationEditorActionListener(private val activity: LocationSearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val search = activity.pendingSearch ?: return false
        activity.onFilterSelected(search)
        return true
    }
}
