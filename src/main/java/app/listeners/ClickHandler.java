/*
 * Routes a click by mode: mode 0 opens the job application screen to reschedule an interview, mode
 * 1 posts a request adding a document to a resume book, and any other mode hands an employer to a
 * queue adapter's listener. Target and payload are cast per mode, so callers must pair each mode
 * with the matching types or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.api.ApiEndpoint;
import app.event.Employer;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs2.InterviewInfo;
import app.transport2.DispatchAdapter;
import app.ui.QueueAdapter;
import app.ui.actions.MultiCallback;
import app.ui.adapters.ResumeAddCallback;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailActivity;
import com.torlator.csmandroid.ui.job_application.JobApplicationActivity;
import com.torlator.csmandroid.ui.resumebook.ResumeBookActivity;
import com.torlator.csmandroid.ui.resumebook.ResumeBookPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    /**
     * The activity or adapter the click acts on; its required type depends on mode.
     */
    public final Object target;
    /**
     * Per-mode data: an InterviewInfo, a document id string, or an Employer.
     */
    public final Object payload;

    public ClickHandler(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (this.mode) {
            case 0:
                InterviewInfo interviewInfo = (InterviewInfo) obj;
                InterviewDetailActivity this_rescheduleInterview = (InterviewDetailActivity) obj2;
                Intent intent = new Intent(this_rescheduleInterview, (Class<?>) JobApplicationActivity.class);
                // These extras open the application screen in schedule-only reschedule mode,
                // carrying the interview's current schedule id and time slot.
                intent.putExtra("arg_job_id", interviewInfo.jobId);
                intent.putExtra("arg_is_reschedule", true);
                intent.putExtra("arg_only_schedule", true);
                intent.putExtra("arg_interview_id", interviewInfo.interviewId);
                intent.putExtra("arg_is_resume_collect", false);
                intent.putExtra("arg_original_schedule_id", interviewInfo.scheduleId);
                intent.putExtra("arg_original_time_slot", interviewInfo.timeslot);
                // OCR schedules are forwarded only when the activity's arguments hold them;
                // otherwise the extra stays absent.
                if (this_rescheduleInterview.arguments.containsKey("arg_ocr_schedules")) {
                    intent.putStringArrayListExtra("arg_ocr_schedules", this_rescheduleInterview.arguments.getStringArrayList("arg_ocr_schedules"));
                }
                this_rescheduleInterview.startActivity(intent);
                this_rescheduleInterview.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                return;
            case 1:
                ResumeBookActivity this_onResumeBookUpdated = (ResumeBookActivity) obj2;
                ResumeBookPresenter resumeBookPresenter = this_onResumeBookUpdated.presenter;
                // With no presenter the click is ignored.
                if (resumeBookPresenter != null) {
                    // The current search query serves as the book id, both in the JSON body and in
                    // the URL.
                    String str2 = this_onResumeBookUpdated.getSearchQuery();
                    String str = (String) obj;
                    ResumeAddCallback apiCallback = new ResumeAddCallback(resumeBookPresenter, str2, str);
                    // Throws if the presenter has no repository, before any request is built.
                    resumeBookPresenter.repository.getClass();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("documentId", str);
                        jSONObject.put("bookId", str2);
                    } catch (JSONException e) {
                        // JSONObject.put fails only on a null key or a non-finite number, so the
                        // exception is rethrown unchecked rather than declared.
                        throw ClickHandler.<RuntimeException>sneakyThrow(e);
                    }
                    String url = ApiEndpoint.URL_ADD_TO_RESUME_BOOK.format(str2);
                    JsonObjectRequest.JsonObjectRequestBuilder jsonObjectRequestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
                    jsonObjectRequestBuilder.authErrorEnabled = true;
                    jsonObjectRequestBuilder.method = 1;
                    jsonObjectRequestBuilder.jsonBody = jSONObject;
                    // Both listeners wrap the same ResumeAddCallback, so the presenter hears
                    // success and failure through one object.
                    jsonObjectRequestBuilder.responseListener = new DispatchAdapter(apiCallback, 11);
                    jsonObjectRequestBuilder.errorListener = new MultiCallback(apiCallback, 6);
                    NetworkConfig.prepareSecureRequest(jsonObjectRequestBuilder.build(), false);
                    return;
                }
                return;
            default:
                Employer employer = (Employer) obj;
                ((QueueAdapter) obj2).listener.onEmployerSelected(employer);
                return;
        }
    }

    // Rethrows a checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception object is thrown as is; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
