/*
 * Click handler shared by several screens: actionType selects one of seven behaviours, and target
 * and payload carry that behaviour's objects. Both are cast per case, so a mismatched pair throws
 * ClassCastException. The cases open the employer's job list, RSVP to or load time slots for an
 * event, open a submitted application, run a snackbar action, show an address in a map viewer, and
 * open chat notes. By default they toggle a booth's interest mark on the booth map.
 */
package app.employer.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.account.UserProfile;
import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.binding.CollapsingHeaderBinding;
import app.binding.DetailScreenBinding;
import app.selteto.callback.FavoriteCallback;
import app.selteto.callback.ToptenSelectCallback;
import app.ellezo.ui.ClickHandler;
import app.documents.conversion.ResponseDispatcher;
import app.event.SelteTo;
import app.event.Employer;
import app.event.Event;
import app.event.EventDetail;
import app.event.EventRepository;
import app.event.Session;
import app.event.SlotListHandler;
import app.eventdetail.handlers.TimeSlotsCallback;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs2.JobDetail;
import app.ui.ChatListAdapter;
import app.util.Checks;

import com.google.android.material.snackbar.Snackbar;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.booth_map.SelteToActivity;
import com.torlator.csmandroid.ui.booth_map.SelteToPresenter;
import com.torlator.csmandroid.ui.career_fair_job_list.ElleZoJobListActivity;
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;
import com.torlator.csmandroid.ui.submitted_application.SubmittedApplicationDetailActivity;

import org.json.JSONObject;

