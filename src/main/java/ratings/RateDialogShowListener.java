package ratings;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.json.AppSettings;

/**
 * Colours the rate dialog's buttons with the school's primary colour once it is shown, since the
 * buttons exist only from then on, and holds the Rate button back until a star is picked.
 */
public final class RateDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final FragmentActivity activity;
    public final int kind;

    public RateDialogShowListener(AlertDialog dialog, FragmentActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Button negative = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setTextColor(AppSettings.primaryColor);
        }
        Button positive = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTextColor(AppSettings.primaryColor);
            // Rate is enabled once a star is picked (OnboardingNextListener).
            positive.setEnabled(false);
        }
    }
}
