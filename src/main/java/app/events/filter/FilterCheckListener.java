/*
 * Keeps the filter manager's selectedOptions in step with one option's checkbox, then refreshes
 * the matching apply button. Options are matched by optionField plus optionId, not by object
 * identity. A checked box adds the option only if no entry with the same pair exists. An unchecked
 * box removes one matching entry.
 */
package app.events.filter;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;



public final class FilterCheckListener implements View.OnClickListener {

    public final EventsFilterManager filterModel;
    public final EventsFilterManager.FilterOption option;
    public final CheckBox checkBoxHolder;
    /**
     * Chooses which apply button is refreshed after a click: true refreshes the type sheet's
     * button, and false refreshes the all-filters sheet's button.
     */
    public final boolean applyImmediately;

    public FilterCheckListener(EventsFilterManager model, EventsFilterManager.FilterOption option,
                        CheckBox checkBoxHolder, boolean applyImmediately) {
        this.filterModel = model;
        this.option = option;
        this.checkBoxHolder = checkBoxHolder;
        this.applyImmediately = applyImmediately;
    }

    @Override
    public final void onClick(View it) {
        boolean checkBoxSet = ((CheckBox) checkBoxHolder).isChecked();
        ArrayList<EventsFilterManager.FilterOption> selectedOptions = filterModel.selectedOptions;
        String optionId = option.optionId;
        String optionField = option.optionField;
        if (checkBoxSet) {
            boolean alreadySelected = false;
            for (EventsFilterManager.FilterOption selected : selectedOptions) {
                if (selected.optionField.equals(optionField) && selected.optionId.equals(optionId)) {
                    alreadySelected = true;
                }
            }
            if (!alreadySelected) {
                selectedOptions.add(option);
            }
        } else {
            // If several entries match, the loop keeps the last one found, and only one entry is
            // removed per click.
            EventsFilterManager.FilterOption match = null;
            for (EventsFilterManager.FilterOption selected : selectedOptions) {
                if (selected.optionField.equals(optionField) && selected.optionId.equals(optionId)) {
                    match = selected;
                }
            }
            if (match != null) {
                selectedOptions.remove(match);
            }
        }
        // host is read from the model, so the model must already hold its fragment.
        EventsListFragment host = filterModel.host;
        if (applyImmediately) {
            host.updateTypeSheetApplyState();
            return;
        }
        host.updateAllFiltersApplyState();
    }
}
