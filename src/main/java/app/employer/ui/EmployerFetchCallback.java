/*
 * First step of loading an employer: the fetched EventDetail is handed to the repository so its
 * profile fields can be filled. Only the follow-up EmployerLoadedCallback stores the result on the
 * presenter and updates the view.
 */
package app.employer.ui;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.event.EventDetail;
import app.event.EventRepository;
import app.util.Checks;

import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel;

import org.json.JSONObject;

public final class EmployerFetchCallback implements ApiCallback {
    public final ChatRequestViewModel presenter;

    public EmployerFetchCallback(ChatRequestViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");

        // An error in this step goes straight to the view, and no second request is made.
        EmployerDetailView view = this.presenter.view;
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public final void onSuccess(Object data) {
        EventDetail it = (EventDetail) data;
        Checks.checkNotNullParameter(it, "data");
        ChatRequestViewModel presenter = this.presenter;
        EventRepository repository = presenter.repository;
        EmployerLoadedCallback callback = new EmployerLoadedCallback(presenter);
        // getClass only null-checks the repository; the loader itself is static and takes the
        // callback and the detail.
        repository.getClass();
        EventRepository.loadEmployerProfileFields(callback, it);
    }
}
