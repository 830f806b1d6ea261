/*
 * Handles the apply and close buttons of two filter sheets, chosen by mode, on the same
 * EventsListFragment.
 */
package app.events.filter;

import android.app.Dialog;
import android.view.View;

/** Applies the all-filters sheet, or restores the filter state and closes the type filter sheet. */
public final class SheetDismissListener implements View.OnClickListener {

    public final int mode;
    public final EventsListFragment fragment;

    public SheetDismissListener(EventsListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                View allFiltersApplyBtn = fragment.getAllFiltersApplyBtn();
                // A disabled apply button leaves the sheet open and skips the reload.
                if (allFiltersApplyBtn.isEnabled()) {
                    Dialog allFiltersBottomSheet = fragment.allFiltersBottomSheet;
                    allFiltersBottomSheet.dismiss();
                    fragment.postOnMainThread();
                    fragment.loadEvents();
                }
            }
            default -> {
                // Restores the snapshot that saveState took when the sheet was opened, dropping
                // unapplied checkbox changes before the sheet closes.
                fragment.filterState.loadState();
                Dialog typeFilterBottomSheet = fragment.typeFilterBottomSheet;
                typeFilterBottomSheet.dismiss();
            }
        }
    }
}
