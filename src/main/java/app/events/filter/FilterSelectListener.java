/*
 * Handles three clicks on the events list, chosen by mode: mode 0 flips the attending-only filter
 * and reloads at once, mode 1 applies the type filter sheet, and any other mode only closes the
 * date sheet.
 */
package app.events.filter;

import android.app.Dialog;
import android.view.View;

import app.binding.EventsListBinding;
import androidx.viewbinding.ViewBinding;

public final class FilterSelectListener implements View.OnClickListener {

    public final int mode;
    public final EventsListFragment fragment;

    public FilterSelectListener(EventsListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0 -> {
                EventsFilterManager filterModel = fragment.filterState;
                // XOR with true flips the flag, so false becomes true and true becomes false.
                filterModel.attending ^= true;
                fragment.postOnMainThread();
                fragment.setRefreshing(true);
                EventSearchPresenter presenter = fragment.presenter;
                // With no presenter, the flag still flips and refreshing is shown, but no request
                // is made.
                if (presenter != null) {
                    ViewBinding binding = fragment.binding;
                    String searchQuery = ((EventsListBinding) binding).searchInput.getText().toString();
                    // The query string combines the filters with the current search text. Passing
                    // false requests page 1 and replaces the list.
                    presenter.loadEvents(
                            filterModel.buildQueryString(searchQuery), false);
                }
            }
            case 1 -> {
                View typeSheetApplyBtn = fragment.getTypeSheetApplyBtn();
                // A disabled apply button leaves the sheet open and skips the reload.
                if (typeSheetApplyBtn.isEnabled()) {
                    Dialog typeFilterBottomSheet = fragment.typeFilterBottomSheet;
                    typeFilterBottomSheet.dismiss();
                    fragment.postOnMainThread();
                    fragment.loadEvents();
                }
            }
            default -> {
                Dialog dateFilterBottomSheet = fragment.dateFilterBottomSheet;

                dateFilterBottomSheet.dismiss();
            }
        }
    }
}
