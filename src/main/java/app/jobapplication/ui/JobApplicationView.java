/*
 * Callbacks the job application screen implements. Each ApiCallback in this package calls one of
 * these after its request, and calls onRequestFailed when the request fails.
 */
package app.jobapplication.ui;

import org.json.JSONObject;

import app.account.UserProfile;
import app.api.ApiClient;

public interface JobApplicationView {

    public void onDataLoaded();
    public void onJobApplicationLoaded();
    public void onFormReady();
    public void onRequestFailed(ApiClient.ErrorType errorType, JSONObject data);
    public void onAttachmentAdded();
    public void onDataRefreshed();
    public void onConflictDismissed();
    public void onSubmitted(UserProfile userProfile);
}
