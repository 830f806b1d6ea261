/*
 * Completes the presenter's interview data after the interview details arrive. The reply becomes
 * the presenter's interview, and a note is copied from the job's matching schedule entry. A blank
 * employer name is filled from the job, and the view is then told the details are loaded. Errors
 * are ignored, so the view hears nothing on failure.
 */
package app.jobdetail.callbacks;

import app.jobs2.InterviewInfo;
import app.jobs2.JobDetail;
import app.jobs2.JobScheduleEntry;
import app.api.ApiClient;
import app.callback.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

import com.torlator.csmandroid.ui.job_detail.JobDetailViewModel;

public final class InterviewDetailCallback implements ApiCallback {
    public final JobDetailViewModel presenter;
    public InterviewDetailCallback(JobDetailViewModel presenter) {
        this.presenter = presenter;
    }
        @Override
        public final void onError(ApiClient.ErrorType sympErrorType, JSONObject jsonData) {
        }
        @Override
        public final void onSuccess(Object data) {
            // matched ends as the entry whose scheduleId equals the interview's, or null once the
            // iterator runs out.
            JobScheduleEntry matched = null;
            Object data2 = data;
            this.presenter.interview = (InterviewInfo) data2;

            String interviewNote = null;
            if (this.presenter.job != null) {
                JobDetail job = this.presenter.job;
                ArrayList<JobScheduleEntry> schedules = job.scheduleEntries;
                if (schedules != null) {
                    Iterator<JobScheduleEntry> iterator = schedules.iterator();

                    // Find the schedule entry that belongs to this interview
                    do {
                        if (!iterator.hasNext()) {
                            matched = null;
                            break;
                        }
                        matched = iterator.next();
                    }
                    while (!matched.scheduleId.equals(((InterviewInfo) data2).scheduleId));

                    if (matched != null) {
                        interviewNote = matched.specialRequests;
                    }
                }
                // Only a non-empty note replaces the interview's own note. A null or empty special
                // request leaves it as received.
                if (interviewNote != null) {
                    if (interviewNote.length() != 0) {
                        InterviewInfo info = this.presenter.interview;
                        if (info != null) {
                            info.note = interviewNote;
                        }
                    }
                }
            }
            // interviewNote is reused here to carry the employer display name. With a job loaded
            // it is overwritten by that name; with no job it is still null and requireNonNull
            // throws.
            if (((InterviewInfo) data2).employerName.length() == 0) {
                InterviewInfo interview = this.presenter.interview;
                if (interview != null) {
                    if (this.presenter.job != null) {
                        JobDetail job = this.presenter.job;
                        interviewNote = job.employerDisplayName;
                    }
                    Objects.requireNonNull(interviewNote);
                    interview
                            .employerName = interviewNote;
                }
            }

            if (this.presenter.view != null) {
                JobDetailResultListener view = this.presenter.view;
                view.onInterviewDetailLoaded();
            }
        }
}
