/*
 * Fully expands the fragment's date filter bottom sheet as soon as the dialog is shown.
 */
package app.events.filter;

import android.content.DialogInterface;

public final class DateSheetShowListener implements DialogInterface.OnShowListener {

    public final EventsListFragment fragment;

    public DateSheetShowListener(EventsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface it) {
        com.google.android.material.bottomsheet.BottomSheetDialog dateFilterBottomSheet = fragment.dateFilterBottomSheet;
        // State 3 is BottomSheetBehavior's expanded state.
        dateFilterBottomSheet.getBehavior().setState(3);
    }
}
