/*
 * Links the presenter to the local socket service. On connect it pulls the service out of the
 * binder and stores it in the presenter's socketService field, which ChatListCallback later reads
 * to register listeners. On disconnect it removes every key from the socket client's listeners map
 * and then clears that field.
 */
package com.torlator.csmandroid.ui.virtual_fair_detail;

import app.tasks.ChatClient;
import chat.ChannelClient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torlator.csmandroid.VCFSocketService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VcfServiceConnection implements ServiceConnection {
    public final VirtualFairDetailPresenter presenter;

    public VcfServiceConnection(VirtualFairDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast only succeeds when the binder is a VCFSocketService.LocalBinder; any other
        // binder type throws ClassCastException.
        VCFSocketService.LocalBinder binder = (VCFSocketService.LocalBinder) service;
        presenter.socketService = binder.getSocketService();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        VCFSocketService socketService = presenter.socketService;
        if(socketService != null) {
            ChatClient sockClient = socketService.socket;
            if(sockClient != null) {
                // Removing keys from a ConcurrentHashMap while iterating its entrySet does not
                // throw ConcurrentModificationException. All three loops walk the same listeners
                // map and remove each key they see.
                for(Map.Entry chatListeners : sockClient.listeners.entrySet()) {
                    ConcurrentHashMap<String, ChannelClient.ChannelListener> chatListeners2 = sockClient.listeners;
                    String obj = chatListeners.getKey().toString();
                    chatListeners2.remove(obj);
                }

                for(Map.Entry quListeners : sockClient.listeners.entrySet()) {
                    ConcurrentHashMap<String, ChannelClient.ChannelListener> quListeners2 = sockClient.listeners;
                    String obj = quListeners.getKey().toString();
                    quListeners2.remove(obj);
                }

                for (Map.Entry extListeners : sockClient.listeners.entrySet()) {
                    ConcurrentHashMap<String, ChannelClient.ChannelListener> it = sockClient.listeners;
                    String str = extListeners.getKey().toString();
                    it.remove(str);
                }
            }
        }

        // Cleared even when the service or its socket was already null, so the null checks around
        // listener registration skip work after a disconnect.
        presenter.socketService = null;
    }
}
