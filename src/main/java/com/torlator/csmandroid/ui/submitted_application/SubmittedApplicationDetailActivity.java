/*
 * Shows a submitted job application: its attached documents, an optional how-to-apply summary and,
 * inside the withdraw window, a withdraw button. onStart builds an InterviewInfo2 from the launch
 * arguments, stores it on the presenter and sends a secure JSON request for that detail.
 * populateDetails renders whatever detail the presenter currently holds. withdrawFromApplication
 * relabels the job in the shared CSMApplication caches, shows a toast and leaves the screen. The
 * presenter's detail, the launch arguments and the static CSMApplication fields are the state
 * these methods share.
 */
package com.torlator.csmandroid.ui.submitted_application;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import app.account.UserProfile;
import app.ellezo.employerlist.ActionClickListener;
import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.api.LinkHelper;
import applicationdetail.DetailCallback;
import applicationdetail.SubmittedApplicationView;
import app.eventdetail.handlers.ClickAction;
import app.binding.ConstraintPanelBinding;
import app.json.DateUtils;
import callbacks.ErrorCallback;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs2.InterviewInfo2;
import app.jobs2.ItemState;
import app.jobs2.Job;
import app.jobs2.JobRequests;
import app.jobs2.JobStatusFlags;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;
import app.handlers.ResponseHandler;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

import java.util.Arrays;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * The view binding comes from ActivityBindingInflater.INFLATER, passed to the base class in the
 * constructor; the activity also acts as the presenter's view.
 */
public final class SubmittedApplicationDetailActivity extends PresenterActivity<SubmittedApplicationPresenter, SubmittedApplicationView, ConstraintPanelBinding> implements SubmittedApplicationView {

    @Override
    public final PresenterFactory<SubmittedApplicationPresenter> createPresenterFactory() {
        // The repository comes from a holder and is handed to the factory, which gives it to every
        // presenter it creates.
        JobRequests repository = JobRequests.Holder.get();
        return new SubmittedApplicationPresenter.Factory(repository);
    }

    public SubmittedApplicationDetailActivity() {
        super(ActivityBindingInflater.INFLATER);
    }

    @Override
    public final void populateDetails() {
        SubmittedApplicationPresenter currentPresenter = presenter;
        // Nothing is rendered while there is no presenter or no detail, for example before onStart
        // has assigned one.
        if ((currentPresenter != null ? currentPresenter.detail : null) != null) {
            InterviewInfo2 object = currentPresenter.detail;
            Intrinsics.checkNotNull(object);

            // Removes the old attachment rows first, so calling this again does not duplicate the
            // buttons.
            getBinding().rightLayout.removeAllViews();
            for (InterviewInfo2.PdfFileInfo attachment : object.items) {

                View view = LayoutInflater.from(this).inflate(R.layout.attachment_button, null);

                String shortLabel = attachment.typeLabel;

                // Known type labels are replaced by localized strings; any other label is shown as
                // it came. "Other Documents" and "Other" both map to the same string.
                switch(shortLabel) {
                    case "Other Documents":
                        shortLabel = getString(R.string.apply_document_other);
                        break;
                    case "Transcript":
                        shortLabel = getString(R.string.apply_document_transcript);
                        break;
                    case "Other":
                        shortLabel = getString(R.string.apply_document_other);
                        break;
                    case "Writing Sample":
                        shortLabel = getString(R.string.apply_document_writing_sample);
                        break;
                    case "Resume":
                        shortLabel = getString(R.string.apply_document_resume);
                        break;
                    case "Cover Letter":
                        shortLabel = getString(R.string.apply_document_cover_letter);
                        break;
                    case "Student Employment Application":
                        shortLabel = getString(R.string.apply_document_student_employment_application);
                        break;
                }

                Intrinsics.checkNotNull(shortLabel);
                ((TextView) view.findViewById(R.id.attachment_description)).setText(shortLabel);

                // An empty title falls back to the file label, so each row shows some name.
                String dispName = attachment.title;
                if (dispName.length() > 0) {
                    ((TextView) view.findViewById(R.id.attachment_name)).setText(dispName);
                } else {
                    ((TextView) view.findViewById(R.id.attachment_name)).setText(attachment.fileLabel);
                }

                // Each row gets its own click handler, built with code 3, this context and that
                // row's attachment.
                view.setOnClickListener(new ClickAction(3, (Context)this, attachment));
                getBinding().rightLayout.addView(view);
            }
            // The summary text view lives in the left panel, so an empty summary hides the whole
            // panel instead of showing a blank field.
            if (object.summary.length() > 0) {
                getBinding().leftLayout.setVisibility(View.VISIBLE);
                getBinding().titleText.setText(object.summary);
            } else {
                getBinding().leftLayout.setVisibility(View.GONE);
            }

            TextView view = getBinding().titleText;
            UserProfile userPrefs = CSMApplication.Companion.getUserProfile(this);
            // Links in the summary are processed with the signed-in user's id, which is null when
            // there is no profile, and with the detail's id.
            LinkHelper.linkifyText(view, userPrefs != null ? userPrefs.id : null, object.id);
            // Withdrawing is only offered for an interview inside its withdraw window
            if (object.interviewId.length() == 0) {
                getBinding().contentLayout.setVisibility(View.GONE);
            } else if (object.startDate != null && object.endDate != null && (new Date().after(object.endDate) || new Date().before(object.startDate))) {
                getBinding().contentLayout.setVisibility(View.GONE);
            } else {
                getBinding().contentLayout.setVisibility(View.VISIBLE);
                // The withdraw action is attached only in this visible branch; the listener is
                // built with code 8.
                getBinding().actionButton.setOnClickListener(new ActionClickListener(this, 8));
            }

        }
    }

