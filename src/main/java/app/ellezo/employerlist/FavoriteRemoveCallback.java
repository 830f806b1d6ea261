/*
 * Completes an unmark request. On success it tells the view that the row at the stored position
 * was unmarked. It then clears the topTenId and the top-ten flag on the employer whose topTenId
 * matches.
 */
package app.ellezo.employerlist;

import java.util.Iterator;

import org.json.JSONObject;

import app.api.ApiClient.ErrorType;
import app.event.Employer;
import app.util.Checks;

import com.torlator.csmandroid.ui.career_fair_employer_list.EmployerListViewModel;

import app.callback.ApiCallback;

public final class FavoriteRemoveCallback implements ApiCallback {
    
    /**
     * Holds the topTenId passed to the constructor; the search below compares it with each
     * employer's topTenId.
     */
    public final String employerId;
    public final EmployerListViewModel list;
    public final int position;
    
    public FavoriteRemoveCallback(EmployerListViewModel employerListViewModel, int position, String topTenId) {
        this.list = employerListViewModel;
        this.position = position;
        this.employerId = topTenId;
    }
    
    @Override
    public final void onError(ErrorType errorType, JSONObject response) {
        Checks.checkNotNullParameter(errorType, "sympErrorType");
    }
    
    @Override
    public final void onSuccess(Object result) {
        ((Boolean) result).getClass();
        // The success value is only cast to Boolean and null-checked; true and false are handled
        // the same way.
        EmployerListViewModel employerListViewModel = this.list;
        EmployerListCallback employerListCallback = employerListViewModel.view;
        if (employerListCallback != null) {
            employerListCallback.onUnmarked(this.position);
        }
        // Only the first employer whose topTenId equals the stored id is reset; no match leaves
        // the list unchanged.
        Iterator employers = employerListViewModel.employers.iterator();
        Object match;
        while (true) {
            if (!employers.hasNext()) {
                match = null;
                break;
            } else {
                match = employers.next();
                if (Checks.areEqual(((Employer) match).topTenId, this.employerId)) {
                    break;
                }
            }
        }
        Employer employer = (Employer) match;
        if (employer != null) {
            employer.topTenId = "";
        }
        if (employer != null) {
            employer.topTen = false;
        }
    }
}
