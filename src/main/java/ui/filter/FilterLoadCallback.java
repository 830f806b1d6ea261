/*
 * Receives the loaded filter form schema, stores it on the view model and, when a view is
 * attached, tells that view to reset.
 */
package ui.filter;

import app.api.ApiClient;
import app.event.FormSchema;

import app.callback.ApiCallback;

import com.torlator.csmandroid.ui.employer_filter.EmployerFilterViewModel;

import org.json.JSONObject;

public final class FilterLoadCallback implements ApiCallback {

    public final EmployerFilterViewModel viewModel;

    public FilterLoadCallback(EmployerFilterViewModel employerFilterViewModel) {
        this.viewModel = employerFilterViewModel;
    }

    @Override
    public final void onError(ApiClient.ErrorType errorType, JSONObject jSONObject) {
    }

    @Override
    public final void onSuccess(Object obj) {
        FormSchema formSchema = (FormSchema) obj;
        EmployerFilterViewModel employerFilterViewModel = this.viewModel;
        // Assigned before onReset is called, so the new schema is already on the view model during
        // that call.
        employerFilterViewModel.filter = formSchema;
        FilterResultCallback resultCallback = employerFilterViewModel.view;
        if (resultCallback != null) {
            resultCallback.onReset();
        }
    }
}
