/*
 * Handles two buttons on the events list, chosen by mode: mode 0 starts an email to the support
 * address, and any other mode opens the type filter sheet. Before the sheet is shown, the filter
 * state is saved with saveState, so that a later loadState can undo edits. Each row checkbox is
 * then set to match the current selections.
 */
package app.events.filter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import app.binding.EventsListBinding;
import androidx.viewbinding.ViewBinding;
import com.torlator.csmandroid.R;

public final class FilterActionListener implements View.OnClickListener {

    public final int mode;
    public final EventsListFragment fragment;

    public FilterActionListener(EventsListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                EventsListFragment fragment = this.fragment;
                // ACTION_SENDTO with a mailto URI is answered only by apps that handle email.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + fragment.getString(R.string.support_email)));
                try {
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No email app is installed; nothing to open.
                }
            }
            default -> {
                EventsListFragment fragment = this.fragment;
                ViewBinding binding = fragment.binding;
                // Returns early, leaving the sheet closed, when swipeRefresh.isRefreshing() is true.
                if (Boolean.valueOf(((EventsListBinding) binding).swipeRefresh.isRefreshing())) return;

                EventsFilterManager filterModel = fragment.filterState;
                // This snapshot is what CancelFilterListener and SheetDismissListener restore with
                // loadState, so it must be taken before the user edits selections.
                filterModel.saveState();
                ArrayList<View> boundViews = filterModel.firstRowViews;
                int size = boundViews.size();
                for (int i = 0; i < size; i++) {
                    View rowView = boundViews.get(i);
                    // firstRowViews and rows are read at the same index, so rows must hold at
                    // least as many entries as there are views, and each entry must be a
                    // FilterOption.
                    EventsFilterManager.FilterOption option = (EventsFilterManager.FilterOption) filterModel.rows.get(i);
                    CheckBox checkBox = rowView.findViewById(R.id.type_select);
                    boolean isSelected = false;
                    // An option counts as selected when some entry matches both optionField and
                    // optionId. A selected entry with the same field but a different id leaves the
                    // box unchecked.
                    for (EventsFilterManager.FilterOption selected : filterModel.selectedOptions) {
                        if (selected.optionField.equals(option.optionField)
                                && selected.optionId.equals(option.optionId)) {
                            isSelected = true;
                        }
                    }
                    checkBox.setChecked(isSelected);
                }
                // Runs after the checkboxes are set, so the apply button state reflects the
                // restored selection.
                fragment.updateTypeSheetApplyState();
                Dialog sheet = fragment.typeFilterBottomSheet;
                sheet.show();
            }
        }
    }
}
