/*
 * Static holder for shared networking state: app context, Volley queue, cookie manager, global
 * headers and one JsonFields header listener. It also has helpers that stamp requests and queue
 * them. prepareRequest and prepareSecureRequest run the same steps for array and object requests:
 * copy globalHeaders, add a bearer Authorization header when AppSettings.prefix is non-empty,
 * attach jsonFields as headerListener, set caching from the flag, then add the request to
 * requestQueue if one is set. The other public methods forward to one of these two.
 */
package app.http;

import app.chat.JsonFields;
import app.json.AppSettings;

import com.android.volley.RequestQueue;

import kotlin.collections.MapsKt;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookieStore;
import java.util.HashMap;

public final class NetworkConfig {
    public static Context appContext;
    /**
     * While this is null, requests are still prepared but never queued.
     */
    public static RequestQueue requestQueue;
    public static CookieManager cookieManager;
    /**
     * Copied into every prepared request. An Authorization entry here is replaced by the bearer
     * header whenever prefix is non-empty, because that header is put afterwards.
     */
    public static final HashMap<String, String> globalHeaders;
    /**
     * One JsonFields instance is shared as headerListener by every request prepared here.
     */
    public static final JsonFields jsonFields;

    public static void clearCookies(){
        // Does nothing when no cookie manager or store is present.
        if(cookieManager != null) {
            CookieStore cookieStore = cookieManager.getCookieStore();
            if (cookieStore != null) {
                cookieStore.removeAll();
            }
        }
    }
    public static void prepareRequest(final JsonArrayRequest request, final boolean secure) {
        final HashMap<String, String> globalHeaders = NetworkConfig.globalHeaders;
        for (final String key : globalHeaders.keySet()) {
            // getValue cannot miss here, because every key comes from the same map's keySet.
            final String value = MapsKt.getValue(globalHeaders, key);
            request.headers.put(key, value);
        }
        // prefix must be non-null. An empty prefix means no Authorization header is added.
        if (AppSettings.prefix.length() > 0) {
            final String value2 = "Bearer " + AppSettings.prefix;
            request.headers.put("Authorization", value2);
        }
        final JsonFields jsonFields = NetworkConfig.jsonFields;
        request.headerListener = jsonFields;
        // The boolean named secure is used only as Volley's cache flag.
        request.setShouldCache(secure);
        final RequestQueue requestQueue = NetworkConfig.requestQueue;
        if (requestQueue != null) {
            // Headers and the listener are set before the request is queued, so they are in place
            // when the queue processes it.
            requestQueue.add(request);
        }
        request.getHeaders().toString();
    }

    public static void prepareSecureRequest(final JsonObjectRequest request, final boolean secure) {
        final HashMap<String, String> globalHeaders = NetworkConfig.globalHeaders;
        for (final String key : globalHeaders.keySet()) {
            request.putHeader(key, MapsKt.getValue(globalHeaders, key));
        }
        if (AppSettings.prefix.length() > 0) {
            request.putHeader("Authorization", "Bearer " + AppSettings.prefix);
        }
        final JsonFields jsonFields = NetworkConfig.jsonFields;
        request.headerListener = jsonFields;
        request.setShouldCache(secure);
        final RequestQueue requestQueue = NetworkConfig.requestQueue;
        if (requestQueue != null) {
            requestQueue.add(request);
        }
        request.getHeaders().toString();
    }
    
    /**
     * prepareSecureRequest and prepareRequest under the names the call sites use.
     */
    public static void send(final JsonObjectRequest request, final boolean secure) {
        prepareSecureRequest(request, secure);
    }

    public static void enqueue(final JsonObjectRequest request, final boolean secure) {
        prepareSecureRequest(request, secure);
    }

    public static void enqueue(final JsonArrayRequest request, final boolean secure) {
        prepareRequest(request, secure);
    }

    public static void enqueueRequest(final JsonObjectRequest request, final boolean secure) {
        prepareSecureRequest(request, secure);
    }

    public static void execute(final JsonObjectRequest request, final boolean secure) {
        prepareSecureRequest(request, secure);
    }

    public static void addToRequestQueue(final JsonObjectRequest request, final boolean secure) {
        prepareSecureRequest(request, secure);
    }

    public static void add(final JsonObjectRequest request, final boolean secure) {
        prepareSecureRequest(request, secure);
    }

    static {
        globalHeaders = new HashMap<String, String>();
        jsonFields = new JsonFields(12);
    }
}
