/*
 * Drives a NotificationView's list. Attaching stores the view and starts a fetch, and detaching
 * drops the view and the cached items. fetchNotifications sends a secure request to the
 * notification-list endpoint and routes both success and error responses, through wrappers, to a
 * NotificationListCallback bound to this presenter. The factory hands its repository to each
 * presenter it creates.
 */
package com.torlator.csmandroid.ui.notification_list;

import app.documents.conversion.ResponseDispatcher;

import app.jobs.MultiCallback;

import app.notification.NotificationReadRequester;

import notificationlist.NotificationListCallback;
import app.notification.list.NotificationView;

import app.api.ApiEndpoint;

import app.http.JsonObjectRequest;
import app.http.NetworkConfig;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import app.notification.NotificationItem;

import java.util.ArrayList;

public final class NotificationListPresenter extends BasePresenter<NotificationView> {
    public final NotificationReadRequester repository;

    /**
     * Nothing in this class adds items; fetchNotifications(false) and detach only empty the list.
     */
    public ArrayList<NotificationItem> items = new ArrayList<>();

    public NotificationListPresenter(NotificationReadRequester repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void attach(NotificationView attachedView) {
        this.view = (NotificationView) attachedView;
        // Every attach fetches with keepItems false, so the list starts empty.
        this.fetchNotifications(false);
    }

    @Override
    public void detach() {
        this.view = null;
        this.items.clear();
    }
    public static final class NotificationListPresenterFactory implements PresenterFactory<NotificationListPresenter> {
        public final NotificationReadRequester repository;

        public NotificationListPresenterFactory(NotificationReadRequester repository) {
            super();
            this.repository = repository;
        }

        @Override
        public final NotificationListPresenter create() {
            return new NotificationListPresenter(this.repository);
        }

    }

    public final void fetchNotifications(boolean keepItems) {
        NotificationListCallback callback = new NotificationListCallback( this);
        JsonObjectRequest.RequestBuilder request = new JsonObjectRequest.RequestBuilder(ApiEndpoint.URL_NOTIFICATION_LIST.getUrl());
       request.isSecure =  true;
       request.onSuccess =  new MultiCallback( callback, 8);
        request.onError = new ResponseDispatcher(callback, 13);
        // The request is handed off before the list is cleared. With keepItems true the current
        // items stay; with false they are removed.
        NetworkConfig.prepareSecureRequest(request.build(), true);
        if (keepItems) {
            return;
        }
        this.items.clear();
    }
}
