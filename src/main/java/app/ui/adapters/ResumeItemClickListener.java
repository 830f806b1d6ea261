/*
 * Handles a tap on one resume-book row. When the row's entry lacks a resume name or a resume id,
 * it puts the activity's screen into a selection state keyed by the book id, unless a
 * session-count check shows a dialog instead. When the entry has both, it asks for confirmation in
 * a dialog whose positive button passes the book id to DialogClickListener.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import app.binding.ActivityResumebookBinding;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.resumebook.ResumeBookActivity;

import java.util.ArrayList;

public final class ResumeItemClickListener implements View.OnClickListener {
    public final ResumeBookAdapter adapter;
    /**
     * This is the adapter position of the row. Entries are read at position - 1, so position 0
     * would index -1 and throw. Example: position 3 reads items[2].
     */
    public final int position;
    public final resume.BookEntry resumeItem;

    public ResumeItemClickListener(ResumeBookAdapter resumeBookAdapter, int position, resume.BookEntry bookEntry) {
        this.adapter = resumeBookAdapter;
        this.position = position;
        this.resumeItem = bookEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResumeBookAdapter resumeBookAdapter = this.adapter;
        ArrayList<resume.BookEntry> arrayList = resumeBookAdapter.items;
        boolean visible = true;
        int position = this.position;
        // The emptiness test reads the list entry at position - 1, while the ids used further down
        // come from resumeItem.
        int length = arrayList.get(position - 1).getResumeName().length();
        resume.BookEntry bookEntry = this.resumeItem;
        ResumeBookActivity resumeBookActivity = resumeBookAdapter.activity;
        // Either an empty name or an empty resume id leads into the selection branch. Only an
        // entry with both filled in gets the confirmation dialog.
        if (length == 0 || resumeBookAdapter.items.get(position - 1).getResumeId().length() == 0) {
            String bookId = bookEntry.id;
            resumeBookActivity.getClass();
            // Once CSMApplication.lastRunCount has reached sessionCount, a dialog built from two
            // string resources is shown and the screen is left unchanged.
            if (CSMApplication.lastRunCount >= CSMApplication.sessionCount) {
                dialogs.DialogFactory.create(resumeBookActivity, 2131886709, 2131887081).show();
                return;
            }
            ((ActivityResumebookBinding) resumeBookActivity.getBinding()).selectionHeader.setVisibility(0);
            // clearItem is a late-initialized menu item, so a tap before it is assigned throws
            // UninitializedPropertyAccessException.
            MenuItem menuItem = resumeBookActivity.clearItem;
            if (menuItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clearItem");
                throw null;
            }
            // The clear item stays visible only while contentView is GONE (8); any other
            // visibility hides it.
            if (((ActivityResumebookBinding) resumeBookActivity.getBinding()).contentView.getVisibility() != 8) {
                visible = false;
            }
            menuItem.setVisible(visible);
            androidx.appcompat.app.ActionBar actionBar = resumeBookActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(resumeBookActivity.getString(2131887080));
            }
            // Selection for this book: the search query becomes the book id, and the request
            // adapter's selection is cleared and redrawn.
            resumeBookActivity.setSearchQuery(bookId);
            ResumeBookRequestAdapter resumeBookRequestAdapter = resumeBookActivity.resumeAdapter;
            resumeBookRequestAdapter.selectedItem = null;
            resumeBookRequestAdapter.notifyDataSetChanged();
            ((ActivityResumebookBinding) resumeBookActivity.getBinding()).actionButton.setEnabled(false);
            // The action button is disabled and its background grayed, to match the cleared
            // selection.
            Drawable background = ((ActivityResumebookBinding) resumeBookActivity.getBinding()).actionButton.getBackground();
            Intrinsics.checkNotNullExpressionValue(background, "getBackground(...)");
            resumeBookActivity.setGray(background);
            return;
        }
        String bookId2 = bookEntry.id;
        String resumeId = bookEntry.getResumeId();
        resumeBookActivity.getClass();
        Intrinsics.checkNotNullParameter(resumeId, "resumeId");
        String string = resumeBookActivity.getString(2131887063);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = resumeBookActivity.getString(2131887062);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = resumeBookActivity.getString(2131887060);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = resumeBookActivity.getString(2131886239);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        // The positive button hands the book id to DialogClickListener with kind 0. The negative
        // button uses ResumeBookClickListener kind 0, which adds nothing to the default dismissal.
        DialogClickListener dialogClickListener = new DialogClickListener(bookId2, 0, resumeBookActivity);
        ResumeBookClickListener resumeBookClickListener = new ResumeBookClickListener(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(resumeBookActivity);
        builder.setMessage(string2);
        builder.setTitle(string);
        builder.setPositiveButton(string3, dialogClickListener);
        builder.setNegativeButton(string4, resumeBookClickListener);
        AlertDialog alertDialogCreate = builder.create();
        // Touches outside the dialog do not cancel it, and the show listener recolors the positive
        // button once the buttons exist.
        alertDialogCreate.setCanceledOnTouchOutside(false);
        alertDialogCreate.setOnShowListener(new RedPositiveButtonOnShowListener(alertDialogCreate));
        alertDialogCreate.show();
    }
}
