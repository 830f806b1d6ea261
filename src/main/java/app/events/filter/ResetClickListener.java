/*
 * Handles two reset clicks on the events list, chosen by mode: mode 0 clears every filter in the
 * all-filters sheet, and any other mode clears the search box and reloads. Mode 0 clears the model
 * fields and the custom field views before it refreshes the apply button, so the button sees the
 * cleared state. It then unchecks the attending switch and resets the date picker styles.
 */
package app.events.filter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import app.binding.EventsListBinding;
import androidx.viewbinding.ViewBinding;
import com.torlator.csmandroid.R;

public final class ResetClickListener implements View.OnClickListener {

    public final int mode;
    public final EventsListFragment fragment;

    public ResetClickListener(EventsListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // When no filter is active, nothing is reset and the views stay as they are.
                if (fragment.filterState.hasActiveFilters()) {
                    EventsFilterManager fm = fragment.filterState;
                    fm.attending = false;
                    fm.whenFilter = "";
                    fm.clearSelections();
                    fm.customFilterMap.clear();
                    for (EventsFilterManager.CustomFilterField field
                            : (ArrayList<EventsFilterManager.CustomFilterField>) fm.customFields) {
                        // Picker types get the default label and an empty selection, and text
                        // types get an empty input. Any other type keeps its view, though its
                        // entry in customFilterMap has already been cleared.
                        switch (field.getType()) {
                            case "picklist", "yesno", "hierpicklist" -> {
                                View view = field.boundView;
                                ((TextView) view.findViewById(R.id.result))
                                        .setText(R.string.view_event_picker_default);
                                field.selectedValues.clear();
                            }
                            case "text", "textarea", "tinymce" -> {
                                View view = field.boundView;
                                ((EditText) view.findViewById(R.id.keyword_edit)).setText("");
                            }
                        }
                    }
                    fm.host.updateAllFiltersApplyState();
                    // setChecked changes the switch without a click, so FilterToggleListener does
                    // not run and the model keeps attending false.
                    CompoundButton allFilterAttendingSwitch = fragment.getAllFilterAttendingSwitch();
                    allFilterAttendingSwitch.setChecked(false);
                    fragment.resetDatePickerStyles();
                }
            }
            default -> {
                // SearchTextWatcher sets pendingRefresh once the search box holds text. Without
                // it, this click does nothing.
                if (fragment.pendingRefresh) {
                    {
                        ViewBinding binding = fragment.binding;
                        CharSequence queryText = ((EventsListBinding) binding).searchInput.getText();
                        // Clearing non-empty text fires SearchTextWatcher's empty branch, which
                        // also hides the clear view.
                        if (queryText.length() > 0) {
                            ViewBinding binding2 = fragment.binding;
                            ((EventsListBinding) binding2).searchInput.getText().clear();
                        }
                        ViewBinding binding3 = fragment.binding;
                        ((EventsListBinding) binding3).searchIcon.setImageResource(R.drawable.ic_magnify);
                        fragment.pendingRefresh = false;
                        binding3 = fragment.binding;
                        ((EventsListBinding) binding3).clearSearchView.setVisibility(View.GONE);
                    }
                    // Reloads events once the search state has been reset.
                    fragment.loadEvents();
                }
            }
        }
    }
}
