/*
 * Performs one of three jobs, picked by the constructor used: subscribing a chat client to a
 * private channel over its websocket, bundling measurement data for a receiver, or asking a
 * service for trigger URIs. Each constructor stores its four arguments in the untyped fields under
 * a mode number, and run() casts them back by the same mapping, so a constructor and its case in
 * run() must agree on which argument sits in which field. The trigger-URI job holds the
 * AtomicReference's monitor for the whole request.
 */
package app.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.a0_2;
import measurement.AppMeasurementDynamiteService;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import core.CrashQueue;
import measurement.BundleSender;
import measurement.BundleUploadTask;
import measurement.Logger2;
import measurement.MeasurementApp;
import measurement.MeasurementManager;
import measurement.ResultListener;
import measurement.TriggerUriCallback;
import measurement.TriggerUriRequest;
import measurement.TriggerUriService;
import app.session.PlayServicesChecker;

public final class MeasurementTask implements Runnable {
    // Selects which of the three tasks run() performs
    public final int mode;
    /**
     * Untyped holders for the constructor arguments; which argument lands in which field differs
     * per mode, so read the matching constructor before changing a cast in run().
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Mode 1: the receiver gets the bundled bytes, and the listener and package name are handed on
     * to BundleUploadTask.
     */
    public MeasurementTask(AppMeasurementDynamiteService appMeasurementDynamiteService, a0_2 receiver, ResultListener resultListener, String packageName) {
        this.mode = 1;
        this.first = receiver;
        this.second = resultListener;
        this.third = packageName;
        this.fourth = appMeasurementDynamiteService;
    }

    /**
     * Mode 2: the AtomicReference serves both as the lock in run() and as the target given to
     * TriggerUriCallback.
     */
    public MeasurementTask(MeasurementManager measurementManager, AtomicReference atomicReference, TriggerUriRequest triggerUriRequest, Bundle bundle) {
        this.mode = 2;
        this.third = measurementManager;
        this.first = atomicReference;
        this.second = triggerUriRequest;
        this.fourth = bundle;
    }

    /**
     * Mode 0: builds and sends a subscribe message for one chat on the given host.
     */
    public MeasurementTask(ChatClient chatClient, String host, String chatId, String userId) {
        this.mode = 0;
        this.fourth = chatClient;
        this.third = host;
        this.first = chatId;
        this.second = userId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ChatClient chatClient = (ChatClient) this.fourth;
                String host = (String) this.third;
                JSONObject message = new JSONObject();
                try {
                    message.put("event", "#subscribe");
                    JSONObject subscription = new JSONObject();
                    // The channel name joins host and chat id, e.g. host "h" and chat id "42" give
                    // "csm_h_chat_42".
                    subscription.put("channel", "csm_" + host + "_chat_" + ((String) this.first));
                    JSONObject channelData = new JSONObject();
                    channelData.put("host", host);
                    channelData.put("channelType", "private");
                    channelData.put("userId", (String) this.second);
                    subscription.put("data", channelData);
                    message.put("data", subscription);
                    // Takes the counter's current value and advances it, so successive messages
                    // from this client carry increasing cids.
                    message.put("cid", chatClient.callIdCounter.getAndIncrement());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With no open socket the message is dropped without any error.
                if (chatClient.webSocket != null) {
                    chatClient.webSocket.send(message.toString());
                }
                return;
            case 1:
                MeasurementManager manager = ((AppMeasurementDynamiteService) this.fourth).b.getMeasurementManager();
                manager.checkThread();
                manager.checkInitialized();
                MeasurementApp measurementApp = (MeasurementApp) manager.app;
                CrashQueue crashQueue = measurementApp.bundleSender;
                MeasurementApp.checkComponent(crashQueue);
                // Any nonzero availability result counts as unavailable and takes the branch
                // below.
                int availability = PlayServicesChecker.INSTANCE.checkAvailability(((MeasurementApp) crashQueue.app).context, 12451000);
                a0_2 receiver = (a0_2) this.first;
                if (availability != 0) {
                    Logger2 logger = measurementApp.logger;
                    MeasurementApp.checkInitializedComponent(logger);
                    logger.warnLog.log("Not bundling data. Service unavailable or out of date");
                    BundleSender bundleSender = measurementApp.bundleSender;
                    MeasurementApp.checkComponent(bundleSender);
                    // The receiver still gets a reply, an empty byte array, instead of being left
                    // waiting.
                    bundleSender.sendBytes(receiver, new byte[0]);
                    return;
                }
                // When the service is available, the upload runs on the service through a
                // BundleUploadTask.
                manager.runOnService(new BundleUploadTask(manager, (ResultListener) this.second, (String) this.third, receiver));
                return;
            default:
                MeasurementManager measurementManager = (MeasurementManager) this.third;
                AtomicReference atomicReference = (AtomicReference) this.first;
                TriggerUriRequest triggerUriRequest = (TriggerUriRequest) this.second;
                Bundle bundle = (Bundle) this.fourth;
                // Everything below runs under the reference's monitor, which Java requires for the
                // notifyAll call in the catch block.
                synchronized (atomicReference) {
                    try {
                        TriggerUriService triggerUriService = measurementManager.service;
                        if (triggerUriService == null) {
                            Logger2 logger = ((MeasurementApp) measurementManager.app).logger;
                            MeasurementApp.checkInitializedComponent(logger);
                            logger.errorLog.log("Failed to request trigger URIs; not connected to service");
                        } else {
                            triggerUriService.requestTriggerUris(triggerUriRequest, bundle, new TriggerUriCallback(atomicReference));
                            measurementManager.afterServiceCall();
                        }
                    } catch (RemoteException e) {
                        Logger2 logger = ((MeasurementApp) measurementManager.app).logger;
                        MeasurementApp.checkInitializedComponent(logger);
                        logger.errorLog.logWithArg(e, "Failed to request trigger URIs; remote exception");
                        // Wakes any threads waiting on the reference after a remote failure.
                        atomicReference.notifyAll();
                    }
                }
                return;
        }
    }
}
