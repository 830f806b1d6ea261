package app.eventdetail.handlers;

import app.api.ApiClient;
import app.event.Event;

import java.util.ArrayList;

/**
 * Callbacks from the event detail presenter to its view.
 */
public interface EventDetailCallbacks {
    /**
     * Callbacks reach this view through presenter.view and skip the call when it is null.
     */
    void hideLoading();

    void updateRsvpState(String removeChars, String onlyRemove, boolean isProgressBar, boolean isButton);

    void onDataLoaded();

    /** Shows the loaded event, whichever type it is. */
    void renderEvent();

    void showRsvpConfirmation(String startTime, String joinId, boolean isElleZo, boolean isWaitlisting);

    void onError(ApiClient.ErrorType sympErrorType);

    void onLoadFailed();

    void onRefresh();

    void onRsvpFailure();

    void onRsvpSuccess();

    void onStatusUpdated();

    void onToggleSuccess();

    void showLoading();

    void showTimeSlots(ArrayList<Event.DetailField> timeInfoList);

}
