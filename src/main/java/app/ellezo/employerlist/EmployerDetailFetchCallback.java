/*
 * First step of a two-stage load. When event detail arrives, it asks the repository to load the
 * employer profile fields for that detail. It passes an EmployerDetailLoadCallback bound to the
 * same view model so that the second stage can reach its view. On an error only the type is
 * null-checked and no further request is made.
 */
package app.ellezo.employerlist;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.event.EventDetail;
import app.event.EventRepository;
import app.util.Checks;

import com.torlator.csmandroid.ui.career_fair_employer_list.EmployerListViewModel;

import app.callback.ApiCallback;

public final class EmployerDetailFetchCallback implements ApiCallback {
    
    public final EmployerListViewModel screen;
    
    public EmployerDetailFetchCallback(EmployerListViewModel employerListViewModel) {
        this.screen = employerListViewModel;
    }
    
    @Override
    public final void onError(ErrorType errorType, JSONObject response) {
        Checks.checkNotNullParameter(errorType, "sympErrorType");
    }
    
    @Override
    public final void onSuccess(Object result) {
        EventDetail data = (EventDetail) result;
        Checks.checkNotNullParameter(data, "data");
        EmployerListViewModel employerListViewModel = this.screen;
        EventRepository eventRepository = employerListViewModel.repository;
        EmployerDetailLoadCallback employerDetailLoadCallback = new EmployerDetailLoadCallback(employerListViewModel);
        eventRepository.getClass();
        // The fetched detail itself is the input to the second request.
        EventRepository.loadEmployerProfileFields(employerDetailLoadCallback, data);
    }
}
