/*
 * Mode 0 copies the all-filters attending switch into the filter model and refreshes that sheet's
 * apply button without reloading. Any other mode reloads events.
 */
package app.events.filter;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Attending only switch behavior, or a plain reload.
 */
public final class FilterToggleListener implements View.OnClickListener {

    public final int mode;
    public final EventsListFragment fragment;

    public FilterToggleListener(EventsListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0 -> {
                EventsFilterManager filterModel = fragment.filterState;
                CompoundButton allFilterAttendingSwitch = fragment.getAllFilterAttendingSwitch();
                boolean switchChecked = allFilterAttendingSwitch.isChecked();
                // The switch value is copied rather than flipped, so the model always ends up
                // equal to the switch.
                filterModel.attending = switchChecked;
                fragment.updateAllFiltersApplyState();
            }
            default -> fragment.loadEvents();
        }
    }
}
