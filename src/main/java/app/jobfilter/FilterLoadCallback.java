/*
 * Handles the filter-tree API result for a JobFilterViewModel: success stores the tree in its
 * filters field, and both success and error tell the attached view, if any, to refresh.
 */
package app.jobfilter;

import app.api.ApiClient;
import app.callback.ApiCallback;
import app.filter.FilterTree;

import com.torlator.csmandroid.ui.job_filter.JobFilterViewModel;

import org.json.JSONObject;

public final class FilterLoadCallback implements ApiCallback {
    public final JobFilterViewModel viewModel;

    public FilterLoadCallback(JobFilterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object data) {
        FilterTree filterTree = (FilterTree) data;
        JobFilterViewModel jobFilterViewModel = this.viewModel;
        jobFilterViewModel.filters = filterTree;
        // The view must implement FilterDataCallback, or this cast throws ClassCastException.
        FilterDataCallback mView = (FilterDataCallback) jobFilterViewModel.view;
        if (mView != null) {
            mView.onDataChanged();
        }
    }

    /**
     * On error, filters keeps its previous value.
     */
    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject responseObject) {
        FilterDataCallback mView = (FilterDataCallback) this.viewModel.view;
        if (mView != null) {
            mView.onDataChanged();
        }
    }
}
