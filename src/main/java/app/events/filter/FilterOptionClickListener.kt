/*
 * Handles clicks on the events list's date filter controls, with kind choosing the role. Kind 0 is
 * a single date option: it stores the view's tag as the when-filter in the host's shared
 * filterState, restyles that view as selected and refreshes the apply state. Any other kind opens
 * the date filter bottom sheet, first checking the radio button that matches the stored filter.
 */
package app.events.filter

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.binding.EventsListBinding
import app.json.AppSettings
import com.torlator.csmandroid.R

class FilterOptionClickListener(
    private val host: EventsListFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                host.resetDatePickerStyles()
                // The tag must be a String; any other tag, null included, makes this cast throw.
                val krono = view.tag as String
                host.filterState.whenFilter = krono
                val buttonView = view as TextView
                buttonView.setTextColor(AppSettings.primaryColor)
                buttonView.setBackground(host.createStrokedBackground())
                host.updateAllFiltersApplyState()
            }

            else -> {
                // While a swipe refresh runs, the tap is ignored and no sheet opens.
                if (((host.binding!! as EventsListBinding).swipeRefresh.isRefreshing)) return

                val kryono = host.filterState.whenFilter
                // A value with no case here, such as an empty filter, leaves the radio buttons as
                // they are.
                when (kryono) {
                    "next_month" -> { ((host.dateFilterSheetView).findViewById(R.id.filter_date_range_next_month) as RadioButton).setChecked(true) }
                    "this_week" -> { ((host.dateFilterSheetView).findViewById(R.id.filter_date_range_this_week) as RadioButton).setChecked(true) }
                    "this_month" -> { ((host.dateFilterSheetView).findViewById(R.id.filter_date_range_this_month) as RadioButton).setChecked(true) }
                    "past" -> { ((host.dateFilterSheetView).findViewById(R.id.filter_date_range_past) as RadioButton).setChecked(true) }
                    "today" -> { ((host.dateFilterSheetView).findViewById(R.id.filter_date_range_today) as RadioButton).setChecked(true) }
                }

                (if (host.filterState.whenFilter.length > 0) host.dateSheetClearBtn.setTextColor(AppSettings.primaryColor) else host.dateSheetClearBtn.setTextColor(
                    ContextCompat.getColor(host.requireContext(), R.color.stroke_light)
                ))
                host.dateFilterBottomSheet.show()
            }
        }
    }
}
