/*
 * Shows one interview's details. onStart builds an InterviewInfo from the id, instruction and
 * employer name in the arguments map, stores it in the presenter's interview field, and queues an
 * authenticated request for it whose handlers wrap that presenter. onDataLoaded later reads the
 * same interview back from the presenter and fills in the title, detail text, note, attachment
 * rows and the cancel, reschedule and footer buttons. It reveals each optional section only when
 * that section has content. onSaved and onCancelled report results with toasts, and back, the home
 * button and a completed save all leave through onBackPressed for its custom transition.
 */
package com.torlator.csmandroid.ui.interview_detail;

import androidx.appcompat.app.ActionBar;

import app.eventdetail.handlers.ActionClickListener;

import app.jobs.ApiResponseHandler;
import app.jobs.MultiCallback;

import app.listeners.ClickHandler;
import app.listeners.DetailCallback;
import app.listeners.LoadCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ellezo.employerlist.NavClickListener;

import app.documents.conversion.ViewClickHandler;

import app.jobs2.JobRequests;
import app.jobs2.InterviewInfo;

import app.api.ApiClient;
import app.api.ApiEndpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;

import databinding.ActivityInterviewDetailBinding;

import app.http.JsonObjectRequest;
import app.http.NetworkConfig;

import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;

/**
 * The activity is its own DetailCallback, so the presenter's callbacks land in the methods below;
 * the type arguments give the presenter, that callback interface and the binding type.
 */
