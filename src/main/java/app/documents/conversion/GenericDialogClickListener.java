/*
 * Handles confirmation buttons on four screens, chosen by mode. Mode 0 deletes the selected
 * documents, mode 1 refocuses the login field and schedules follow-up work, and mode 2 applies
 * profile edits. Any other mode leaves the SSO error screen. The target must be of the type its
 * mode expects, or the cast fails.
 */
package app.documents.conversion;

import android.content.DialogInterface;

import app.documents.DocumentStore;
import app.runnable.DispatchRunnable;
import app.ui.VirtualFairProfileFragment;
import app.util.Checks;

import com.torlator.csmandroid.ui.NoStudentFromSSOActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsAdapter;
import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;
import com.torlator.csmandroid.ui.login.LoginActivity;

import java.util.ArrayList;

public final class GenericDialogClickListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final Object target;
	
	public GenericDialogClickListener(Object target, int mode) {
		this.target = target;
		this.mode = mode;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Object target = this.target;
		switch (mode) {
			case 0: {
				DocumentsActivity activity = (DocumentsActivity) target;
				// Casting null succeeds, so this call is what throws NullPointerException for a
				// null target.
				activity.getClass();
				// Collect the ids of the documents selected in both lists
				ArrayList<String> list = new ArrayList<>();
				// Ids from the main adapter come first, then ids from the full-list adapter; an id
				// selected in both lists is added twice.
				for (DocumentsAdapter.DocumentItem item : activity.getAdapter().selected) {
					DocumentStore.Document document = item.document;
					Checks.checkNotNull(document);
					list.add(document.documentId);
				}
				// The field is tested first because the full-list adapter may not have been
				// created yet.
				if (activity.fullListAdapter != null) {
					for (DocumentsAdapter.DocumentItem item : activity.getFullListAdapter().selected) {
						DocumentStore.Document item2 = item.document;
						Checks.checkNotNull(item2);
						list.add(item2.documentId);
					}
				}
				DocumentsListViewModel viewModel = activity.presenter;
				if (viewModel != null) {
					// Without a view model, the collected ids are dropped and nothing is deleted.
					viewModel.deleteItems(list);
					break;
				}
				break;
			}
			case 1: {
				LoginActivity activity2 = (LoginActivity) target;
				activity2.getBinding().loginInput.requestFocus();
				// The runnable runs 200 ms later through the view's message queue, after focus has
				// been requested.
				activity2.getBinding().loginInput.postDelayed(new DispatchRunnable(activity2, 3), 200L);
				break;
			}
			case 2:
				VirtualFairProfileFragment fragment = (VirtualFairProfileFragment) target;
				fragment.applyProfileChanges();
				break;
			default:
				NoStudentFromSSOActivity activity4 = (NoStudentFromSSOActivity) target;
				activity4.onBackPressed();
				activity4.finish();
				break;
		}

	}
}
