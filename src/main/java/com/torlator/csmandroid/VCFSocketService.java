/*
 * Bound Android service that holds the chat socket client and the current student id. When a
 * client binds and the socket is not open, it fetches the current user, and StudentLoginListener
 * then creates and connects the socket. The register methods queue a subscribe task and map a
 * channel key, built from the host prefix and an id, to a listener in the client's listener map.
 * onDestroy disconnects the socket and clears its reconnect policy.
 */
package com.torlator.csmandroid;

import helpers.UrlBuilder;

import app.util.Checks;

import app.text.TextUtils2;

import websocket.SocketState;
import websocket.WebSocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.concurrent.ConcurrentHashMap;

import chat.ChannelClient;
import app.tasks.ChatClient;
import app.tasks.MeasurementTask;
import chat.PickListView;
import chat.QueueSubscribeTask;

import app.account.SessionApi;

import app.util.StringConcat;

public final class VCFSocketService extends Service {
    /**
     * This binder is returned from every onBind call and gives bound clients direct access to this
     * service.
     */
    public final LocalBinder binder = new LocalBinder();
    public ChatClient socket;
    /**
     * Empty until StudentLoginListener stores the fetched student's id, so tasks queued before
     * that receive an empty id.
     */
    public String currentStudentId = "";

    public final class LocalBinder extends Binder {
        public LocalBinder() {
        }

        public VCFSocketService getSocketService() {
            return VCFSocketService.this;
        }
    }

    public final void registerQueueListener(String queueId, ChannelClient.ChannelListener listener) {
        // A null or empty queue id returns at once, with no task queued and no listener
        // registered.
        if (queueId == null || queueId.length() == 0) {
            return;
        }
        ChatClient chatClient = this.socket;
        if (chatClient != null) {
            String hostPrefix = TextUtils2.removeSuffix(CSMApplication.currentHost, "-portal.vendor.example");
            String studentId = this.currentStudentId;
            // The subscribe task is queued only while a client exists, and the listener below is
            // registered under the same condition.
            PickListView.execute(new QueueSubscribeTask(chatClient, hostPrefix, queueId, studentId));
        }
        ChannelClient client = this.socket;
        if (client != null) {
            ConcurrentHashMap<String, ChannelClient.ChannelListener> listeners = client.listeners;
            // The key is "csm_", then the host with the portal suffix removed, then "_queue_", the
            // queue id and "_students".
            String queueKey = UrlBuilder.concatAll("csm_", TextUtils2.removeSuffix(CSMApplication.currentHost, "-portal.vendor.example"), "_queue_", queueId, "_students");
            if (listeners.containsKey(queueKey)) {
                listeners.remove(queueKey);
            }
            // Each key maps to a single listener, so registering again for the same queue replaces
            // the earlier listener.
            listeners.put(queueKey, listener);
        }
    }

    public final void unregisterChatListener(String chatRequestId) {
        if (chatRequestId == null || chatRequestId.length() == 0) {
            return;
        }
        ChannelClient client = this.socket;
        if (client != null) {
            // This removal key must be built exactly like the key in registerChatListener, or the
            // listener stays registered.
            client.listeners.remove(StringConcat.join("csm_", TextUtils2.removeSuffix(CSMApplication.currentHost, "-portal.vendor.example"), "_chat_", chatRequestId));
        }
    }

    public final void registerChatListener(String chatRequestId, ChannelClient.ChannelListener listener) {
        // Unlike the queue method, an empty id passes this check, and a task and listener are
        // still registered for it.
        Checks.checkParameterNotNull(chatRequestId, "chatRequestId");
        ChatClient chatClient = this.socket;
        if (chatClient != null) {
            String hostPrefix = TextUtils2.removeSuffix(CSMApplication.currentHost, "-portal.vendor.example");
            String studentId = this.currentStudentId;
            PickListView.execute(new MeasurementTask(chatClient, hostPrefix, chatRequestId, studentId));
        }
        ChannelClient client = this.socket;
        if (client != null) {
            ConcurrentHashMap<String, ChannelClient.ChannelListener> listeners = client.listeners;
            String chatKey = StringConcat.join("csm_", TextUtils2.removeSuffix(CSMApplication.currentHost, "-portal.vendor.example"), "_chat_", chatRequestId);
            if (listeners.containsKey(chatKey)) {
                listeners.remove(chatKey);
            }
            listeners.put(chatKey, listener);
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        WebSocket webSocket;
        Checks.checkParameterNotNull(intent, "intent");
        ChatClient chatClient = this.socket;
        boolean isOpen = false;
        if (chatClient != null && (webSocket = chatClient.webSocket) != null) {
            SocketState state;
            // The state is read while holding the state manager's lock.
            synchronized (webSocket.stateManager) {
                state = webSocket.stateManager.state;
            }
            isOpen = state == SocketState.OPEN;
        }
        // Without an open socket, load the current student and connect.
        if (Boolean.valueOf(isOpen).equals(Boolean.FALSE)) {
            if (SessionApi.instance == null) {
                // The session API is created lazily on first use and then shared through the
                // static field.
                SessionApi.instance = new SessionApi();
            }
            SessionApi sessionApi = SessionApi.instance;
            Checks.checkNotNull(sessionApi);
            sessionApi.fetchCurrentUser(null, new StudentLoginListener(this));
        }
        return this.binder;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        ChatClient chatClient = this.socket;
        if (chatClient != null) {
            WebSocket webSocket = chatClient.webSocket;
            if (webSocket != null) {
                // Passing null to disconnect supplies no close reason.
                webSocket.disconnect(null);
            }
            // The reconnect policy is cleared after the disconnect call.
            chatClient.reconnectPolicy = null;
        }
        super.onDestroy();
    }
}