public final class EventClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object payload;

    public EventClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object payload = this.payload;
        Object target = this.target;
        switch (actionType) {
            case 0: {
                int i = EmployerDetailActivity.DEFAULT_INDEX;
                EmployerDetailActivity activity = (EmployerDetailActivity) target;
                Intent intent = new Intent(activity, ElleZoJobListActivity.class);
                // In case 0, payload is the employer detail and its description is sent as the
                // employer id; fair_ended defaults to true when the bundle lacks it.
                EventDetail employer = (EventDetail) payload;
                intent.putExtra("employer_id", employer.description);
                intent.putExtra("event_id", employer.eventId);
                intent.putExtra("join_info", activity.bundle.getString("join_info", ""));
                intent.putExtra("fair_ended", activity.bundle.getBoolean("fair_ended", true));
                activity.startActivity(intent);
                activity.overridePendingTransition(2130772026, 2130772010);
                return;
            }

            case 1: {
                int i = EventDetailActivity.ZERO_INDEX;
                EventDetailActivity activity = (EventDetailActivity) target;
                // position is true when the join button's text equals the string resource checked
                // here, and it is passed unchanged to the slot handler or the RSVP call.
                boolean position = Checks.areEqual(((CollapsingHeaderBinding) activity.getBinding()).joinButton.getText(), activity.getString(2131886683));
                // RSVP-model events load their time slots first; other events submit the RSVP
                // directly.
                if (((Event) payload).rsvpModel) {
                    EventDetailPresenter presenter = activity.presenter;
                    // With no presenter or no model, nothing is sent and no loading bar is shown.
                    if (presenter != null) {
                        Event event = presenter.model;
                        if (event != null) {
                            TimeSlotsCallback callback = new TimeSlotsCallback(presenter);
                            String aType = event.sourceTag;
                            presenter.repository.getClass();
                            String eventId = event.id;
                            String url;
                            // The slot URL depends on sourceTag: info_session and workshop each
                            // have an endpoint. Any other tag reports UNKNOWN to the callback with
                            // an empty JSON object and sends no request.
                            if (aType.equals("info_session")) {
                                url = ApiEndpoint.URL_INFO_SESSION_TIMESLOT.withId(eventId);
                            } else {
                                if (!aType.equals("workshop")) {
                                    callback.onError(ApiClient.ErrorType.UNKNOWN, new JSONObject());
                                    return;
                                }
                                url = ApiEndpoint.URL_WORKSHOP_TIMESLOT.withId(eventId);
                            }
                            JsonObjectRequest.JsonObjectRequestBuilder data = new JsonObjectRequest.JsonObjectRequestBuilder(url);
                            // The request's response handler and its error dispatcher both report
                            // to the same TimeSlotsCallback.
                            data.authErrorEnabled = true;
                            data.responseListener = new SlotListHandler(position, callback);
                            data.errorListener = new ResponseDispatcher(callback, 9);
                            NetworkConfig.enqueue(data.build(), false);
                        }
                    }
                } else {
                    Context appContext = CSMApplication.appContext;
                    // The RSVP needs a stored user profile and a presenter; without them nothing
                    // is sent, but the loading bar below is still made visible (0 is
                    // View.VISIBLE).
                    UserProfile userPrefs = CSMApplication.AppUtils.getUserPrefs(activity);
                    if (userPrefs != null) {
                        EventDetailPresenter eventDetailPresenter = activity.presenter;
                        if (eventDetailPresenter != null) {
                            eventDetailPresenter.submitRsvp(userPrefs.id, "", position);
                        }
                    }
                    ((CollapsingHeaderBinding) activity.getBinding()).loadingBar.setVisibility(0);
                }
                return;
            }

            case 2: {
                int i = JobDetailActivity.DEFAULT_POSITION;
                JobDetailActivity activity = (JobDetailActivity) target;
                Intent intent = new Intent(activity, SubmittedApplicationDetailActivity.class);
                // In case 2, payload is the job detail; the how-to-apply extra is the text now
                // shown on screen, not a field of the detail.
                JobDetail jobDetail = (JobDetail) payload;
                intent.putExtra("arg_job_id", jobDetail.employerName);
                intent.putExtra("arg_job_name", jobDetail.positionTitle);
                intent.putExtra("arg_how_to_apply", ((DetailScreenBinding) activity.getBinding()).pollFooterValue.getText().toString());
                intent.putExtra("arg_withdraw_start", jobDetail.jobStartDate);
                intent.putExtra("arg_withdraw_end", jobDetail.deadlineRaw);
                intent.putExtra("arg_interview_id", jobDetail.interviewId);
                activity.startActivity(intent);
                activity.overridePendingTransition(2130771999, 2130772045);
                return;
            }

            case 3: {
                // In case 3, the payload's click handler gets the same view first and the snackbar
                // is dismissed afterwards, so the action runs before the bar closes.
                Snackbar snackbar = (Snackbar) target;
                snackbar.getClass();
                ((ClickHandler) payload).onClick(v);
                snackbar.dismiss();
                return;
            }

            case 4: {
                Session.SessionSlot location = (Session.SessionSlot) target;
                // The address is URL-encoded into a geo URI with 0,0 coordinates and a q query, so
                // the map viewer searches for the text; for example, "Hall A" becomes
                // geo:0,0?q=Hall%20A.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + Uri.encode(location.locationAddress)));
                ((EventDetailActivity) payload).startActivity(intent);
                return;
            }

            case 5: {
                ChatListAdapter adapter = (ChatListAdapter) target;
                Employer chatRoom = (Employer) payload;
                // In case 5, the adapter's fragment opens the notes for the clicked room's chat
                // id.
                adapter.fragment.openChatNotes(chatRoom.chatId);
                return;
            }

            default: {
                int i = SelteToActivity.defaultIndex;
                // In the default case, target is the booth and payload is the booth map; active
                // means the booth is already in the top ten list.
                SelteTo.Booth booth = (SelteTo.Booth) target;
                boolean active = booth.active;
                SelteToActivity activity = (SelteToActivity) payload;
                if (active) {
                    // A marked booth that is not highlighted is removed using its email field as
                    // the top ten id; a highlighted one only shows a long toast (1 is
                    // Toast.LENGTH_LONG).
                    if (!booth.highlighted) {
                        SelteToPresenter presenter = activity.presenter;
                        if (presenter != null) {
                            String eventId = activity.arguments.getString("event_id", "");
                            Checks.checkNotNullValue(eventId, "getString(...)");
                            String id = booth.email;
                            Checks.checkNotNullParameter(id, "toptenId");
                            ToptenSelectCallback callback = new ToptenSelectCallback(presenter, id);
                            presenter.repository.getClass();
                            EventRepository.unmarkEmployerInterested(callback, id, eventId);
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(2131886416), 1).show();
                    }
                } else {
                    SelteToPresenter presenter = activity.presenter;
                    if (presenter != null) {
                        String eventId = activity.arguments.getString("event_id", "");
                        Checks.checkNotNullValue(eventId, "getString(...)");
                        // An unmarked booth is added using description as the employer id, and the
                        // callback is built with the same id.
                        String id2 = booth.description;
                        Checks.checkNotNullParameter(id2, "employerId");
                        FavoriteCallback callback2 = new FavoriteCallback(presenter, id2);
                        presenter.repository.getClass();
                        EventRepository.markEmployerInterested(callback2, eventId, id2);
                    }
                }
                return;
            }
        }
    }

}
