package entry;

import android.content.DialogInterface;
import android.content.Intent;

import com.torlator.csmandroid.ui.entry.EntryActivity;
import com.torlator.csmandroid.ui.main.MainActivity;

/**
 * Positive button of the entry screen's dialogs. Kind 0 answers the dialog shown when a link
 * belongs to another school than the signed-in one: the link is dropped and the signed-in user
 * goes on to the main screen.
 */
public final class EntryDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EntryActivity activity;

    public EntryDialogListener(int kind, EntryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EntryActivity entryActivity = this.activity;
        entryActivity.setAlertShown(false);
        Intent intent = new Intent(entryActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        entryActivity.startActivity(intent);
        entryActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        entryActivity.finish();
    }
}
