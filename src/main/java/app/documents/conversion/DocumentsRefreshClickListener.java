/*
 * Handles a button click on the documents screen. Mode 0 reloads the list through the activity.
 * Any other mode asks the activity's view model to refresh with the activity's docSelectMissing
 * value, and does nothing when the view model is not set.
 */
package app.documents.conversion;

import android.view.View;

import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;

public final class DocumentsRefreshClickListener implements View.OnClickListener {
	public final int mode;
	public final DocumentsActivity activity;
	
	public DocumentsRefreshClickListener(DocumentsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		DocumentsActivity activity = this.activity;
		switch (mode) {
			case 0:
				activity.refreshList();
				break;
			default: {
				DocumentsListViewModel viewModel = activity.presenter;
				if (viewModel != null) {
					viewModel.refresh(activity.docSelectMissing);
					break;
				}
				break;
			}
		}
	}
}
