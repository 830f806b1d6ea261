/*
 * Completes a mark-interested request. On success it receives the new topTenId and tells the view
 * which row changed. It then records the id and the top-ten flag on the matching employer in the
 * view model's list.
 */
package app.ellezo.employerlist;

import java.util.Iterator;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.event.Employer;
import app.util.Checks;

import com.torlator.csmandroid.ui.career_fair_employer_list.EmployerListViewModel;

import app.callback.ApiCallback;

public final class FavoriteAddCallback implements ApiCallback {
    
    /**
     * Key used to find the employer in the model, so the model update goes by id rather than by
     * the row position.
     */
    public final String employerId;
    public final EmployerListViewModel list;
    public final int position;
    
    public FavoriteAddCallback(EmployerListViewModel employerListViewModel, int position, String employerId) {
        this.list = employerListViewModel;
        this.position = position;
        this.employerId = employerId;
    }
    
    @Override
    public final void onError(ErrorType errorType, JSONObject response) {
        Checks.checkNotNullParameter(errorType, "sympErrorType");
    }
    
    @Override
    public final void onSuccess(Object result) {
        String topTenId = (String) result;
        Checks.checkNotNullParameter(topTenId, "toptedId");
        EmployerListViewModel employerListViewModel = this.list;
        EmployerListCallback employerListCallback = employerListViewModel.view;
        if (employerListCallback != null) {
            // The view is told about the click-time position before the model is updated.
            employerListCallback.onTopTenIdAssigned(this.position, topTenId);
        }
        // Linear search for the first employer whose employerId equals the stored one; with no
        // match, match ends up null and the model is left unchanged.
        Iterator employers = employerListViewModel.employers.iterator();
        Object match;
        while (true) {
            if (!employers.hasNext()) {
                match = null;
                break;
            } else {
                match = employers.next();
                if (Checks.areEqual(((Employer) match).employerId, this.employerId)) {
                    break;
                }
            }
        }
        Employer employer = (Employer) match;
        if (employer != null) {
            employer.topTenId = topTenId;
        }
        if (employer != null) {
            employer.topTen = true;
        }
    }
}
