/*
 * Second stage of the employer detail load: turns the returned EventDetail into a new Employer and
 * hands it to the view model's view as an added item.
 */
package app.ellezo.employerlist;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.event.Employer;
import app.event.EventDetail;
import app.util.Checks;

import com.torlator.csmandroid.ui.career_fair_employer_list.EmployerListViewModel;

import app.callback.ApiCallback;

public final class EmployerDetailLoadCallback implements ApiCallback {
    
    public final EmployerListViewModel screen;
    
    public EmployerDetailLoadCallback(EmployerListViewModel employerListViewModel) {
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
        // The view is required here; a null view fails the check rather than being skipped, as it
        // is in the list callbacks.
        Object view = this.screen.view;
        Checks.checkNotNull(view);
        EmployerListCallback employerListCallback = (EmployerListCallback) view;
        // Fields are copied across under different names: location becomes logoUrl, employerId
        // becomes registrationId, isFull becomes topTenNotified and maxItems becomes
        // individualChatTime.
        Employer employer = new Employer(data.description, data.title);
        String location = data.location;
        Checks.checkNotNullParameter(location, "<set-?>");
        employer.logoUrl = location;
        employer.registrationId = data.employerId;
        employer.topTenNotified = data.isFull;
        employer.individualChatTime = data.maxItems;
        employerListCallback.onItemAdded(employer);
    }
}
