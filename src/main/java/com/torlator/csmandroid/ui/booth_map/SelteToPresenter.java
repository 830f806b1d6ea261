/*
 * Presenter for the booth map screen; it keeps the current map data and refreshes it from the
 * server. loadSelteTo sends a tags request built from the day, map and event ids. On success the
 * parsed map replaces mapData and the view is told to refresh; on failure the view is told the
 * request failed. The nested Factory builds a new presenter around the shared repository each time
 * it is asked.
 */
package com.torlator.csmandroid.ui.booth_map;

import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.selteto.callback.SelteToCallbacks;
import callbacks.ErrorCallback;
import app.event.SelteTo;
import app.event.EventRepository;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs.EmployerCallback;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import app.callback.ApiCallback;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SelteToPresenter extends BasePresenter<SelteToCallbacks> {
    /**
     * Each successful load replaces this whole; while it is null, loadSelteTo sends nothing.
     */
    public SelteTo mapData;
    public final EventRepository repository;

    // Loads the booth tags of a day's map; does nothing while no map data is present.
    public final void loadSelteTo(final String dayId, String mapId, final String eventId) {
        SelteTo currentMap = this.mapData;
        if (currentMap != null) {
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onError(ApiClient.ErrorType sympErrorType, JSONObject object) {
                    // The view may have detached before the response arrives, so both callbacks
                    // check it for null.
                    SelteToCallbacks view = SelteToPresenter.this.view;
                    if (view != null) {
                        view.onRequestFailed();
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    SelteTo map = (SelteTo) data;
                    SelteToPresenter presenter = SelteToPresenter.this;
                    presenter.mapData = map;
                    SelteToCallbacks view = presenter.view;
                    if (view != null) {
                        view.onRefresh();
                    }
                }
            };
            // The URL template is filled with dayId, mapId and eventId, in that order.
            String url = ApiEndpoint.URL_CF_SELTETO_TAGS.format(dayId, mapId, eventId);
            JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
            builder.authErrorEnabled = true;
            builder.responseListener = new EmployerCallback(1, callback, currentMap);
            builder.errorListener = new ErrorCallback(callback, 7);
            JsonObjectRequest request = builder.build();
            NetworkConfig.prepareSecureRequest(request, false);
        }
    }

    public SelteToPresenter(EventRepository repository) {
        super();
        this.repository = repository;
        new ArrayList();
        new ArrayList();
    }

    public static final class Factory implements PresenterFactory<SelteToPresenter> {
        public final EventRepository repository;

        @Override
        public final SelteToPresenter create() {
            // Each call gives a fresh presenter; only the repository is shared between them.
            return new SelteToPresenter(this.repository);
        }

        public Factory(EventRepository repository) {
            this.repository = repository;
        }
    }
}
