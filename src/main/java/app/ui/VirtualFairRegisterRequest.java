package app.ui;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.callback.ApiCallback;
import app.event.Employer;
import app.json.JsonWrapper;
import app.util.Checks;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter;

/**
 * Handles the answer to joining an employer's chat queue in a virtual fair: the employer with that
 * registration id is marked as waiting, with the chat request id and wait estimate the server sent.
 */
public final class VirtualFairRegisterRequest implements ApiCallback<JSONObject> {

	public final VirtualFairDetailPresenter presenter;
	public final String registrationId;

	public VirtualFairRegisterRequest(VirtualFairDetailPresenter presenter, String registrationId) {
		this.presenter = presenter;
		this.registrationId = registrationId;
	}

	@Override
	public void onError(ErrorType errorType, JSONObject response) {
		Checks.checkParameterIsNotNull(errorType, "sympErrorType");
		VirtualFairView view = this.presenter.view;
		if (view != null) {
			view.showChatRequestError();
		}
	}

	@Override
	public void onSuccess(JSONObject data) {
		Checks.checkParameterIsNotNull(data, "data");
		JsonWrapper json = new JsonWrapper(data);
		JsonWrapper waitTime = json.getChild("estimatedWaitTime");
		for (Employer employer : this.presenter.participants) {
			if (this.registrationId.equals(employer.registrationId)) {
				employer.setChatStatus("waiting");
				employer.chatRequestId = json.getString("chat_request_id");
				employer.setMinWaitTime(waitTime.getString("min"));
				employer.setMaxWaitTime(waitTime.getString("max"));
			}
		}
		this.presenter.updateHasActiveChat(this.presenter.participants);
		VirtualFairView view = this.presenter.view;
		if (view != null) {
			view.refreshRegistrationList();
		}
	}
}
