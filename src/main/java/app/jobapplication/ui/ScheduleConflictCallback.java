/*
 * Handles a request whose success result is a Boolean. Success calls onAttachmentAdded. The error
 * type OCR_SCHEDULE_CONFLICT calls onConflictDismissed, and every other error calls
 * onRequestFailed.
 */
package app.jobapplication.ui;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import com.torlator.csmandroid.ui.job_application.JobApplicationViewModel;

import app.api.ApiClient;
import app.callback.ApiCallback;

public final class ScheduleConflictCallback implements ApiCallback {
    public final JobApplicationViewModel activity;

    public ScheduleConflictCallback(JobApplicationViewModel activity) {
        this.activity = activity;
    }

    /**
     * The Boolean is unboxed only, and its value does not affect what happens. A null result
     * throws NullPointerException and a non-Boolean throws ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        ((Boolean)result).booleanValue();
        JobApplicationView view = (JobApplicationView)this.activity.view;
        if (view != null) {
            view.onAttachmentAdded();
        }

    }

    @Override
    public void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
        Intrinsics.checkNotNullParameter(sympErrorType, "sympErrorType");
        // Only this one error type is kept out of the general failure path, so the view gets no
        // error data for it.
        if (sympErrorType == ApiClient.ErrorType.OCR_SCHEDULE_CONFLICT) {
            JobApplicationView view = (JobApplicationView)this.activity.view;
            if (view != null) {
                view.onConflictDismissed();
            }
        } else {
            JobApplicationView view = (JobApplicationView)this.activity.view;
            if (view != null) {
                view.onRequestFailed(sympErrorType, json);
            }

        }

    }
}
