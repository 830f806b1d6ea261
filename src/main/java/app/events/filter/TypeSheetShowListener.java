/*
 * Fully expands the fragment's type filter bottom sheet as soon as the dialog is shown.
 */
package app.events.filter;

import android.content.DialogInterface;

public final class TypeSheetShowListener implements DialogInterface.OnShowListener {

    public final EventsListFragment fragment;

    public TypeSheetShowListener(EventsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface it) {
        com.google.android.material.bottomsheet.BottomSheetDialog typeFilterBottomSheet = fragment.typeFilterBottomSheet;
        // State 3 is BottomSheetBehavior's expanded state.
        typeFilterBottomSheet.getBehavior().setState(3);
    }
}
