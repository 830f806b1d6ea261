/*
 * Reacts to focus changes on the events search field. Losing focus hides the clear button and the
 * soft keyboard. Gaining focus shows the clear button when there is text, then focuses the field
 * and shows the keyboard.
 */
package app.events.filter

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.EventsListBinding

class SearchFocusListener(
    private val host: EventsListFragment,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            (host.binding!! as EventsListBinding).clearButton.setVisibility(8)
            val requireActivity = host.requireActivity()
            var view = requireActivity.getCurrentFocus()
            // With nothing focused, a new View stands in so that a window token can still be
            // passed.
            if (view == null) view = View(requireActivity)
            (requireActivity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                view.getWindowToken(), 
                0
            )
        } else {
            val binding = host.binding!! as EventsListBinding
            // Visibility 0 shows the button; with empty text the button keeps its current
            // visibility.
            if ((binding.searchEditText.getText().toString().length > 0)) binding.clearButton.setVisibility(
                0
            )
            val requireContext = host.requireContext()
            val searchEditText = binding.searchEditText
            searchEditText.setFocusable(true)
            searchEditText.setFocusableInTouchMode(true)
            searchEditText.requestFocus()
            (requireContext.getSystemService("input_method") as InputMethodManager).showSoftInput(
                searchEditText, 
                0
            )
        }
    }
}
