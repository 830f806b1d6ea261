package net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The Volley listeners under the names the request callbacks implement.
 * <p>
 * A callback overrides one of the names of its listener; Volley calls onResponse or
 * onErrorResponse, and the names delegate round to one another until they reach the overridden
 * one.
 */
public final class HttpClient {
    private HttpClient() {
    }

    /** A request's parsed response. */
    @SuppressWarnings("rawtypes")
    public interface MessageListener extends Response.Listener {
        @Override
        default void onResponse(Object response) {
            onSuccess(response);
        }

        default void onSuccess(Object response) {
            onResult(response);
        }

        default void onResult(Object response) {
            onMessage(response);
        }

        default void onMessage(Object response) {
            handleJson(response);
        }

        default void handleJson(Object response) {
            handleResponse(response);
        }

        default void handleResponse(Object response) {
            consume(response);
        }

        default void consume(Object response) {
            onResponse(response);
        }
    }

    /** A request's failure. */
    public interface ErrorListener extends Response.ErrorListener {
        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }

        default void onError(VolleyError error) {
            onFailure(error);
        }

        default void onFailure(VolleyError error) {
            onResult(error);
        }

        default void onResult(VolleyError error) {
            handleError(error);
        }

        default void handleError(VolleyError error) {
            onRequestError(error);
        }

        default void onRequestError(VolleyError error) {
            onRequest(error);
        }

        default void onRequest(VolleyError error) {
            onErrorResponse(error);
        }
    }
}
