package entry;

import android.content.DialogInterface;

import com.torlator.csmandroid.ui.entry.EntryActivity;

/**
 * Button of the entry screen's network error dialog: without a connection the app cannot go on,
 * so the entry screen is closed.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final EntryActivity activity;
    public final int state;

    public DialogClickListener(EntryActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
