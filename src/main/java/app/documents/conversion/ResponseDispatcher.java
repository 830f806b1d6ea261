/*
 * Receives callbacks of many kinds through one class: activity results, task results and errors,
 * Volley responses and errors, bottom navigation taps and LiveData changes. Some entry points
 * always cast target to one class: activity results to DocumentsActivity, navigation to
 * VirtualFairActivity, task errors to ElteLorActivity and changes to SearchableView. onResult,
 * onResponse and onRequestError instead switch on type to pick the cast and the parsing. Whoever
 * builds an instance must pair each target with the type its callback expects, or the cast fails
 * with a ClassCastException when the callback fires.
 */
package app.documents.conversion;

import app.ui.adapters.ResumeListCallback;
import app.api.ApiClient;
import app.selteto.callback.BoothListCallback;
import app.callback.ApiCallback;
import app.util.Checks;
import click.ClickCallback;
import collections.ListFactory;
import app.documents.DocumentApi;
import app.documents.DocumentStore;
import app.event.Session;
import main.FlagCallback;
import ipc.MessengerMessage;
import app.jobs2.Job;
import app.jobs2.JobStatusFlags;
import app.json.AppSettings;
import app.json.JsonWrapper;
import app.handlers.LocationResultHandler;
import messaging.MessagingUtils;
import com.android.volley.VolleyError;
import net.HttpClient;
import notifications.NotificationCallback;
import app.search.ReachOutAdapter;
import resume.Resume;
import search.SearchableView;
import sessions.SessionCallback;
import tasks.TaskErrorListener;
import tasks.TaskListener;
import text.StringUtils;
import app.eventdetail.handlers.TimeSlotsCallback;
import jobs.JobWithdrawHandler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;
import com.torlator.csmandroid.ui.school_select.ElteLorActivity;
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity;

