package app.events.filter;

import app.callback.ApiCallback;
import app.event.ListPair;

/**
 * Receives the parsed event filters: the type options in values and the custom fields in labels.
 * A failed filter request reaches it as an ApiCallback error.
 */
public interface FilterResultCallback extends ApiCallback<Object> {
    void onResult(int code, ListPair filters);
}
