/*
 * Holds the job screen's list state and issues its two top-level requests. requestCarousels
 * fetches the status flags and publishes them in the static CSMApplication.pendingJobListener. It
 * then starts the callback chain that fills jobs and, through QualifiedStatusCallback, annotates
 * the flags. requestHappeningNow independently decides whether the first returned event counts as
 * happening now and stores it in happeningNowJob. Results reach the screen through the inherited
 * view field, which each shown callback rereads and null-checks before use, and both requests
 * store their send time in PreferenceStore.
 */
package app.click2;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.documents.conversion.ResponseDispatcher;
import app.common.DateFormatter;
import app.transport2.DispatchAdapter;
import app.event.EventInfo;
import app.event.Session;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs2.Job;
import app.jobs2.JobRequests;
import app.jobs2.JobStatusFlags;
import app.json.DateUtils;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import prefs.PreferenceStore;
import app.event.ErrorCallback;

import com.torlator.csmandroid.CSMApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class JobsPresenter extends BasePresenter<JobsView> {
    public final JobRequests repository;
    /**
     * Shared by the list callbacks: the first load clears and refills this list, and the second
     * appends to it.
     */
    public final ArrayList<Job> jobs;
    /**
     * Holds the first returned event while it qualifies as happening now; it is reset to null on
     * failure or when the event does not qualify.
     */
    public EventInfo happeningNowJob;

    public JobsPresenter(JobRequests repository) {
        super();
        this.repository = repository;
        this.jobs = new ArrayList<>();
    }

    public final void requestCarousels(Context context) {
        ApiCallback apiCallback = new ApiCallback() {

            // Code 3 marks carousel failures, and the job-list chain is not started in this case.
            @Override
            public final void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
                JobsView postView = view;
                if (postView != null) {
                    postView.showError(sympErrorType, 3);
                }
                postView = view;
                if (postView != null) {
                    postView.showEmptyState();
                }
                postView = view;
                if (postView != null) {
                    postView.hideLoading();
                }
            }

            @Override
            public final void onSuccess(Object obj) {
                // The response is cast to JobStatusFlags and stored application-wide before the
                // list loads start, because FavoritedJobsCallback and QualifiedStatusCallback read
                // the flags from there.
                JobStatusFlags jobStatusFlags = (JobStatusFlags) obj;
                CSMApplication.pendingJobListener = jobStatusFlags;
                JobRequests.loadAppliedJobs(new InvitedJobsCallback(JobsPresenter.this));
            }
        };
        JsonObjectRequest.Builder builder = new JsonObjectRequest.Builder(ApiEndpoint.URL_JOB_CAROUSELS_LISTS.url());
        builder.authenticated = true;
        builder.listener = new ResponseDispatcher(apiCallback, 11);
        builder.errorListener = new DispatchAdapter(apiCallback, 9);
        NetworkConfig.send(builder.build(), false);
        // The stored value is the epoch-millisecond time taken after NetworkConfig.send returns,
        // as decimal text passed through PreferenceStore.encode; commit writes synchronously.
        PreferenceStore preferenceStore = PreferenceStore.Companion.getInstance(context, "com.torlator.csmandroid");
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        editor.putString("last_request_carousels", PreferenceStore.encode(Long.toString(new Date().getTime())));
        editor.commit();
    }

    public final void requestHappeningNow(Context context) {
        ResultCallback<List<? extends EventInfo>> resultCallback = new ResultCallback<List<? extends EventInfo>>() {

            @Override
            public final void onFailure(ApiClient.ErrorType sympErrorType, JSONObject json) {
                JobsView postView = view;
                if (postView != null) {
                    postView.hideHappeningNow();
                }
                happeningNowJob = null;
                // ACCESS_DENIED only hides the section; every other error type is also reported
                // with code 2.
                if (sympErrorType != ApiClient.ErrorType.ACCESS_DENIED) {
                    postView = view;
                    if (postView != null) {
                        postView.showError(sympErrorType, 2);
                    }
                }
            }

            @Override
            public final void onResult(int total, List<? extends EventInfo> obj) {
                List<EventInfo> eventInfoList = (List<EventInfo>) obj;
                repeatIf:
                if (total != 0) {
                    EventInfo event = eventInfoList.get(0);
                    ArrayList<Session.SessionSlot> dayList = event.dayList;
                    // With session slots, the first slot that has both dates and passes the test
                    // wins; slots with a null start or end are skipped.
                    if (!dayList.isEmpty()) {
                        Iterator<Session.SessionSlot> slots = dayList.iterator();
                        do {
                            if (!slots.hasNext()) {
                                break repeatIf;
                            }
                            Session.SessionSlot sessionSlot = slots.next();
                            Date start = sessionSlot.start;
                            if (start != null) {
                                Date end = sessionSlot.end;
                                // A slot qualifies if it has started and its end passes
                                // DateFormatter.isAfterNow, or if its start passes the same-day
                                // check against now, so a slot starting after now can still
                                // qualify through the second test.
                                if (end != null && ((start.before(new Date()) && DateFormatter.isAfterNow(end)) || DateUtils.Companion.isSameDay(sessionSlot.start, new Date()))) {
                                    happeningNowJob = eventInfoList.get(0);
                                    JobsView localView = view;
                                    if (localView != null) {
                                        localView.showHappeningNow();
                                        return;
                                    }
                                    return;
                                }
                            }
                        } while (true);
                    } else {
                        // Without slots, the event qualifies only through a non-null firstDay that
                        // passes the same-day check.
                        Date firstDay = event.firstDay;
                        if (firstDay == null || !DateUtils.Companion.isSameDay(firstDay, new Date())) {
                            break repeatIf;
                        }
                        happeningNowJob = eventInfoList.get(0);
                        JobsView localView = view;
                        if (localView != null) {
                            localView.showHappeningNow();
                            return;
                        }
                        return;
                    }
                }
                // Reached when total is 0, no slot qualifies, or firstDay fails; any previous
                // happening-now event is discarded.
                happeningNowJob = null;
                JobsView postView = view;
                if (postView != null) {
                    postView.hideHappeningNow();
                }
            }
        };
        JsonObjectRequest.Builder builder = new JsonObjectRequest.Builder(ApiEndpoint.URL_CF_HAPPENING_NOW.elleZoUrl());
        builder.authenticated = true;
        builder.listener = new main.ErrorCallback(resultCallback, 8);
        builder.errorListener = new ErrorCallback(resultCallback, 5);
        NetworkConfig.send(builder.build(), false);
        PreferenceStore preferenceStore = PreferenceStore.Companion.getInstance(context, "com.torlator.csmandroid");
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        editor.putString("last_request_happening_now", PreferenceStore.encode(Long.toString(new Date().getTime())));
        editor.commit();
    }


    /**
     * Each create call returns a new JobsPresenter that shares the JobRequests given to the
     * factory.
     */
    public static final class JobsPresenterFactory implements PresenterFactory<JobsPresenter> {
        public final JobRequests repository;

        public JobsPresenterFactory(JobRequests jobRequests) {
            repository = jobRequests;
        }

        @Override
        public final JobsPresenter create() {
            return new JobsPresenter(repository);
        }
    }
}
