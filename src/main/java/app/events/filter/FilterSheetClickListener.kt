/*
 * Handles clicks on filter sheet and search controls by kind: 0 reloads filterState and dismisses
 * the all-filters sheet, 1 switches the MainActivity host to section 5, and any other kind clears
 * the search text.
 */
package app.events.filter

import android.view.View
import app.binding.EventsListBinding
import com.torlator.csmandroid.ui.main.MainActivity

class FilterSheetClickListener(
    private val host: EventsListFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                host.filterState.loadState()
                host.allFiltersBottomSheet.dismiss()
            }

            1 -> {
                (host.activity as MainActivity).switchSection(5)
            }

            else -> {
                ((host.binding!! as EventsListBinding).searchEditText.getText().clear())
            }
        }
    }
}
