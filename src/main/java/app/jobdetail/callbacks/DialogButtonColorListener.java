/*
 * Colours a dialog's positive button dark red when the dialog appears, using the host as the
 * context for the colour lookup. The type decides what the host must be: 0 means a
 * JobDetailActivity, and any other value means a VirtualFairChatsFragment.
 */
package app.jobdetail.callbacks;

import androidx.core.content.ContextCompat;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.ui.VirtualFairChatsFragment;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;

public final class DialogButtonColorListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Object host;
    public final int type;

    public DialogButtonColorListener(AlertDialog dialog, Object host, int type) {
        this.type = type;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The dialog's buttons can only be reached once it is shown, which is why this runs in
        // onShow. A host that does not match the type fails its cast.
        switch (type) {
        case 0:
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor((JobDetailActivity) host, R.color.darkestRed));
            break;
        default:
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(((VirtualFairChatsFragment) host).v0(),
                        R.color.darkestRed));
            break;
        }
    }
}
