/*
 * Tracks one chat request for an employer and keeps socket listeners for it in step with a bound
 * VCFSocketService. Binding the service through connection stores it and calls subscribeToChat,
 * which listens to the employer's queue and, once registrationUrl holds a chat id, to that chat.
 * requestChat joins the employer's queue through the EventRepository, copies the returned chat id
 * and wait range into chatRequest, subscribes again and tells the view. Disconnecting removes both
 * listeners and clears socketService. requestChat does nothing unless chatRequest has a non-empty
 * employerId.
 */
package com.torlator.csmandroid.ui.employer_detail;

import kotlin.text.StringsKt;
import app.api.ApiClient.ErrorType;

import app.callback.ApiCallback;

import app.employer.ui.ChatUpdateCallback;
import app.employer.ui.EmployerDetailView;
import app.employer.ui.EmployerUpdateCallback;

import app.event.EventDetail;
import app.event.EventRepository;

import app.json.JsonWrapper;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import app.tasks.ChatClient;


import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.VCFSocketService;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.json.JSONObject;

public final class ChatRequestViewModel extends BasePresenter<EmployerDetailView> {

    public final EventRepository repository;
    public EventDetail chatRequest;
    /**
     * Non-null only while the service is bound: set in onServiceConnected, cleared in
     * onServiceDisconnected.
     */
    public VCFSocketService socketService;

    public final ServiceConnection connection = new ServiceConnection() {

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName className, IBinder service) {
            // A binder of any other type would throw ClassCastException here.
            socketService = ((VCFSocketService.LocalBinder) service).getSocketService();
            // Subscribing needs socketService, so it runs only after the field is set.
            subscribeToChat(ChatRequestViewModel.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

            VCFSocketService socket = socketService;

            if (socket != null) {

                // The queue listener can only be removed when the request has a non-empty employer
                // id.
                String userEmployerId = chatRequest != null ? chatRequest.employerId : null;

                if (userEmployerId != null && userEmployerId.length() != 0) {

                    ChatClient client = socket.socket;

                    if (client != null) {

                        // Stops listening to the employer's queue topic.
                        String id = "csm_" + StringsKt.substringBefore(CSMApplication.currentHost, "-csm.portal.example", CSMApplication.currentHost) + "_queue_" + userEmployerId + "_students";

                        // Example: for a host made of abc followed by that suffix and employer 42,
                        // the key is csm_abc_queue_42_students; a host without the suffix is used
                        // whole.
                        client.listeners.remove(id);
                    }
                }
            }

            // socketService is read again so the chat listener is unregistered whether or not an
            // employer id was present.
            socket = socketService;

            if (socket != null) {
                EventDetail request = chatRequest;
                // A null chatRequest passes null as the chat id.
                socket.unregisterChatListener(request != null ? request.registrationUrl : null);
            }

            // Clearing the field makes later subscribeToChat calls skip both registrations until
            // the service is bound again.
            socketService = null;
        }
    };

    public ChatRequestViewModel(EventRepository repository) {
        this.repository = repository;
    }

    /** Listens to the employer's queue and, once a chat request exists, to that chat. */
    public static void subscribeToChat(final ChatRequestViewModel viewModel) {

        // The queue listener is registered even when chatRequest is null, with a null employer id;
        // the chat listener needs a non-empty registrationUrl.
        EventDetail request = viewModel.chatRequest;

        String chatId = request != null ? request.registrationUrl : null;

        VCFSocketService socket = viewModel.socketService;

        if (socket != null) {
            socket.registerQueueListener(request != null ? request.employerId : null, new EmployerUpdateCallback(viewModel));
        }

        if (chatId == null || chatId.length() == 0) {
            return;
        }

        // Both registrations are skipped while the service is not bound.
        socket = viewModel.socketService;

        if (socket != null) {
            socket.registerChatListener(chatId, new ChatUpdateCallback(viewModel));
        }
    }

    public void requestChat() {

        // Without a non-empty employer id no request is sent and the view hears nothing.
        String userEmployerId = chatRequest != null ? chatRequest.employerId : null;

        if (userEmployerId != null && userEmployerId.length() != 0) {

            repository.joinChatQueue(new ApiCallback() {

                @Override
                public void onSuccess(Object data) {
                    JSONObject jsonObj = (JSONObject) data;

                    if (chatRequest != null) {
                        chatRequest.startText = "waiting";
                    }

                    EventDetail request = chatRequest;

                    if (request != null) {
                        // chat_request_id may be a string or another JSON type: a string is used
                        // as is, a Boolean gives an empty id so subscribeToChat skips the chat
                        // listener, and anything else goes through toString, e.g. the number 17
                        // becomes 17.
                        Object id = JsonWrapper.JsonAccess.optObjectValue(jsonObj, "chat_request_id", "");
                        String regId;
                        try {
                            regId = (String) id;
                        } catch (ClassCastException e) {
                            if ((id instanceof Boolean)) {
                                regId = "";
                            } else {
                                regId = id.toString();
                            }
                        }

                        request.registrationUrl = regId;
                    }

                    // estimatedWaitTime is wrapped so its min and max strings can be copied into
                    // startDate and endDate.
                    JsonWrapper dates = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(jsonObj, "estimatedWaitTime", ""));

                    EventDetail request2 = chatRequest;

                    if (request2 != null) {
                        request2.startDate = dates.getString("min");
                    }

                    if (request2 != null) {
                        request2.endDate = dates.getString("max");
                    }

                    // Resubscribing after registrationUrl is set is what adds the chat listener
                    // for the new chat id.
                    subscribeToChat(ChatRequestViewModel.this);

                    if (view != null) {
                        view.onEmployerCleared();
                    }
                }

                @Override
                public void onError(ErrorType sympErrorType, JSONObject errorObj) {
                    // REACHED_MAX_QUEUE is handled apart: it calls showLoading, while every other
                    // error type calls showError.
                    if (sympErrorType == ErrorType.REACHED_MAX_QUEUE) {
                        if (view != null) {
                            view.showLoading();
                        }

                    } else if (view != null) {
                        view.showError();
                    }
                }

            }, chatRequest.employerId);

        }
    }

    /**
     * Implements the raw PresenterFactory type, so create() is declared to return a plain
     * BasePresenter.
     */
    public static final class ChatRequestViewModelFactory implements PresenterFactory {

        public final EventRepository repository;

        public ChatRequestViewModelFactory(EventRepository repository) {
            this.repository = repository;
        }

        @Override
        public BasePresenter create() {
            return new ChatRequestViewModel(repository);
        }
    }
}
