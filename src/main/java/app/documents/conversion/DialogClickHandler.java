/*
 * Routes a dialog button click to one of two activity actions chosen by kind: kind 0 leaves search
 * mode in a DocumentsActivity, and any other kind backs out of and finishes a
 * NoStudentFromSSOActivity.
 */
package app.documents.conversion;

import android.content.DialogInterface;

import app.mvp.ViewBindingActivity;
import com.torlator.csmandroid.ui.NoStudentFromSSOActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;

public final class DialogClickHandler implements android.content.DialogInterface.OnClickListener {
    // Selects which action this listener performs.
    public final int kind;
    /**
     * Must be the activity type that kind expects; a mismatch fails with a ClassCastException when
     * the button is clicked.
     */
    public final ViewBindingActivity activity;

    public DialogClickHandler(ViewBindingActivity viewBindingActivity, int kind) {
        this.kind = kind;
        this.activity = viewBindingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ViewBindingActivity viewBindingActivity = this.activity;
        switch (this.kind) {
            case 0:
                int unusedIndex = DocumentsActivity.DEFAULT_INDEX;
                ((DocumentsActivity) viewBindingActivity).exitSearchMode();
                break;
            default:
                int unusedValue = NoStudentFromSSOActivity.DEFAULT_VALUE;
                NoStudentFromSSOActivity noStudentActivity = (NoStudentFromSSOActivity) viewBindingActivity;
                // The back handling runs first, and then finish is called on the same activity.
                noStudentActivity.onBackPressed();
                noStudentActivity.finish();
                break;
        }
    }
}
