/*
 * Receives a page of employers for the list view model and either replaces or extends its
 * employers list. It then tells the view, if one is attached, to redraw.
 */
package app.ellezo.employerlist;

import java.util.List;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.util.Checks;

import com.torlator.csmandroid.ui.career_fair_employer_list.EmployerListViewModel;

import app.callback.ResultCallback;

public final class EmployerListLoadCallback implements ResultCallback {
    
    /**
     * True for a follow-up page that extends the current list; false for a fresh load that
     * replaces it.
     */
    public final boolean append;
    public final EmployerListViewModel screen;
    
    public EmployerListLoadCallback(boolean append, EmployerListViewModel employerListViewModel) {
        this.append = append;
        this.screen = employerListViewModel;
    }
    
    @Override
    public final void onError(ErrorType errorType, JSONObject response) {
        Checks.checkNotNullParameter(errorType, "sympErrorType");
        EmployerListViewModel employerListViewModel = this.screen;
        // A failed load empties the list whatever append is, so the view shows no stale rows
        // beside the error.
        employerListViewModel.employers.clear();
        EmployerListCallback employerListCallback = employerListViewModel.view;
        if (employerListCallback != null) {
            employerListCallback.onError(errorType);
        }
    }
    
    @Override
    public final void onSuccess(int total, Object result) {
        List data = (List) result;
        Checks.checkNotNullParameter(data, "data");
        boolean append = this.append;
        EmployerListViewModel employerListViewModel = this.screen;
        if (!append) {
            employerListViewModel.employers.clear();
        }
        employerListViewModel.employers.addAll(data);
        // itemCount takes the server total, not the list size, so it can exceed the loaded rows;
        // e.g. after two appended pages of 20 with total 57, the list holds 40 and itemCount is
        // 57.
        employerListViewModel.itemCount = total;
        EmployerListCallback employerListCallback = employerListViewModel.view;
        // The model is updated even when no view is attached; only the redraw is skipped.
        if (employerListCallback != null) {
            employerListCallback.onListChanged();
        }
    }
}
