/*
 * Events the employer list view model sends to its view: a load failure, a changed list, one added
 * employer, and top-ten updates for a row by position.
 */
package app.ellezo.employerlist;

import app.api.ApiClient.ErrorType;
import app.event.Employer;

public interface EmployerListCallback {
    
    void onError(ErrorType errorType);
    
    void onItemAdded(Employer employer);
    
    void onListChanged();
    
    void onTopTenIdAssigned(int position, String topTenId);
    
    void onUnmarked(int position);
}
