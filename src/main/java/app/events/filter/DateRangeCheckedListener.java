/*
 * Applies a date-range radio choice to the events filter: maps the checked radio id to a
 * whenFilter key, stores the id, closes the date sheet and reloads events.
 */
package app.events.filter;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.torlator.csmandroid.R;

public final class DateRangeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final EventsListFragment fragment;

    public DateRangeCheckedListener(EventsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Checking the id already stored in selectedFilterIndex does nothing, so choosing today
        // twice reloads only once.
        if (fragment.selectedFilterIndex != checkedId) {
            EventsFilterManager filterModel = fragment.filterState;
            switch (checkedId) {
                case R.id.filter_date_range_next_month -> filterModel.whenFilter = "next_month";
                case R.id.filter_date_range_past -> filterModel.whenFilter = "past";
                case R.id.filter_date_range_this_month -> filterModel.whenFilter = "this_month";
                case R.id.filter_date_range_this_week -> filterModel.whenFilter = "this_week";
                case R.id.filter_date_range_today -> filterModel.whenFilter = "today";
                // Any radio id not listed here clears whenFilter to the empty string.
                default -> filterModel.whenFilter = "";
            }
            // Stored before the reload so that a later callback with the same id is ignored.
            fragment.selectedFilterIndex = checkedId;
            Dialog dateFilterBottomSheet = fragment.dateFilterBottomSheet;
            dateFilterBottomSheet.dismiss();
            fragment.postOnMainThread();
            fragment.loadEvents();
        }
    }
}
