/*
 * Polls the server for the conversion status of one document on each timer tick, and reports a
 * final status to the documents list view. Each run adds the task to the view model's timerTasks
 * and builds a no-cache plain-text request carrying the global headers and, when there is a
 * prefix, a bearer header. The request then goes on the shared Volley queue. A response of
 * "complete", "Error", "Ready" or "error", or any request error, cancels the task, removes it from
 * timerTasks and passes the status to the view if one is attached. Any other response leaves the
 * timer running, so the next tick polls again.
 */
package app.documents.conversion;

import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import collections.MapUtils;
import defaults.DefaultOptions;
import app.documents.DocumentApi;
import app.http.AuthErrorInterceptor;
import app.http.NetworkConfig;
import app.http.PlainTextRequest;
import app.json.AppSettings;
import app.documents.ErrorHandler;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import com.torlator.csmandroid.ui.documents_list.DocumentsListViewModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TimerTask;

import org.json.JSONObject;

public final class ConversionPollTask extends TimerTask {
    /**
     * Gives access to the shared timerTasks list and to the view that receives the final status;
     * the view is read when the response arrives, not when the task is built.
     */
    public final DocumentsListViewModel viewModel;
    /**
     * Used both to format the status URL and as the key the view receives with the status.
     */
    public final String documentId;

    public ConversionPollTask(DocumentsListViewModel viewModel, String documentId) {
        this.viewModel = viewModel;
        this.documentId = documentId;
    }

    @Override
    public final void run() {
        final DocumentsListViewModel documentsListViewModel = this.viewModel;
        // Registering on every run lets the view model reach this task through timerTasks; the
        // terminal branches below remove it again.
        documentsListViewModel.timerTasks.add(this);
        DocumentApi.Companion.getInstance();
        final String documentId = this.documentId;
        ApiCallback<String> callback = new ApiCallback<String>() {
            // Any failure is reported to the view as the fixed status "error", whatever the error
            // type, so the view treats it like a failed conversion; the JSON body is not used.
            @Override
            public void onError(ApiClient.ErrorType sympErrorType, JSONObject json) {
                TimerTask task = ConversionPollTask.this;
                task.cancel();
                documentsListViewModel.timerTasks.remove(task);
                DocumentsViewCallbacks documentsViewCallbacks = documentsListViewModel.view;
                if (documentsViewCallbacks != null) {
                    documentsViewCallbacks.onConversionStatus(documentId, "error");
                }
            }

            @Override
            public void onSuccess(String data) {
                // Matching is exact and case-sensitive: "complete" and "Ready" count as final, but
                // "COMPLETE" or "processing" fall to default and nothing happens until the next
                // tick.
                switch (data) {
                    case "complete":
                    case "Error":
                    case "Ready":
                    case "error":
                        TimerTask task = ConversionPollTask.this;
                        // Cancelling stops further scheduled runs; removing it from timerTasks
                        // keeps the list to tasks that are still polling.
                        task.cancel();
                        documentsListViewModel.timerTasks.remove(task);
                        DocumentsViewCallbacks documentsViewCallbacks = documentsListViewModel.view;
                        if (documentsViewCallbacks != null) {
                            // The raw response string is passed on unchanged, so the view sees
                            // exactly one of the four strings matched above.
                            documentsViewCallbacks.onConversionStatus(documentId, data);
                            return;
                        }
                        return;
                    default:
                        break;
                }
            }
        };
        String url = ApiEndpoint.URL_STUDENT_DOC_CONVERSION_STATUS.format(documentId);
        // The same callback is wrapped twice with different mode codes: one wrapper receives
        // successful responses and the other, through the interceptor, receives errors.
        ErrorHandler successListener = new ErrorHandler(callback, 1);
        ErrorHandler errorRelay = new ErrorHandler(callback, 4);
        // Errors pass through the interceptor before they reach the callback's error path.
        AuthErrorInterceptor errorListener = new AuthErrorInterceptor(errorRelay);
        PlainTextRequest request = new PlainTextRequest(url, successListener, errorListener);
        request.headers = new LinkedHashMap<>();
        // 60000 ms socket timeout, one retry, and Volley's default backoff multiplier.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.headerListener = new DefaultOptions();
        request.setRetryPolicy(retryPolicy);
        // The interceptor is built before the request exists, so it only gets its reference to the
        // request here.
        errorListener.request = request;
        HashMap defaultHeaders = NetworkConfig.globalHeaders;
        // Copies every global header into the request's own map, so changes to the request's
        // headers do not touch the shared map.
        for (String key : (Set<String>) defaultHeaders.keySet()) {
            String value = (String) MapUtils.getValue(defaultHeaders, key);
            request.headers.put(key, value);
        }
        // The Authorization header is added only when the prefix is non-empty; for example, prefix
        // "abc" gives "Bearer abc", and it replaces any global header of the same name copied
        // above.
        if (AppSettings.prefix.length() > 0) {
            String authorization = "Bearer ".concat(AppSettings.prefix);
            request.headers.put("Authorization", authorization);
        }
        request.headerListener = NetworkConfig.jsonFields;
        // Caching is off so that each poll reaches the server instead of being served an earlier
        // status.
        request.setShouldCache(false);
        RequestQueue requestQueue = NetworkConfig.requestQueue;
        // With no queue the request is never sent and neither callback fires, so the task stays
        // registered and polls again on the next tick.
        if (requestQueue != null) {
            requestQueue.add(request);
        }
        request.getHeaders().toString();
    }
}
