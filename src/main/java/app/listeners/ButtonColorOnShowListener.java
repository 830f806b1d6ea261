/*
 * Tints the positive button of an alert dialog cardinal red once the dialog is shown, resolving
 * the color through the activity as context.
 */
package app.listeners;

import androidx.core.content.ContextCompat;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailActivity;

public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
    public final InterviewDetailActivity activity;
    public final AlertDialog dialog;

    public ButtonColorOnShowListener(AlertDialog alertDialog, InterviewDetailActivity interviewDetailActivity) {
        this.dialog = alertDialog;
        this.activity = interviewDetailActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This runs in onShow because getButton yields the button only after the dialog is shown;
        // -1 is DialogInterface.BUTTON_POSITIVE.
        this.dialog.getButton(-1).setTextColor(ContextCompat.getColor(this.activity, R.color.cardinal_red));
    }
}