public final class InterviewDetailActivity extends PresenterActivity<InterviewDetailViewModel, DetailCallback, ActivityInterviewDetailBinding>
    implements DetailCallback {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public InterviewDetailActivity() {
        // The shared inflater is handed to the superclass as the function that builds this
        // screen's binding.
        super(InterviewDetailBindingInflater.INSTANCE);
    }

    @Override
    public final void onDataLoaded() {
        // Nothing is updated unless both the presenter and its interview exist.
        InterviewDetailViewModel viewModel = presenter;
        if ((viewModel != null ? viewModel.interview : null) != null) {
            InterviewInfo interview = viewModel.interview;
            ActionBar titleBar = getSupportActionBar();
            if (titleBar != null) {
                // The title is this format string with the employer name as its only argument;
                // Arrays.copyOf just builds the one-element varargs array.
                String s = getString(2131886619);
                titleBar.setTitle(String.format(s, Arrays.copyOf(new Object[]{interview.employerName}, 1)));
            }
            getBinding().detailText.setText(interview.buildDetailText(this));
            // The note views are shown only for a non-empty note; setVisibility(0) is
            // View.VISIBLE.
            if (interview.note.length() > 0) {
                getBinding().noteLabel.setVisibility(0);
                getBinding().noteText.setVisibility(0);
                getBinding().noteText.setText(interview.note);
            }
            ArrayList<InterviewInfo.Attachment> arraylist = interview.attachments;
            if (!arraylist.isEmpty()) {
                getBinding().attachmentsLabel.setVisibility(0);
                // Clearing first keeps attachment rows from doubling if onDataLoaded runs again.
                getBinding().attachmentsContainer.removeAllViews();
                for (InterviewInfo.Attachment attachment : arraylist) {
                    // Each attachment gets its own row, inflated without a parent and added to the
                    // container once its texts and click handler are set.
                    View view = LayoutInflater.from(this).inflate(2131493000, null);
                    TextView typeView = (TextView) view.findViewById(2131297779);
                    String s1 = attachment.type;
                    String typeName;
                    // Known type codes map to their own labels; any other code falls back to the
                    // same string as other_docs.
                    switch (s1) {
                        case "transcript":
                            typeName = getString(2131887214);
                            break;
                        case "resume":
                            typeName = getString(2131887080);
                            break;
                        case "writing_sample":
                            typeName = getString(2131887308);
                            break;
                        case "other_docs":
                            typeName = getString(2131886983);
                            break;
                        case "cover_letter":
                            typeName = getString(2131886334);
                            break;
                        default:
                            typeName = getString(2131886983);
                            break;
                    }
                    typeView.setText(typeName);
                    ((TextView) view.findViewById(2131297778)).setText(attachment.label);
                    view.setOnClickListener(new ViewClickHandler(2, this, attachment));
                    getBinding().attachmentsContainer.addView(view);
                }
            }
            // The cancellation text appears only when buildCancellationText gives a non-empty
            // string.
            if (interview.buildCancellationText(this).length() > 0) {
                getBinding().cancellationText.setVisibility(0);
                getBinding().cancellationText.setText(interview.buildCancellationText(this));
            }
            ArrayList<String> mobileActions = interview.mobileActions;
            // Cancelling is only offered between the cancellation start and end dates
            if (interview.cancellationEnd != null && interview.cancellationStart != null && !(new Date()).before(interview.cancellationStart) && !(new Date()).after(interview.cancellationEnd) && mobileActions.contains("cancel_interview")) {
                // Both bounds are inclusive, since the test is !before(start) and !after(end):
                // with a start of 09:00 and an end of 17:00, the button shows at exactly 17:00 but
                // not at 17:01. Both dates must be set, and mobileActions must list
                // cancel_interview.
                getBinding().cancelButton.setVisibility(0);
                getBinding().cancelButton.setOnClickListener(new NavClickListener(this, 6));
            }
            // Rescheduling depends only on the reschedule action, with no date window.
            if (mobileActions.contains("reschedule")) {
                getBinding().rescheduleContainer.setVisibility(0);
                getBinding().rescheduleButton.setVisibility(0);
                getBinding().rescheduleButton.setOnClickListener(new ClickHandler(0, this, interview));
            }
            // The footer button gets its listener whenever an interview is present, with no other
            // condition.
            getBinding().footerButton.setOnClickListener(new ActionClickListener(1, interview, this));
        }
    }

    @Override
    public final void onSaved() {
        // Toast length 1 is Toast.LENGTH_LONG; after a save the screen is left through
        // onBackPressed so the same exit animation plays.
        Toast.makeText(this, getString(2131886596), 1).show();
        onBackPressed();
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject jsonobject) {
    }

    @Override
    public final void onCancelled() {
        // A cancellation only shows a message, and the screen stays open.
        Toast.makeText(this, getString(2131886594), 1).show();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed has finished the activity, so the two animations
        // replace the default transition for this exit.
        overridePendingTransition(2130772044, 2130772000);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The toolbar has to be installed as the action bar before getSupportActionBar can return
        // it, and the null checks cover the case where no action bar is available.
        setSupportActionBar(getBinding().toolbar);
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null)
            titleBar.setDisplayHomeAsUpEnabled(true);
        titleBar = getSupportActionBar();
        if (titleBar != null)
            titleBar.setHomeAsUpIndicator(2131230980);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        // The home arrow goes through onBackPressed to get the same animation; the superclass
        // still receives the item, and its result is returned.
        if (menuitem.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start, so each return to the screen replaces the interview and
        // fetches it again; without the id argument nothing is loaded.
        if (arguments.containsKey("arg_interview_id")) {
            InterviewDetailViewModel viewModel = presenter;
            if (viewModel != null) {
                // A missing instruction or employer name becomes an empty string.
                String s = arguments.getString("arg_interview_id", "");
                String s1 = arguments.getString("arg_interview_instruction", "");
                String s2 = arguments.getString("arg_employer_name", "");
                InterviewInfo interview = new InterviewInfo(s);
                viewModel.interview = interview;
                // The note starts as the instruction argument, and onDataLoaded shows it only if
                // it is non-empty.
                interview.note = s1;
                interview.employerName = s2;
                LoadCallback callback = new LoadCallback(viewModel);
                // The endpoint URL is built from the interview id and the request is
                // authenticated; the success handler gets the same interview object the presenter
                // holds, and both handlers share one LoadCallback around the presenter.
                JsonObjectRequest.Builder builder = new JsonObjectRequest.Builder(ApiEndpoint.URL_JOB_OCR_INTERVIEW.buildUrl(s));
                builder.authenticated = true;
                builder.onSuccess = new ApiResponseHandler(5, interview, callback);
                builder.onError = new MultiCallback(callback, 6);
                NetworkConfig.enqueue(builder.build(), false);
            }
        }
    }

    @Override
    public final PresenterFactory<InterviewDetailViewModel> createPresenterFactory() {
        // The factory gets its JobRequests from JobRequests.Companion.getInstance() and passes it
        // to each presenter it creates.
        JobRequests jobrequests = JobRequests.Companion.getInstance();
        return new InterviewDetailViewModel.Factory(jobrequests);
    }
}
