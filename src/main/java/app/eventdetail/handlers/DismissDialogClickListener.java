/*
 * Dismisses the bottom sheet dialog it was built with when its view is tapped.
 */
package app.eventdetail.handlers;

import android.view.View;

/**
 * Closes the bottom sheet dialog.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final int kind;

    public DismissDialogClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View clickView) {
        // Kind 0 and every other kind end in dismiss(), so the kind value does not change the
        // result.
        switch (kind) {
            case 0:
                dialog.dismiss();

                break;
            default:
                dialog.dismiss();
        }
    }

}