    @Override
    public final void showLoadError() {
        // Reports a failed load with a long toast; the screen stays open.
        Toast.makeText((Context)this, (CharSequence)getString(R.string.loading_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void withdrawFromApplication() {
        // Without a job id no cached state changes, but the toast and back navigation below still
        // run.
        String jobIdArg = arguments.getString("arg_job_id", "");
        if (jobIdArg.length() > 0) {

            String jobId = arguments.getString("arg_job_id", "");
            // When no status lists are cached, only the shared current-job state below is updated.
            JobStatusFlags statusFlags = CSMApplication.pendingJobListener;
            if (statusFlags != null) {
                // Update the job's entry in each cached status list
                Job appliedJob = null;
                // Only the first matching job in each list is relabeled. The same search repeats
                // over the six lists, so a job that appears in several lists is relabeled in each
                // of them.
                for (Job job : statusFlags.applied) {
                    if (Intrinsics.areEqual(job.jobId, jobId)) {
                        appliedJob = job;
                        break;
                    }
                }
                if (appliedJob != null) {
                    appliedJob.qualification.setLabel("Campus Interviews");
                }

                Job interviewingJob = null;
                for (Job job : statusFlags.interviewing) {
                    if (Intrinsics.areEqual(job.jobId, jobId)) {
                        interviewingJob = job;
                        break;
                    }
                }
                if (interviewingJob != null) {
                    interviewingJob.qualification.setLabel("Campus Interviews");
                }

                Job offeredJob = null;
                for (Job job : statusFlags.offered) {
                    if (Intrinsics.areEqual(job.jobId, jobId)) {
                        offeredJob = job;
                        break;
                    }
                }
                if (offeredJob != null) {
                    offeredJob.qualification.setLabel("Campus Interviews");
                }

                Job rejectedJob = null;
                for (Job job : statusFlags.rejected) {
                    if (Intrinsics.areEqual(job.jobId, jobId)) {
                        rejectedJob = job;
                        break;
                    }
                }
                if (rejectedJob != null) {
                    rejectedJob.qualification.setLabel("Campus Interviews");
                }

                Job withdrawnJob = null;
                for (Job job : statusFlags.withdrawn) {
                    if (Intrinsics.areEqual(job.jobId, jobId)) {
                        withdrawnJob = job;
                        break;
                    }
                }
                if (withdrawnJob != null) {
                    withdrawnJob.qualification.setLabel("Campus Interviews");
                }

                Job archivedJob = null;
                for (Job job : statusFlags.archived) {
                    if (Intrinsics.areEqual(job.jobId, jobId)) {
                        archivedJob = job;
                        break;
                    }
                }
                if (archivedJob != null) {
                    archivedJob.qualification.setLabel("Campus Interviews");
                }
            }

            // The shared current-job state is created with this job id only when none exists yet.
            if (CSMApplication.currentJob == null) {
                CSMApplication.currentJob = new ItemState(jobId);
            }

            ItemState currentJob = CSMApplication.currentJob;
            Intrinsics.checkNotNull(currentJob);
            currentJob.note = "Campus Interviews";
        }

        Toast.makeText((Context)this, (CharSequence)getString(R.string.has_with_application), Toast.LENGTH_LONG).show();
        // Goes through the overridden onBackPressed, so the custom exit animation also plays after
        // withdrawing.
        this.onBackPressed();
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject jsonErrorObject) {
        // Errors are not shown on this screen
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the replacement animation applies to this closing
        // transition.
        this.overridePendingTransition(2130772044, R.anim.join_right_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar from the binding becomes the action bar, which gives it the up arrow and the
        // title set in onStart.
        this.setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, including the animation; the item is still passed on to
        // super.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the detail is rebuilt and fetched
        // again each time.
        String jobIdArg = arguments.getString("arg_job_id", "");
        if (jobIdArg.length() > 0) {
            String jobId = arguments.getString("arg_job_id", "");
            InterviewInfo2 detail = new InterviewInfo2(jobId);
            // Missing window arguments reach the date parser as empty strings.
            detail.startDate = DateUtils.Companion.parseDate(arguments.getString("arg_withdraw_start", ""));
            detail.endDate = DateUtils.Companion.parseDate(arguments.getString("arg_withdraw_end", ""));
            detail.interviewId = arguments.getString("arg_interview_id", "");
            String howToApply = arguments.getString("arg_how_to_apply", "");
            // When no how-to-apply text is passed, the detail keeps its default summary.
            if (howToApply.length() > 0) {
                detail.summary = arguments.getString("arg_how_to_apply", "");
            }

            SubmittedApplicationPresenter currentPresenter = presenter;
            if (currentPresenter != null) {
                currentPresenter.detail = detail;
            }

            // With no presenter, no request is sent.
            if (currentPresenter != null) {
                InterviewInfo2 requestDetail = currentPresenter.detail;
                if (requestDetail != null) {
                    DetailCallback callback = new DetailCallback(currentPresenter);
                    // The request URL is built from the detail's id.
                    String url = ApiEndpoint.URL_JOB_APP_DETAIL.format(requestDetail.id);
                    JsonObjectRequest.Builder builder = new JsonObjectRequest.Builder(url);
                    builder.secure = true;
                    // The success handler is given the detail and the callback; the error handler
                    // wraps the same callback.
                    builder.onSuccess = new ResponseHandler(1, requestDetail, callback);
                    builder.onError = new app.event.ResponseCallback(callback, 8);
                    // The built request is handed to the secure request setup with false as its
                    // flag.
                    NetworkConfig.prepareSecureRequest(builder.build(), false);
                }
            }

        }
        String jobName = arguments.getString("arg_job_name", "");
        if (jobName.length() > 0) {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                String titleFormat = this.getString(R.string.apply_application);
                // The job name is the only format argument, inserted into the apply_application
                // string; with no name, a generic title is used instead.
                actionBar.setTitle((CharSequence)String.format(titleFormat, Arrays.copyOf(new Object[]{arguments.getString("arg_job_name")}, 1)));
            }
        } else {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(this.getString(R.string.feature_title_submitted_job_application));
            }
        }

    }
}
