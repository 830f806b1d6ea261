/*
 * Callback for the current-student request. On success it records the student id on the service,
 * builds a chat client from the socket URL in the system settings, and gives it a reconnect
 * policy. It then opens the underlying WebSocket with the client's headers and listener. The
 * connect itself runs on a separate thread, which is announced to the socket's listener manager
 * before it starts. An error only has its type checked for null; no retry or state change follows.
 */
package com.torlator.csmandroid;

import app.util.helpers.MultiTypeProvider;

import app.util.Checks;

import websocket.SocketThread;
import com.neovisionaries.ws.client.ThreadType;
import websocket.WebSocket;

import socketevents.ListenerManager;

import android.content.Context;

import app.api.ApiClient;

import java.io.IOException;
import java.util.Map;

import app.json.AppSettings;

import org.json.JSONObject;

import app.tasks.ChatClient;
import chat.ReconnectPolicy;

import app.account.UserProfile;

import app.callback.ApiCallback;

public final class StudentLoginListener implements ApiCallback {
    public final VCFSocketService service;

    public StudentLoginListener(VCFSocketService service) {
        this.service = service;
    }

    @Override // callbacks.ApiCallback
    public final void onError(ApiClient.ErrorType errorType, JSONObject json) {
        // Nothing else happens on error, so the service keeps whatever socket it had before,
        // possibly none.
        Checks.checkParameterNotNull(errorType, "sympErrorType");
    }

    @Override // callbacks.ApiCallback
    public final void onSuccess(Object obj) {
        UserProfile userProfile = (UserProfile) obj;
        Checks.checkParameterNotNull(userProfile, "currentStudent");
        // The service puts this id into the subscribe tasks it creates when registering queue and
        // chat listeners.
        this.service.currentStudentId = userProfile.id;
        Context context = CSMApplication.appContext;
        String socketUrl = CSMApplication.AppUtils.getSystemSettings(this.service).socketUrl;
        ChatClient chatClient = new ChatClient(socketUrl);
        this.service.socket = chatClient;
        chatClient.typeProvider = new MultiTypeProvider(7);
        chatClient.suffix = AppSettings.suffix;
        ReconnectPolicy reconnectPolicy = new ReconnectPolicy();
        // Reconnection is capped at 10 attempts with a 3000 ms delay.
        reconnectPolicy.maxAttempts = 10;
        reconnectPolicy.delayMillis = 3000;
        chatClient.reconnectPolicy = reconnectPolicy;
        ChatClient chatClient2 = this.service.socket;
        if (chatClient2 != null) {
            try {
                // If socket creation fails, the error is logged and the method returns before any
                // header, listener or connect step. The client stays stored on the service without
                // a WebSocket.
                chatClient2.webSocket = chatClient2.socketFactory.createSocket(chatClient2.uri);
            } catch (IOException e) {
                chatClient2.logger.severe(e.toString());
                return;
            }
            WebSocket webSocket = chatClient2.webSocket;
            webSocket.prepare();
            // Headers are added before the listener and before connecting, so the opening
            // handshake carries them.
            for (Map.Entry entry : chatClient2.headers.entrySet()) {
                webSocket.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
            webSocket.addListener(chatClient2.listener);
            WebSocket socketToConnect = chatClient2.webSocket;
            socketToConnect.getClass();
            // Connects on a background thread, announcing the thread to listeners first.
            ThreadType threadType = ThreadType.CONNECT_THREAD;
            SocketThread connectThread = new SocketThread("ConnectThread", socketToConnect, threadType);
            ListenerManager listenerManager = socketToConnect.listenerManager;
            if (listenerManager != null) {
                // Listeners learn about the connect thread before it starts running.
                listenerManager.onThreadCreated(threadType, connectThread);
            }
            connectThread.start();
        }
    }
}
