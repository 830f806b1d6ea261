/*
 * Requests the job filter data from the server as a JSON object and sends both the result and any
 * error back to the same caller-supplied ApiCallback, each wrapped in its own listener. The
 * finished request is then passed to NetworkConfig.prepareSecureRequest.
 */
package app.filter;

import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.documents.DocumentListener;
import app.event.FieldListCallback;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;

public final
class FilterJobLoader {
    public static FilterJobLoader instance;

    public static void loadFilters(ApiCallback callback) {
        JsonObjectRequest.JsonObjectRequestBuilder builder =
                new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_JOB_FILTER.getUrl());
        builder.authErrorEnabled = true;
        builder.resultListener = new FieldListCallback(callback, 3);
        builder.errorListener = new DocumentListener(callback, 4);

        JsonObjectRequest request = builder.build();
        NetworkConfig.prepareSecureRequest(request, true);
    }
}
