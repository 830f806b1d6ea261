package callback;

import com.android.volley.Response;

import org.json.JSONObject;

import app.jobdetail.callbacks.InterviewDetailCallback;
import app.jobs2.InterviewInfo;

/**
 * Response listener for one interview of the job detail screen: the response is read into an
 * InterviewInfo with the requested id, which goes to the callback.
 */
public final class SuccessCallback implements Response.Listener<JSONObject> {
    public final InterviewDetailCallback callback;
    public final String interviewId;

    public SuccessCallback(InterviewDetailCallback callback, String interviewId) {
        this.callback = callback;
        this.interviewId = interviewId;
    }

    @Override
    public void onResponse(JSONObject response) {
        InterviewInfo interview = new InterviewInfo(this.interviewId);
        interview.fillFromJson(response);
        this.callback.onSuccess(interview);
    }
}
