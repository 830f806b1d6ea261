/*
 * Fills a ResumeBookPresenter from the resume request's reply, or maps a failure to an error type,
 * and notifies the presenter's view when one is attached.
 */
package adapters;

import app.api.ApiClient;
import app.json.JsonWrapper;
import app.ui.adapters.ResumeBookCallbacks;

import com.android.volley.VolleyError;
import com.torlator.csmandroid.ui.resumebook.ResumeBookPresenter;

import org.json.JSONObject;

import resume.Resume;

/**
 * Takes the student's resumes (student/documents of type Resume) into the presenter's list, each
 * row but the last with a divider, then tells the view.
 */
public final class StudentResumesCallback {
    public final ResumeBookPresenter presenter;

    public StudentResumesCallback(ResumeBookPresenter presenter) {
        this.presenter = presenter;
    }

    public void onResponse(Object response) {
        JsonWrapper models = new JsonWrapper((JSONObject) response).getChild("models");
        // The list is cleared first, so a repeated load replaces the old rows instead of appending
        // to them.
        presenter.resumes.clear();
        int count = models.length2();
        for (int i = 0; i < count; i++) {
            Resume resume = Resume.fromJson(models.getChildAt(i));
            // With three resumes, rows 0 and 1 get a divider and row 2 does not.
            resume.showDivider = i < count - 1;
            presenter.resumes.add(resume);
        }
        ResumeBookCallbacks view = presenter.view;
        // The view may be null, so each notification is skipped when none is set.
        if (view != null) {
            view.onResumeListLoaded();
        }
    }

    public void onError(Object error) {
        // Only Volley errors can be classified; anything else is reported as UNKNOWN.
        ApiClient.ErrorType type = error instanceof VolleyError
                ? ApiClient.ApiRequestFactory.toErrorType((VolleyError) error)
                : ApiClient.ErrorType.UNKNOWN;
        ResumeBookCallbacks view = presenter.view;
        if (view != null) {
            view.onError(type);
        }
    }
}
