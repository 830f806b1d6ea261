/*
 * Presenter that holds one chat request's details and a ServiceConnection for binding to
 * VCFSocketService. When the service connects, the connection keeps the bound service and, if it
 * has a socket, runs a MeasurementTask with the socket, host prefix, request id and student id. It
 * then puts a ChatEndedHandler on the request's channel. When the service disconnects, the
 * connection unregisters the chat listener for the request id and drops the service reference.
 * chatRequestId and chatDetails are read only inside onServiceConnected, so they must hold the
 * right values before the service connects.
 */
package com.torlator.csmandroid.ui.join_chat;


import kotlin.text.StringsKt;
import app.event.EventRepository;
import app.event.Session;
import app.handlers.ChatEndedHandler;
import app.ui.actions2.JoinChatView;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import app.tasks.ChatClient;
import app.tasks.MeasurementTask;
import chat.ChannelClient;
import chat.PickListView;
import app.util.StringConcat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.VCFSocketService;

import java.util.concurrent.ConcurrentHashMap;

public final class JoinChatViewModel extends BasePresenter<JoinChatView> {
    public Session.SessionLocation chatDetails;
    public String chatName;
    public String chatRequestId;
    public String chatStatus;
    public String companyName;
    public boolean isBound;
    /** Set once the chat has ended, by the student or by the employer's rep. */
    public boolean isChatEnded;
    public boolean isConnecting;
    public String jobTitle;
    public final EventRepository repository;
    public final ServiceConnection serviceConnection;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so it is null whenever no
     * service is bound.
     */
    public VCFSocketService socketService;

    public int retryCount;

    public static final class Factory implements PresenterFactory<JoinChatViewModel> {
        public final EventRepository repository;

        public Factory(EventRepository repository) {
            this.repository = repository;
        }

        @Override // app.mvp.PresenterFactory
        public final JoinChatViewModel create() {
            return new JoinChatViewModel(this.repository);
        }
    }

    /**
     * Wraps this presenter so the ChatEndedHandler registered on the channel can reach it.
     */
    public static final class ChatRequestHolder {
        public final JoinChatViewModel viewModel;

        public ChatRequestHolder(JoinChatViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }

    /**
     * The text fields start as empty strings and the details as an empty SessionLocation, so
     * nothing read on connect is null before callers fill them in.
     */
    public JoinChatViewModel(EventRepository repository) {
        this.repository = repository;
        this.chatName = "";
        this.chatRequestId = "";
        this.chatDetails = new Session.SessionLocation();
        this.jobTitle = "";
        this.companyName = "";
        this.chatStatus = "";
        this.serviceConnection = new ServiceConnection() {
            @Override // android.content.ServiceConnection
            public final void onServiceConnected(ComponentName className, IBinder service) {
                VCFSocketService boundService = ((VCFSocketService.LocalBinder) service).getSocketService();
                JoinChatViewModel viewModel = JoinChatViewModel.this;
                viewModel.socketService = boundService;
                // The id and details are captured at connect time, so changing the fields
                // afterwards does not affect the task or the handler built below.
                String requestId = viewModel.chatRequestId;
                Session.SessionLocation details = viewModel.chatDetails;
                ChatRequestHolder holder = new ChatRequestHolder(viewModel);
                // Join the chat room on the socket, then listen on the room's channel
                ChatClient chatClient = boundService.socket;
                if (chatClient != null) {
                    // The host prefix is the current host cut before the fixed domain suffix, or
                    // the whole host when the suffix is absent. For example, "abc" followed by the
                    // suffix gives "abc".
                    String host = StringsKt.substringBefore(CSMApplication.currentHost, "-csm.campus.example", CSMApplication.currentHost);
                    String userId = boundService.currentStudentId;
                    PickListView.execute(new MeasurementTask(chatClient, host, requestId, userId));
                }
                ChatClient socketClient = boundService.socket;
                if (socketClient != null) {
                    // The channel is csm_, the host prefix, _chat_ and the request id joined. For
                    // prefix abc and request 42 that gives csm_abc_chat_42.
                    String channel = StringConcat.concat("csm_", StringsKt.substringBefore(CSMApplication.currentHost, "-csm.campus.example", CSMApplication.currentHost), "_chat_", requestId);
                    ChatEndedHandler handler = new ChatEndedHandler(holder, boundService, details);
                    ConcurrentHashMap<String, ChannelClient.ChannelListener> listeners = socketClient.listeners;
                    // Any listener already on this channel is removed first, so after each connect
                    // the channel maps only to the new handler.
                    if (listeners.containsKey(channel)) {
                        listeners.remove(channel);
                    }
                    listeners.put(channel, handler);
                }
            }

            @Override // android.content.ServiceConnection
            public final void onServiceDisconnected(ComponentName arg0) {
                JoinChatViewModel viewModel = JoinChatViewModel.this;
                VCFSocketService boundService = viewModel.socketService;
                // Unregistering needs a bound service, but the reference is cleared either way.
                if (boundService != null) {
                    boundService.unregisterChatListener(viewModel.chatRequestId);
                }
                viewModel.socketService = null;
            }
        };
    }
}
