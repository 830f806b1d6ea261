/*
 * Dialog button listener whose behavior is chosen by kind. ResumeItemClickListener passes 0 for
 * its negative button. For kind 0 and every other kind, onClick changes no state, so the click
 * only gets the dialog's default dismissal.
 */
package app.ui.adapters;

import android.content.DialogInterface;

import com.torlator.csmandroid.ui.resumebook.ResumeBookActivity;

public final class ResumeBookClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ResumeBookClickListener(int kind) {
        this.kind = kind;
    }

    private final void ignoreClick(DialogInterface dialog, int which) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                int position = ResumeBookActivity.initialPosition;
                break;
        }
    }
}