import android.content.Intent;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseDispatcher implements ActivityResultCallback, TaskListener, TaskErrorListener, HttpClient.ErrorListener, HttpClient.MessageListener, BottomNavigationView.OnNavigationItemSelectedListener, Observer {
    /**
     * The object that receives the outcome, cast anew on each callback to the class that the
     * callback or type expects.
     */
    public final Object target;
    /**
     * Selects the branch in onResult, onResponse and onRequestError; the other entry points ignore
     * it.
     */
    public final int type;

    public ResponseDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        Uri dataUri;
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();
        // -1 is Activity.RESULT_OK; a cancelled pick, or a result with no intent or no URI, leaves
        // the activity unchanged.
        if (activityResult.getResultCode() != -1 || data == null || (dataUri = data.getData()) == null) {
            return;
        }
        ((DocumentsActivity) this.target).newDocumentUri = dataUri;
        ((DocumentsActivity) this.target).skipNextResume = true;
        // A positive list_mode refreshes metadata; otherwise the student document list is fetched
        // again. Since skipNextResume was just set to true, both paths pass true as the reload
        // flag.
        if (((DocumentsActivity) this.target).arguments.getInt("list_mode", 0) > 0) {
            DocumentsListViewModel viewModel = ((DocumentsActivity) this.target).presenter;
            DocumentStore selectedItems = viewModel != null ? viewModel.selectedItems : null;
            // If the metadata is already loaded, there is no network call and the activity handles
            // the refresh at once.
            if (selectedItems != null && selectedItems.loaded) {
                ((DocumentsActivity) this.target).onRefreshDone(((DocumentsActivity) this.target).skipNextResume);
                return;
            }
            // Without a presenter nothing is fetched, although the URI and skipNextResume are
            // already stored.
            if (viewModel != null) {
                DocumentApi.fetchDocumentMetadata(new RefreshCallback(viewModel, ((DocumentsActivity) this.target).skipNextResume));
            }
            return;
        }
        DocumentsListViewModel viewModel = ((DocumentsActivity) this.target).presenter;
        if (viewModel != null) {
            DocumentApi.Companion.getInstance();
            DocumentApi.fetchStudentDocuments(new doclist.StudentDocumentsCallback(viewModel, ((DocumentsActivity) this.target).skipNextResume));
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each case first sets both icon layouts back to full height (-1 is MATCH_PARENT), then
        // may shrink one of them, and then shows one fragment. Returning true marks the item as
        // selected, and unknown ids return false.
        switch (item.getItemId()) {
            case R.id.menu_chat: {
                ((VirtualFairActivity) this.target).getProfileIconLayout().getLayoutParams().height = -1;
                ((VirtualFairActivity) this.target).getChatsIconLayout().getLayoutParams().height = -1;
                ImageView chatsIconImage = ((VirtualFairActivity) this.target).chatsIconImage;
                if (chatsIconImage != null) {
                    chatsIconImage.setColorFilter((ColorFilter) null);
                    ((VirtualFairActivity) this.target).showFragment(((VirtualFairActivity) this.target).chatsFragment);
                    return true;
                }
                // chatsIconImage must be set before navigation; throwUninitialized throws, so
                // throw null is never reached.
                Checks.throwUninitialized("chatsIconImage");
                throw null;
            }
            case R.id.menu_profile: {
                ((VirtualFairActivity) this.target).getProfileIconLayout().getLayoutParams().height = -1;
                ((VirtualFairActivity) this.target).getChatsIconLayout().getLayoutParams().height = -1;
                ImageView chatsIconImage = ((VirtualFairActivity) this.target).chatsIconImage;
                if (chatsIconImage != null) {
                    chatsIconImage.setColorFilter((ColorFilter) null);
                    ((VirtualFairActivity) this.target).showFragment(((VirtualFairActivity) this.target).resumeFragment);
                    return true;
                }
                Checks.throwUninitialized("chatsIconImage");
                throw null;
            }
            case R.id.menu_team: {
                ((VirtualFairActivity) this.target).getChatsIconLayout().getLayoutParams().height = -1;
                ((VirtualFairActivity) this.target).getProfileIconLayout().getLayoutParams().height = (((VirtualFairActivity) this.target).getProfileIconLayout().getHeight() * 2) / 3;
                ImageView chatsIconImage = ((VirtualFairActivity) this.target).chatsIconImage;
                if (chatsIconImage != null) {
                    chatsIconImage.setColorFilter((ColorFilter) null);
                    ((VirtualFairActivity) this.target).showFragment(((VirtualFairActivity) this.target).employersFragment);
                    return true;
                }
                Checks.throwUninitialized("chatsIconImage");
                throw null;
            }
            case R.id.menu_video: {
                ((VirtualFairActivity) this.target).getProfileIconLayout().getLayoutParams().height = -1;
                ((VirtualFairActivity) this.target).getChatsIconLayout().getLayoutParams().height = (((VirtualFairActivity) this.target).getProfileIconLayout().getHeight() * 2) / 3;
                ImageView chatsIconImage = ((VirtualFairActivity) this.target).chatsIconImage;
                if (chatsIconImage != null) {
                    // Only the video tab tints the chats icon, with the app's primary color in
                    // SRC_ATOP mode; the other tabs clear the filter.
                    chatsIconImage.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppSettings.primaryColor, BlendModeCompat.SRC_ATOP));
                    ((VirtualFairActivity) this.target).showFragment(((VirtualFairActivity) this.target).virtualFairFragment);
                    return true;
                }
                Checks.throwUninitialized("chatsIconImage");
                throw null;
            }
            default:
                return false;
        }
    }

    /**
     * A task's result: both TaskListener and the Volley message listener name onSuccess, and a
     * task reports its result here, so it goes to onResult.
     */
    @Override
    public void onSuccess(Object result) {
        onResult(result);
    }

    @Override
    public void onResult(Object result) {
        // Type 1 hands a message payload to MessagingUtils; a null message is ignored. Every other
        // type passes the raw result to a LocationResultHandler.
        if (this.type == 1) {
            MessengerMessage message = (MessengerMessage) result;
            FirebaseMessaging messaging = (FirebaseMessaging) this.target;
            if (message != null) {
                MessagingUtils.process(message.payload);
                messaging.g();
            }
        } else {
            ((LocationResultHandler) this.target).invoke(result);
        }
    }

    @Override
    public void onResponse(Object result) {
        // Every branch runs inside this try, so a JSONException from getJSONArray, getJSONObject
        // or getInt reaches the caller unchanged through sneakyThrow.
        try {
            JSONObject object = (JSONObject) result;
            switch (this.type) {
                // Types 6 and 12 ignore the response body and report only success as Boolean.TRUE.
                case 6:
                    ((ClickCallback) this.target).onSuccess(Boolean.TRUE);
                    return;
                // Builds a SessionLocation from the nested rsvp, chat and eventrep objects. The
                // JSON keys go into fields by position and not by meaning: for example, the event
                // _id goes into label and chat_id goes into country.
                case 7: {
                    Session.SessionLocation sessionLocation = new Session.SessionLocation();
                    JsonWrapper wrapper = new JsonWrapper(object);
                    sessionLocation.label = wrapper.getChild("rsvp").getChild("event").getString("_id");
                    sessionLocation.locationName = wrapper.getChild("rsvp").getString("rsvp_id");
                    JsonWrapper chat = wrapper.getChild("chat");
                    sessionLocation.country = chat.getString("chat_id");
                    sessionLocation.updatedAt = chat.getDate("chat_start_time");
                    String videoRoom = chat.getString("builtin_video_room");
                    // A room value that is empty or already starts with "http" is stored as it is;
                    // any other value, such as "room42", is appended to a fixed base URL.
                    if (videoRoom.length() == 0 || StringUtils.startsWith(videoRoom, "http", false)) {
                        sessionLocation.mapId = videoRoom;
                    } else {
                        sessionLocation.mapId = "https://video-rooms.example/".concat(videoRoom);
                    }
                    JsonWrapper eventRep = chat.getChild("eventrep");
                    sessionLocation.region = eventRep.getString("name");
                    sessionLocation.street = eventRep.getString("title");
                    sessionLocation.postalCode = eventRep.getString("followup_email");
                    sessionLocation.city = eventRep.getString("division");
                    sessionLocation.website = eventRep.getString("meeting_instruction");
                    sessionLocation.email = eventRep.getString("alternative_instruction");
                    sessionLocation.phone = eventRep.getString("image");
                    ((SessionCallback) this.target).onSuccess(sessionLocation);
                    return;
                }
                case 11: {
                    ApiCallback listener = (ApiCallback) this.target;
                    // A null body is reported as SERVER_ERROR with an empty JSON object, not
                    // parsed.
                    if (object == null) {
                        listener.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                    } else {
                        JsonWrapper wrapper = new JsonWrapper(object);
                        JobStatusFlags jobStatusFlags = new JobStatusFlags();
                        // Five job groups under models.jobs are read the same way:
                        // recently_applied goes to applied, major to interviewing,
                        // following_employer to offered, recent to withdrawn and trending to
                        // archived. A group with no jobs array leaves its list empty.
                        JsonWrapper recentlyApplied = wrapper.getChild("models").getChild("jobs").getChild("recently_applied");
                        JSONArray array = recentlyApplied.getArray("jobs");
                        if (array != null) {
                            JSONArray jobsArray = recentlyApplied.getArray("jobs");
                            int length = jobsArray.length();
                            ArrayList<Job> jobs = new ArrayList<>(length);
                            for (int i = 0; i < length; i++) {
                                // An entry that throws JSONException while being read or parsed is
                                // skipped, so later entries still load.
                                try {
                                    JSONObject jobObject = jobsArray.getJSONObject(i);
                                    jobs.add(Job.JobParser.fromJson(jobObject));
                                } catch (JSONException ignored) {
                                }
                            }
                            // The index counts parsed jobs, not raw array entries; if it ever went
                            // negative through int overflow, throwIndexOverflow would throw.
                            int index = 0;
                            for (Job job : jobs) {
                                int next = index + 1;
                                if (index < 0) {
                                    ListFactory.throwIndexOverflow();
                                    throw null;
                                }
                                // Only the first 20 parsed jobs are kept; with 25 parsed, indices
                                // 0 to 19 are added and the last five are dropped.
                                if (index < 20) {
                                    jobStatusFlags.applied.add(job);
                                }
                                index = next;
                            }
                            String title = recentlyApplied.getString("title");
                            // sortOrder comes only from the recently_applied title, so it stays
                            // unset when that group has no jobs array.
                            jobStatusFlags.sortOrder = title;
                        }
                        JsonWrapper major = wrapper.getChild("models").getChild("jobs").getChild("major");
                        if (major.getArray("jobs") != null) {
                            JSONArray jobsArray = major.getArray("jobs");
                            int length = jobsArray.length();
                            ArrayList<Job> jobs = new ArrayList<>(length);
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject jobObject = jobsArray.getJSONObject(i);
                                    jobs.add(Job.JobParser.fromJson(jobObject));
                                } catch (JSONException ignored) {
                                }
                            }
                            int index = 0;
                            for (Job job : jobs) {
                                int next = index + 1;
                                if (index < 0) {
                                    ListFactory.throwIndexOverflow();
                                    throw null;
                                }
                                if (index < 20) {
                                    jobStatusFlags.interviewing.add(job);
                                }
                                index = next;
                            }
                        }
                        JsonWrapper followingEmployer = wrapper.getChild("models").getChild("jobs").getChild("following_employer");
                        if (followingEmployer.getArray("jobs") != null) {
                            JSONArray jobsArray = followingEmployer.getArray("jobs");
                            int length = jobsArray.length();
                            ArrayList<Job> jobs = new ArrayList<>(length);
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject jobObject = jobsArray.getJSONObject(i);
                                    jobs.add(Job.JobParser.fromJson(jobObject));
                                } catch (JSONException ignored) {
                                }
                            }
                            int index = 0;
                            for (Job job : jobs) {
                                int next = index + 1;
                                if (index < 0) {
                                    ListFactory.throwIndexOverflow();
                                    throw null;
                                }
                                if (index < 20) {
                                    jobStatusFlags.offered.add(job);
                                }
                                index = next;
                            }
                        }
                        JsonWrapper recent = wrapper.getChild("models").getChild("jobs").getChild("recent");
                        if (recent.getArray("jobs") != null) {
                            JSONArray jobsArray = recent.getArray("jobs");
                            int length = jobsArray.length();
                            ArrayList<Job> jobs = new ArrayList<>(length);
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject jobObject = jobsArray.getJSONObject(i);
                                    jobs.add(Job.JobParser.fromJson(jobObject));
                                } catch (JSONException ignored) {
                                }
                            }
                            int index = 0;
                            for (Job job : jobs) {
                                int next = index + 1;
                                if (index < 0) {
                                    ListFactory.throwIndexOverflow();
                                    throw null;
                                }
                                if (index < 20) {
                                    jobStatusFlags.withdrawn.add(job);
                                }
                                index = next;
                            }
                        }
                        JsonWrapper trending = wrapper.getChild("models").getChild("jobs").getChild("trending");
                        if (trending.getArray("jobs") != null) {
                            JSONArray jobsArray = trending.getArray("jobs");
                            int length = jobsArray.length();
                            ArrayList<Job> jobs = new ArrayList<>(length);
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject jobObject = jobsArray.getJSONObject(i);
                                    jobs.add(Job.JobParser.fromJson(jobObject));
                                } catch (JSONException ignored) {
                                }
                            }
                            int index = 0;
                            for (Job job : jobs) {
                                int next = index + 1;
                                if (index < 0) {
                                    ListFactory.throwIndexOverflow();
                                    throw null;
                                }
                                if (index < 20) {
                                    jobStatusFlags.archived.add(job);
                                }
                                index = next;
                            }
                        }
                        // The listener gets the flags even when every group was missing, in which
                        // case all five lists are empty.
                        listener.onSuccess(jobStatusFlags);
                    }
                    return;
                }
                case 12:
                    ((JobWithdrawHandler) this.target).onSuccess(Boolean.TRUE);
                    return;
                default: {
                    // Every other type parses a resume list; a missing "models" array or "total"
                    // value throws and is rethrown through sneakyThrow.
                    JSONArray models = object.getJSONArray("models");
                    int length = models.length();
                    ArrayList list = new ArrayList<>(length);
                    for (int i = 0; i < length; i++) {
                        JSONObject item = models.getJSONObject(i);
                        JsonWrapper wrapper = new JsonWrapper(item);
                        Resume resume = new Resume();
                        // Read but not stored.
                        wrapper.getString("uploadedFileId");
                        resume.documentId = wrapper.getString("student_document_id");
                        resume.label = wrapper.getString("document_label");
                        resume.approved = wrapper.getBoolean("approved", false);
                        resume.status = wrapper.getString("status");
                        String reviewStatus;
                        // The review label is used only when review_status has a non-null _id;
                        // otherwise reviewStatus is the empty string.
                        if (!wrapper.getChild("review_status").isNull("_id")) {
                            reviewStatus = wrapper.getChild("review_status").getString("_label");
                        } else {
                            reviewStatus = "";
                        }
                        resume.reviewStatus = reviewStatus;
                        // Read but not stored.
                        wrapper.getBoolean("private", false);
                        resume.locked = wrapper.getBoolean("locked", false);
                        // The default flag is default_resume._id read as a boolean, false when it
                        // is absent.
                        resume.isDefault = wrapper.getChild("default_resume").getBoolean("_id", false);
                        resume.modified = wrapper.getDate("modified");
                        list.add(resume);
                    }
                    // total is the server's own count, passed beside the list; it is not derived
                    // from the list's size.
                    int total = object.getInt("total");
                    ((ResumeListCallback) this.target).onSuccess(total, list);
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onError(Exception exception) {
        ((ElteLorActivity) this.target).requestCurrentLocation();
    }

    @Override
    public void onRequestError(VolleyError result) {
        // Each error is reduced to an ApiClient.ErrorType, and every branch passes a fresh empty
        // JSONObject, so no response body reaches the callbacks.
        ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(result);
        JSONObject json = new JSONObject();
        switch (this.type) {
            case 5:
                ((FlagCallback) this.target).onError(errorType, json);
                return;
            case 8:
                ((BoothListCallback) this.target).onError(errorType, json);
                return;
            case 9:
                ((TimeSlotsCallback) this.target).onError(errorType, json);
                return;
            case 13:
                ((NotificationCallback) this.target).onError(errorType, json);
                return;
            // Any type other than 5, 8, 9 and 13 is routed to a ReachOutAdapter.
            default:
                ((ReachOutAdapter) this.target).onError(errorType, json);
                return;
        }
    }

    @Override
    public void onChanged(Object value) {
        CharSequence text = (CharSequence) value;
        SearchableView searchableView = (SearchableView) this.target;
        // A null value is ignored; the query text is set only while the view is added, but the
        // listener is called with null whenever the value is non-null.
        if (text != null) {
            if (searchableView.isAdded()) {
                searchableView.setQueryText(text);
            }
            searchableView.queryListener.dispatch(null);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so the original throwable
        // propagates with its own type; the method never returns normally.
        throw (T) thrown;
    }
}
