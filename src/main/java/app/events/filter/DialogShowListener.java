/*
 * Reacts to a dialog being shown, and the mode sets which owner type is expected: mode 0 needs an
 * EventsListFragment, and any other mode needs a CSMApplication. The cast throws if the owner does
 * not match its mode.
 */
package app.events.filter;

import android.content.ComponentCallbacks;
import android.content.DialogInterface;
import android.widget.TextView;

import app.json.AppSettings;
import com.torlator.csmandroid.CSMApplication;

/**
 * Mode 0 expands the all-filters sheet; otherwise the application's dialog buttons get the primary color.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int mode;
    public final ComponentCallbacks owner;

    public DialogShowListener(ComponentCallbacks owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (mode) {
            case 0 -> {
                com.google.android.material.bottomsheet.BottomSheetDialog allFiltersBottomSheet = ((EventsListFragment) owner).allFiltersBottomSheet;
                // State 3 is BottomSheetBehavior's expanded state.
                allFiltersBottomSheet.getBehavior().setState(3);
            }
            default -> {
                // When activeDialog is null, neither button is touched. The field is read again
                // before the positive button, so each lookup sees its value at that moment.
                androidx.appcompat.app.AlertDialog it = ((CSMApplication) owner).activeDialog;
                if (it != null) {
                    // getButton can return null for a button the dialog lacks, so each button is
                    // coloured only if it exists.
                    TextView negativeButton = it.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setTextColor(AppSettings.primaryColor);
                    }
                }
                it = ((CSMApplication) owner).activeDialog;
                if (it != null) {
                    TextView positiveButton = it.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setTextColor(AppSettings.primaryColor);
                    }
                }
            }
        }
    }
}
