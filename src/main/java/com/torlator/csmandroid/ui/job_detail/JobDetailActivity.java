/*
 * Loads one job and redraws the whole screen from it whenever the data changes. onStart calls
 * loadJob, which shows a progress dialog and asks JobRequests for the job with an
 * InterviewLoadCallback on the view model; onInterviewLoaded or onInterviewLoadFailed closes that
 * dialog. showJob fills the text sections and then calls the section helpers, most of which hide
 * their section when its data is empty. onContentRefresh clears the view model's job and interview
 * before loading again, and onDeclineSuccess redraws by calling onInterviewLoaded. The interview
 * rows are shown by onInterviewDetailLoaded and hidden on every showJob, so they must follow the
 * job's redraw.
 */
package com.torlator.csmandroid.ui.job_detail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

import java.util.ArrayList;
import java.util.Date;

import app.account.UserProfile;
import app.api.ImageUtils;
import app.api.LinkHelper;
import app.binding.DetailScreenBinding;
import app.click.DispatchingClickListener;
import app.click2.ActionClickListener;
import app.click2.ActionClickListener2;
import app.ellezo.ui.ClickHandler;
import app.employer.ui.EventClickListener;
import app.eventdetail.handlers.ClickAction;
import app.eventdetail.handlers.GlobalLayoutHandler;
import app.jobdetail.callbacks.DescriptionLayoutListener;
import app.jobdetail.callbacks.FavoriteCallback;
import app.jobdetail.callbacks.ImageLoadCallback;
import app.jobdetail.callbacks.InterviewLoadCallback;
import app.jobdetail.callbacks.JobDetailActionListener;
import app.jobdetail.callbacks.JobDetailResultListener;
import app.jobdetail.callbacks.JobLocationClickListener;
import app.jobdetail.callbacks.UnfavoriteCallback;
import app.jobs2.InterviewInfo;
import app.jobs2.JobDetail;
import app.jobs2.JobRequests;
import app.jobs2.JobScheduleEntry;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;
import settings.SystemSettings;

/**
 * Job detail screen. It loads the job named by the "job_id" extra and shows it, with the actions
 * the job allows: apply or get scheduled, see the submitted application, favorite the job, follow
 * the employer, set a reminder for the job's start, and open, add to the calendar, decline or undo
 * the decline of a scheduled interview. It is its own JobDetailResultListener, the view type of
 * JobDetailViewModel.
 */
