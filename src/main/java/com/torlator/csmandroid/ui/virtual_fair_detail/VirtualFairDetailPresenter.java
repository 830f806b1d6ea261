/*
 * Holds the state of a virtual fair detail screen and runs its network actions. Its state is the
 * current session, the employer participants list, the paging counters and search term, and the
 * bound socket service. loadChats requests employer pages through the repository, and
 * ChatListCallback writes the results back into this object. handleChatEvent applies socket
 * messages to the matching participant. endChat, loadChatProfile, submitRating and sendResume each
 * send one request whose callback updates the session or profile and signals the view. Every view
 * call is null-checked because the view may be detached.
 */
package com.torlator.csmandroid.ui.virtual_fair_detail;

import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.documents.DocumentStore;
import app.documents.ErrorHandler;
import app.event.Employer;
import app.event.EventRepository;
import app.event.ProfileInfo;
import app.event.Session;
import app.json.JsonWrapper;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.transport2.DispatchAdapter;
import app.ui.VirtualFairView;

import com.torlator.csmandroid.VCFSocketService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class VirtualFairDetailPresenter extends BasePresenter<VirtualFairView> {
    public Session currentChat;
    public final ArrayList<Employer> history = new ArrayList<>();

    /**
     * 1-based page counter; loadChats resets it to 1 or advances it, and sends it as the skip
     * argument.
     */
    public int page;
    /**
     * Row count reported by the last successful employer list response.
     */
    public int totalCount;
    public boolean paused;
    public boolean loading;
    public String searchTerm;
    public String filter;

    public final VcfServiceConnection serviceConnection;
    public VCFSocketService socketService;
    /**
     * Recomputed by updateHasActiveChat whenever a socket event changes a participant's
     * chatStatus.
     */
    public boolean hasActiveChat;

    public final EventRepository repository;
    /**
     * Shared with ChatListCallback, which clears or appends to it; handleChatEvent searches it to
     * find the employer an event refers to.
     */
    public final ArrayList<Employer> participants;
    public ProfileInfo profile;

    public VirtualFairDetailPresenter(EventRepository repository) {
        this.filter = "";
        this.searchTerm = "";
        this.participants = new ArrayList<>();
        this.page = 1;
        this.repository = repository;
        // Passes this presenter so the connection can set and clear socketService.
        this.serviceConnection = new VcfServiceConnection(this);
    }

    public void loadChats(boolean isRefreshing, boolean isMoreLoading, String filters) {
        // Normal requests fetch 20 rows. A refresh of a list already holding more than 20 asks for
        // its full size so one request reloads everything shown; for example, a refresh with 35
        // participants uses a limit of 35, and any non-refresh uses 20.
        int limit = !isRefreshing || this.participants.size() <= 20 ? 20 : participants.size();
        // A fresh load resets page to 1, and loading more pre-increments it, so from page 1 the
        // next request uses 2. The counter changes even when currentChat is null and no request is
        // sent.
        int currentPage = !isMoreLoading ? (page = 1) : ++page;
        if (this.currentChat != null) {
            // isMoreLoading becomes the callback's append flag, so only "load more" keeps the
            // existing rows.
            ChatListCallback callback = new ChatListCallback(isMoreLoading, this, filters);
            int skip = currentPage;
            String search = this.searchTerm;
            String event = currentChat.id;
            repository.loadEmployerList(callback, event, limit, skip, false, filters, search);
        } else {
            VirtualFairView view = this.view;
            if (view != null) {
                view.showErrorMessage(ApiClient.ErrorType.UNKNOWN);
            }
        }
    }

    public void endChat() {
        Session session = this.currentChat;
        if(session != null) {
            // Uses the session's attendingStatus as the id unless allowStudentRsvp is set, in
            // which case it uses rsvpId; the same flag is also passed to cancelAttendance.
            String rsvpId = session.attendingStatus;
            if(session.allowStudentRsvp) {
                rsvpId = session.rsvpId;
            }
            ApiCallback<Boolean> callback = new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // Reads currentChat when the response arrives, so if the session changed
                    // meanwhile, the newer session is the one whose attendance fields are cleared.
                    Session current = VirtualFairDetailPresenter.this.currentChat;
                    if (current != null) {
                        current.attending = false;
                        current.rsvpId = "";
                        current.attendingStatus = "";
                    }

                    VirtualFairView view = VirtualFairDetailPresenter.this.view;
                    if (view != null) {
                        view.showRegistrationAdded();
                    }
                }

                @Override
                public void onError(ApiClient.ErrorType sympErrorType, JSONObject errorResult) {
                    VirtualFairView view = VirtualFairDetailPresenter.this.view;
                    if (view != null) {
                        view.showChatRequestError();
                    }
                }
            };

            repository.cancelAttendance(callback, session.id, rsvpId, session.allowStudentRsvp);
        }
    }

    public void handleChatEvent(JSONObject data) {
        // The payload must carry an "options" object holding registrationId and chatRequestId,
        // plus top-level "type" and "channelType" strings.
        JsonWrapper doc = new JsonWrapper(data);
        JsonWrapper options = doc.getChild("options");
        String regId = options.getString("registrationId");
        String chatReqId = options.getString("chatRequestId");
        String action = doc.getString("type");
        String channelType = doc.getString("channelType");

        // A studentStartedChat event is matched by chatRequestId, takes its status from the _id
        // inside options.chatStatus, and notifies the view even when no participant matched. It
        // returns before the registrationId handling below.
        if (Objects.equals(action, "studentStartedChat")) {
            Employer employer = null;
            for (Employer e : participants) {
                if (Objects.equals(e.chatRequestId, chatReqId)) {
                    employer = e;
                    break;
                }
            }

            if (employer != null) {
                JsonWrapper status = options.getChild("chatStatus");
                employer.setChatStatus(status.getString("_id"));
            }
            VirtualFairView view = this.view;
            if (view != null) {
                view.showMessage("empListUpdate");
            }
            return;
        }

        // Decrements the pending request count only while it is above zero, so it never goes
        // negative.
        if (Objects.equals(action, "chatEnded") && currentChat != null && currentChat.pendingChatRequests > 0) {
            currentChat.pendingChatRequests--;
        }

        // All other event types are matched by registrationId; if no participant matches, nothing
        // is changed and the view is not notified.
        Employer employer = null;
        for (Employer e : participants) {
            if (Objects.equals(e.registrationId, regId)) {
                employer = e;
                break;
            }
        }

        if (employer != null) {
            JsonWrapper est = options.getChild("estWaitTime");
            // Wait times are kept while the employer's queue entry is pending, unless the channel is private
            if ((Objects.equals(employer.chatStatus, "waiting") ||
                Objects.equals(employer.chatStatus, "acknowledged") ||
                Objects.equals(employer.chatStatus, "selected")) && !Objects.equals(channelType, "private")) {}
            else {
                employer.setMinWaitTime(est.getString("min"));
                employer.setMaxWaitTime(est.getString("max"));
            }

            // Defaults to 0 when missing, but it is only applied below when the key is present and
            // not null.
            int availableReps = options.getInt("availableReps", 0);

            // Each optional field overwrites the employer's value only when its key is present and
            // not null, so a partial event keeps earlier values. A status change recomputes
            // hasActiveChat across all participants.
            if (!options.isNull("chatStatus")) {
                String status = options.getString("chatStatus");
                employer.setChatStatus(status);
                updateHasActiveChat(participants);
            }

            if (!options.isNull("chatId")) {
                String chatId = options.getString("chatId");
                employer.setChatId(chatId);
            }

            if (!options.isNull("repId")) {
                String repId = options.getString("repId");
                employer.setRepId(repId);
            }

            if (!options.isNull("repName")) {
                String repName = options.getString("repName");
                employer.setRepName(repName);
            }

            if (!options.isNull("availableReps")) {
                employer.setAvailableRepsCount(availableReps);
            }

            VirtualFairView view = this.view;
            if (view != null) {
                view.showMessage("empListUpdate");
            }
        }
    }

    public void loadChatProfile(String profileId) {
        ProfileCallback callback = new ProfileCallback() {
            @Override
            public void onSuccess(ProfileInfo data) {
                // The profile is stored before the label lookup, so the later null checks only
                // guard the field itself.
                profile = data;
                Session session = VirtualFairDetailPresenter.this.currentChat;
                String label = null;

                if(session != null) {
                    if(session.attendees != null) {
                        // Finds the session attendee document whose id equals the profile's
                        // resumeId and takes its label.
                        for(DocumentStore.Document d : session.attendees) {
                            if(Objects.equals(d.id, data.resumeId)) {
                                DocumentStore.Document s = d;
                                label = s.label;
                                break;
                            }
                        }
                    }
                }

                if (label != null) {
                    // An empty label is not copied, so the profile keeps whatever resumeLabel it
                    // arrived with.
                    if (label.length() > 0) {
                        if (profile != null) {
                            profile.resumeLabel = label;
                        }
                    }
                }

                Session current = VirtualFairDetailPresenter.this.currentChat;
                // Copies the session's rsvpId onto the profile whenever both exist.
                if (current != null && current.rsvpId != null) {
                    if (profile != null) {
                        ProfileInfo profileInfo = profile;
                        String str = current.rsvpId;
                        profileInfo.rsvpId = str;
                    }
                }

                VirtualFairView view = VirtualFairDetailPresenter.this.view;
                if (view != null) {
                    view.showEmptyState();
                }
            }

            @Override
            public void onError(ApiClient.ErrorType sympErrorType, JSONObject errorResult) {
                VirtualFairView view = VirtualFairDetailPresenter.this.view;
                if (view != null) {
                    view.showRemoveSuccess();
                }
            }
        };

        // The URL embeds profileId; the request is marked authenticated, and its success and error
        // listeners wrap the callback above.
        String url = ApiEndpoint.URL_VCF_CHAT_PROFILE.format(profileId);
        JsonObjectRequest.Builder builder = new JsonObjectRequest.Builder(url);
        builder.authenticated = true;
        builder.successListener = new DispatchAdapter(callback, 7);
        builder.errorListener = new ErrorHandler(callback, 4);
        NetworkConfig.add(builder.build(), true);
    }

    public void submitRating(String rating) {
        // Requires a current session with a non-empty rsvpId and a non-empty id. Otherwise no
        // request is sent and the view is only told it is no longer busy.
        if(currentChat != null && currentChat.rsvpId != null && currentChat.rsvpId.length() > 0 && currentChat.id.length() > 0) {
            ApiCallback<Boolean> callback = new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean ret) {
                    boolean result = ret;
                    ProfileInfo current = VirtualFairDetailPresenter.this.profile;
                    if (current != null) {
                        // On success the submitted rating is stored as the profile's
                        // chatAvailabilityStatus, and setBusy receives the server's boolean.
                        current.chatAvailabilityStatus = rating;
                    }
                    VirtualFairView view = VirtualFairDetailPresenter.this.view;
                    if (view != null) {
                        view.setBusy(result);
                    }
                }

                @Override
                public void onError(ApiClient.ErrorType errorType, JSONObject errorResult) {
                    VirtualFairView busyView = VirtualFairDetailPresenter.this.view;
                    if (busyView != null) {
                        busyView.setBusy(false);
                    }
                    VirtualFairView errorView = VirtualFairDetailPresenter.this.view;
                    if (errorView != null) {
                        errorView.showRemoveSuccess();
                    }
                }
            };

            // requireNonNull throws NullPointerException before the request is sent when profile
            // or its resumeId is null, so a profile with a resume id must be loaded first.
            repository.saveChatStatus(
                    callback, currentChat.id, currentChat.rsvpId, rating,
                    Objects.requireNonNull(profile != null ? profile.resumeId : null)
            );
        } else {
            VirtualFairView view = this.view;
            if (view != null) {
                view.setBusy(false);
            }
        }
    }

    public void sendResume(String resumeId) {
        Session session = this.currentChat;
        if (session != null) {
            ApiCallback<Boolean> callback = new ApiCallback<Boolean>() {
                @Override
                public void onError(ApiClient.ErrorType sympErrorType, JSONObject errorResult) {
                    VirtualFairView view = VirtualFairDetailPresenter.this.view;
                    if (view != null) {
                        view.showSubscribed();
                    }
                }

                @Override
                public void onSuccess(Boolean result) {
                    VirtualFairView view = VirtualFairDetailPresenter.this.view;
                    if (view != null) {
                        view.showLoading();
                    }
                }
            };
            // Shares the given resume using the current session's id and rsvpId; without a current
            // session nothing is sent.
            String rsvpId = session.rsvpId;
            String id = session.id;
            repository.shareResume(callback, id, resumeId, rsvpId);
        }
    }

    public void updateHasActiveChat(List<? extends Employer> employers) {
        // Stops at the first employer in one of the listed statuses; an empty list gives false.
        boolean condition = false;
        // any of these statuses keeps the employer's chat counted as active
        for(Employer e : employers) {
            if (Objects.equals(e.chatStatus, "abandoned") ||
                Objects.equals(e.chatStatus, "waiting") ||
                Objects.equals(e.chatStatus, "selected") ||
                Objects.equals(e.chatStatus, "acknowledged")) {
                condition = true;
                break;
            }
        }

        // Overwrites the flag on every call, so a scan with no matching status clears an earlier
        // true.
        if(condition) {
            this.hasActiveChat = true;
        } else {
            this.hasActiveChat = false;
        }
    }

    public Session getMCurrentChat() {
        return currentChat;
    }

    /**
     * Keeps the repository so that each create call builds a new presenter wired to it.
     */
    public static final class Factory implements PresenterFactory {
        public final EventRepository repository;

        public Factory(EventRepository repository) {
            this.repository = repository;
        }

        @Override
        public BasePresenter create() {
            return new VirtualFairDetailPresenter(this.repository);
        }
    }
}
