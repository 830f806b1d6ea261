package applicationdetail;

import org.json.JSONObject;

import app.api.ApiClient;

/** The submitted application screen as its presenter's callbacks see it. */
public interface SubmittedApplicationView {
    /** Shows the presenter's detail: its documents, how-to-apply text and withdraw action. */
    void populateDetails();

    void showLoadError();

    /** The student withdrew from the interview; the screen records it and closes. */
    void withdrawFromApplication();

    void onError(ApiClient.ErrorType errorType, JSONObject errorObject);
}
