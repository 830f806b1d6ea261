/*
 * Passes the id the server returns for a choice back to the view, which updates the list item at
 * the stored position.
 */
package app.ui;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

public final class ChoiceCallback implements ApiCallback<String> {

	public final VirtualFairDetailPresenter presenter;
	/**
	 * Position in the view's list, passed unchanged to updateItemStatus.
	 */
	public final int choice;


	public ChoiceCallback(VirtualFairDetailPresenter presenter, int choice) {
		this.presenter = presenter;
		this.choice = choice;
	}

	/**
	 * A failure leaves the item as it was.
	 */
	@Override
	public void onError(ErrorType errorType, JSONObject response) {
		Checks.checkParameterIsNotNull(errorType, "sympErrorType");
	}

	@Override
	public void onSuccess(String toptedId) {
		Checks.checkParameterIsNotNull(toptedId, "toptedId");
		VirtualFairView view = this.presenter.view;
		if(view != null) {
			view.updateItemStatus(this.choice, toptedId);
		}

	}
}