public final class JobDetailActivity extends PresenterActivity<JobDetailViewModel, JobDetailResultListener, DetailScreenBinding>
        implements JobDetailResultListener {
    public static final int DEFAULT_POSITION = 0;

    public JobDetailActivity() {
        super(DetailScreenBinding::inflate);
    }

    @Override
    public final PresenterFactory<JobDetailViewModel> createPresenterFactory() {
        // The view model is created with JobRequests' shared instance.
        return new JobDetailViewModel.Factory(JobRequests.getInstance());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toolbar title stays blank; the job's title is shown in the content instead.
            actionBar.setTitle("");
        }
        // The content stays hidden until showJob has a job to fill it with, so an empty layout
        // never shows behind the progress dialog.
        getBinding().scrollView.setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The job is loaded each time the screen shows, so that coming back from applying,
        // scheduling or the interview shows the job as it now stands.
        loadJob();
    }

    private void loadJob() {
        JobDetailViewModel viewModel = presenter;
        String jobId = arguments.getString("job_id", "");
        // With no view model or an empty job_id nothing is requested and no dialog is shown, so
        // there is nothing to dismiss.
        if (viewModel == null || jobId.length() == 0) {
            return;
        }
        // The dialog is closed in onInterviewLoaded and in onInterviewLoadFailed.
        showDialog();
        JobRequests.loadJobDetail(new InterviewLoadCallback(viewModel), jobId);
    }

    @Override
    public final void onContentRefresh() {
        JobDetailViewModel viewModel = presenter;
        if (viewModel != null) {
            // Both are cleared first so that, until the reload answers, onInterviewLoaded,
            // onInterviewDetailLoaded and showFavorite find null and draw nothing old.
            viewModel.job = null;
            viewModel.interview = null;
        }
        loadJob();
    }

    @Override
    public final void onInterviewLoaded() {
        // The dialog is closed before the null check so it does not stay open when no job is there
        // to show.
        dismissDialog();
        JobDetailViewModel viewModel = presenter;
        if (viewModel == null || viewModel.job == null) {
            return;
        }
        showJob(viewModel.job);
    }

    @Override
    public final void onInterviewLoadFailed() {
        dismissDialog();
        Toast.makeText(this, getString(R.string.job_detail_load_error), Toast.LENGTH_LONG).show();
        // A failed load leaves the screen, going through this class's onBackPressed with its slide
        // animation.
        onBackPressed();
    }

    @Override
    public final void onInterviewDetailLoaded() {
        JobDetailViewModel viewModel = presenter;
        if (viewModel == null || viewModel.interview == null) {
            return;
        }
        InterviewInfo interview = viewModel.interview;
        DetailScreenBinding binding = getBinding();
        // showSchedules hides eventRow and eventFooterRow on every showJob, so these rows only
        // stay visible when this runs after the job has been drawn.
        binding.eventRow.setVisibility(View.VISIBLE);
        binding.eventText.setText(interview.buildDetailText(this));
        binding.eventText.setOnClickListener(new ActionClickListener2(4, this, interview));
        binding.eventFooterRow.setVisibility(View.VISIBLE);
        binding.eventFooterRow.setOnClickListener(new app.eventdetail.handlers.ActionClickListener(2, interview, this));
    }

    @Override
    public final void onFavoriteChanged(boolean newState) {
        // The favorite row is redrawn from job.favorite; only a change to the favorited state gets
        // a toast, a removal is silent.
        showFavorite();
        if (newState) {
            Toast.makeText(this, getString(R.string.job_detail_favorited), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onWithdrawChanged(boolean newState) {
        // Same redraw as onFavoriteChanged, with no toast for either state.
        showFavorite();
    }

    @Override
    public final void onDeclineSuccess() {
        Toast.makeText(this, getString(R.string.job_detail_declined), Toast.LENGTH_LONG).show();
        // The job is redrawn from the view model as it stands; that redraw hides the interview
        // rows again through showSchedules.
        onInterviewLoaded();
    }

    @Override
    public final void onActionError() {
        Toast.makeText(this, getString(R.string.job_detail_action_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Fills every section from the job. Sections whose data is empty are hidden, so a job shown
     * again after an action is redrawn from scratch.
     */
    private void showJob(JobDetail job) {
        DetailScreenBinding binding = getBinding();
        binding.scrollView.setVisibility(View.VISIBLE);

        binding.titleLabel.setText(job.positionTitle);
        binding.jobCompany.setText(job.employerDisplayName);
        // An empty logo field hides the view, so a logo from an earlier draw does not stay.
        if (job.employerLogo.length() > 0) {
            binding.logoImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(ImageUtils.buildImageRequest(job.employerLogo)).into(binding.logoImage);
        } else {
            binding.logoImage.setVisibility(View.GONE);
        }
        // The employer picture comes from the employer profile; when it cannot be loaded the photo
        // takes its place (ImageLoadCallback).
        if (job.logo != null && job.logo.length() > 0) {
            binding.mapImage.setVisibility(View.VISIBLE);
            binding.photoImage.setVisibility(View.GONE);
            Glide.with(this).load(ImageUtils.buildImageRequest(job.logo)).listener(new ImageLoadCallback(this)).into(binding.mapImage);
        } else {
            binding.mapImage.setVisibility(View.GONE);
        }

        // statusText returns an empty string when no status applies, and showText then hides the
        // line.
        showText(binding.statusText, statusText(job));

        if (job.locationLabel.length() > 0) {
            binding.locationRow.setVisibility(View.VISIBLE);
            // "multi" shows the various-locations text and clears any click listener set by an
            // earlier draw.
            if (job.locationLabel.equals("multi")) {
                binding.locationValue.setText(getString(R.string.various_locations));
                binding.locationRow.setOnClickListener(null);
            } else {
                binding.locationValue.setText(job.locationLabel);
                binding.locationRow.setOnClickListener(new JobLocationClickListener(job, this));
            }
        } else {
            binding.locationRow.setVisibility(View.GONE);
        }

        String deadline = job.formatPostedDate(this);
        if (deadline.length() > 0) {
            binding.dateRow.setVisibility(View.VISIBLE);
            binding.dateLabel.setText(getString(R.string.apply_by));
            binding.dateValue.setText(deadline);
        } else {
            binding.dateRow.setVisibility(View.GONE);
        }

        // The compensation line wins over the plain salary: compensation "" with salary "$20/hr"
        // shows "$20/hr", and both empty hides the row.
        String compensation = job.buildTitleLine(this);
        binding.jobSalaryRow.setVisibility(compensation.length() > 0 || job.salary.length() > 0 ? View.VISIBLE : View.GONE);
        binding.jobSalaryValue.setText(compensation.length() > 0 ? compensation : job.salary);

        binding.jobDetailsRow.setVisibility(job.jobTypes.length() > 0 ? View.VISIBLE : View.GONE);
        binding.jobDetailsValue.setText(job.jobTypes);

        // The description is cut at seven lines; DescriptionLayoutListener shows the control that
        // opens the rest.
        binding.feedbackValue.setText(fromHtml(job.description));
        binding.feedbackValue.setMaxLines(7);
        binding.feedbackValue.setEllipsize(TextUtils.TruncateAt.END);
        binding.feedbackText.setVisibility(View.GONE);
        binding.feedbackText.setOnClickListener(new app.ellezo.employerlist.ActionClickListener(this, 4));
        binding.feedbackValue.getViewTreeObserver().addOnGlobalLayoutListener(new DescriptionLayoutListener(this));

        // Qualifications work the same way, with GlobalLayoutHandler and ActionClickListener(3).
        if (job.qualifications.length() > 0) {
            binding.linkRow.setVisibility(View.VISIBLE);
            binding.linkValue.setText(fromHtml(job.qualifications));
            binding.linkValue.setMaxLines(7);
            binding.linkValue.setEllipsize(TextUtils.TruncateAt.END);
            binding.videoTitle.setVisibility(View.GONE);
            binding.videoTitle.setOnClickListener(new ActionClickListener(this, 3));
            binding.linkValue.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(2, this));
        } else {
            binding.linkRow.setVisibility(View.GONE);
        }

        // Copying into a new list leaves job.documentsRequired unchanged; required documents come
        // first, then additional ones, and the row hides when the joined names are empty.
        ArrayList<String> documents = new ArrayList<>(job.documentsRequired);
        documents.addAll(job.additionalDocuments);
        String documentNames = LinkHelper.joinDocumentNames(this, documents);
        binding.notesRow.setVisibility(documentNames.length() > 0 ? View.VISIBLE : View.GONE);
        binding.notesValue.setText(documentNames);

        showSchedules(job);
        showContact(job);
        showFavorite();
        showFollow(job);
        showReminder(job);
        showActions(job);
    }

    private String statusText(JobDetail job) {
        // Interview status is checked first; an unknown or empty one falls through to the
        // application checks. Example: interviewStatus "withdrawn" with applicationStatus
        // "applied" gives the applied text, and a job both not accepting and not qualified shows
        // not accepting.
        if (job.interviewStatus != null && job.interviewStatus.length() > 0) {
            switch (job.interviewStatus) {
                case "scheduled":
                case "open_scheduled":
                    return getString(R.string.job_detail_status_scheduled);
                case "declined":
                    return getString(R.string.job_detail_status_declined);
                case "deadline_passed":
                    return getString(R.string.job_detail_status_deadline_passed);
                case "requested":
                    return getString(R.string.interview_status_pending);
                // "schedule" is a separate value from "scheduled" and shows the invited text.
                case "schedule":
                    return getString(R.string.jobdetail_status_invited);
                default:
                    break;
            }
        }
        if (job.applicationStatus.equals("applied")) {
            return getString(R.string.tab_applied);
        }
        if (job.notAcceptingApplications) {
            return getString(R.string.job_detail_not_accepting);
        }
        if (job.notQualified) {
            return getString(R.string.job_detail_not_qualified);
        }
        return "";
    }

    private void showSchedules(JobDetail job) {
        DetailScreenBinding binding = getBinding();
        // The interview rows are hidden on every redraw; onInterviewDetailLoaded shows them again.
        binding.eventRow.setVisibility(View.GONE);
        binding.eventFooterRow.setVisibility(View.GONE);
        // Old schedule rows are removed before the current ones are added, so a redraw does not
        // duplicate them.
        binding.eventDetailsRow.removeAllViews();
        ArrayList<JobScheduleEntry> schedules = job.scheduleEntries;
        if (schedules == null || schedules.isEmpty()) {
            binding.eventDetailsRow.setVisibility(View.GONE);
            return;
        }
        binding.eventDetailsRow.setVisibility(View.VISIBLE);
        for (JobScheduleEntry entry : schedules) {
            binding.eventDetailsRow.addView(entry.createRowView(this));
        }
        // The sign-up end is taken from the first entry only; showText hides the date when it
        // formats to empty.
        String signUpEnd = schedules.get(0).formatEndTime(this);
        showText(binding.eventDate, signUpEnd);
    }

    private void showContact(JobDetail job) {
        DetailScreenBinding binding = getBinding();
        // The HTML is flattened with toString, so its own links and styling are dropped before the
        // text is shown.
        showText(binding.pollFooterValue, job.contactBlurb.length() > 0 ? fromHtml(job.contactBlurb).toString() : "");
        // The row follows the value's visibility, set just before by showText.
        binding.pollFooterRow.setVisibility(binding.pollFooterValue.getVisibility());
        // Links in the how-to-apply text open the employer's site; opening one is tracked as a
        // web application to this job.
        if (job.contactBlurb.length() > 0) {
            UserProfile user = CSMApplication.Companion.getUserProfile(this);
            // A missing user profile passes a null user id.
            LinkHelper.linkifyText(binding.pollFooterValue, user != null ? user.id : null, job.employerName);
        }

        String contact = job.contactName;
        if (job.contactTitle.length() > 0) {
            // Name and title are joined with a comma when both exist: name "" with title
            // "Recruiter" gives "Recruiter", name "N" with title "T" gives "N, T".
            contact = contact.length() > 0 ? contact + ", " + job.contactTitle : job.contactTitle;
        }
        // The contact row shows if any of name or title, email or phone is present; the email and
        // phone lines then hide on their own.
        binding.contactRow.setVisibility(contact.length() > 0 || job.contactEmail.length() > 0 || job.contactPhone.length() > 0 ? View.VISIBLE : View.GONE);
        showText(binding.nameLabel, contact);
        binding.emailRow.setVisibility(job.contactEmail.length() > 0 ? View.VISIBLE : View.GONE);
        binding.emailValue.setText(job.contactEmail);
        binding.phoneRow.setVisibility(job.contactPhone.length() > 0 ? View.VISIBLE : View.GONE);
        binding.phoneLabel.setText(job.contactPhone);

        if (job.website != null && job.website.length() > 0) {
            binding.websiteRow.setVisibility(View.VISIBLE);
            binding.websiteLabel.setText(job.website);
            binding.websiteRow.setOnClickListener(new JobLocationClickListener(this, job));
        } else {
            binding.websiteRow.setVisibility(View.GONE);
        }
    }

    private void showFavorite() {
        JobDetailViewModel viewModel = presenter;
        if (viewModel == null || viewModel.job == null) {
            return;
        }
        final JobDetail job = viewModel.job;
        DetailScreenBinding binding = getBinding();
        // The listener reads job.favorite at click time, so it acts on whatever the field holds
        // then, not on the state when the row was drawn.
        binding.jobSaveRow.setSelected(job.favorite);
        binding.jobShareLabel.setText(getString(job.favorite ? R.string.job_detail_unfavorite : R.string.job_detail_favorite));
        binding.jobSaveRow.setOnClickListener(v -> {
            // true asks for removal, as JobRequests.setJobFavorite expects.
            if (job.favorite) {
                JobRequests.setJobFavorite(new UnfavoriteCallback(viewModel), job.employerName, true);
            } else {
                JobRequests.setJobFavorite(new FavoriteCallback(viewModel), job.employerName, false);
            }
        });
    }

    private void showFollow(JobDetail job) {
        DetailScreenBinding binding = getBinding();
        // Following is offered only for an employer with a detail id that is not hidden from
        // students.
        if (job.employerDetailId.length() == 0 || job.hideFromStudent) {
            binding.commentText.setVisibility(View.GONE);
            return;
        }
        binding.commentText.setVisibility(View.VISIBLE);
        binding.commentText.setText(getString(job.followingEmployer ? R.string.unfollow : R.string.favourite));
        binding.commentText.setOnClickListener(new DispatchingClickListener(6, job, this));
    }

    /**
     * The reminder is offered only while the job's start lies ahead; ActionClickListener2 hides it
     * once the alarm is set.
     */
    private void showReminder(JobDetail job) {
        DetailScreenBinding binding = getBinding();
        // An unreadable start date parses to a time before the epoch, so it offers no reminder.
        if (job.parseStartDate().after(new Date())) {
            binding.nameValue.setVisibility(View.VISIBLE);
            binding.nameValue.setOnClickListener(new ActionClickListener2(3, this, job));
        } else {
            binding.nameValue.setVisibility(View.GONE);
        }
    }

    /**
     * The main button gets the student scheduled (an interview invitation), opens the submitted
     * application, or applies. A scheduled interview can be declined when the school allows it,
     * and a declined one restored when the school allows that.
     */
    private void showActions(JobDetail job) {
        DetailScreenBinding binding = getBinding();
        // A null interview status is treated as empty so the equals calls below need no null
        // checks.
        String status = job.interviewStatus != null ? job.interviewStatus : "";
        SystemSettings settings = CSMApplication.AppUtils.getSystemSettings(this);
        // Both secondary rows start hidden so that a status change since the last draw leaves no
        // stale one showing.
        binding.bottomActionRow.setVisibility(View.GONE);
        binding.footerActionRow.setVisibility(View.GONE);

        // Order decides the main button: "schedule" wins over a submitted application, which wins
        // over applying. Example: status "deadline_passed" and not applied hides the button;
        // status "" with notAcceptingApplications false shows apply.
        if (status.equals("schedule")) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.lblGetScheduled));
            binding.actionButton.setOnClickListener(new ClickAction(1, job, this));
        } else if (job.applicationStatus.equals("applied")) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.job_detail_view_application));
            binding.actionButton.setOnClickListener(new EventClickListener(2, this, job));
        } else if (!job.notAcceptingApplications && !status.equals("deadline_passed")) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.jobdetail_apply));
            binding.actionButton.setOnClickListener(new ClickAction(1, job, this));
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }

        // Declining needs a scheduled status and the ocrDeclineInterview setting; restoring needs
        // "declined" and allowReverseDeclineInterview. At most one of the two rows shows.
        if ((status.equals("scheduled") || status.equals("open_scheduled")) && settings.ocrDeclineInterview) {
            binding.bottomActionRow.setVisibility(View.VISIBLE);
            binding.bottomActionLabel.setText(getString(R.string.job_detail_decline));
            binding.bottomActionRow.setOnClickListener(new ClickHandler(this, 6));
        } else if (status.equals("declined") && settings.allowReverseDeclineInterview) {
            binding.footerActionRow.setVisibility(View.VISIBLE);
            binding.footerActionLabel.setText(getString(R.string.job_detail_undo_decline));
            binding.footerActionRow.setOnClickListener(new JobDetailActionListener(this, 0));
        }
        // The link to other jobs is set on every draw, whatever the status.
        binding.footerLinkLabel.setText(getString(R.string.other_jobs));
        binding.footerLinkRow.setOnClickListener(new JobDetailActionListener(this, 1));
    }

    private static void showText(android.widget.TextView view, CharSequence text) {
        // Null or empty text hides the view and leaves its old text in place.
        if (text != null && text.length() > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private static CharSequence fromHtml(String html) {
        // Null HTML gives an empty string instead of being passed to Html.fromHtml.
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The slide animation runs on every exit through here, including the Up button and a
        // failed load.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
