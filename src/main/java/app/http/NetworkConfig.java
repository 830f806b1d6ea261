package app.http;

import app.chat.JsonFields;
import app.json.AppSettings;

import Q0.o_2;

import x6.y_2;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookieStore;
import java.util.HashMap;

/**
 * Shared static request setup. Null checks let calls run before the queue or cookie manager is
 * assigned.
 */
public final class NetworkConfig {
    public static Context appContext;
    public static o_2 requestQueue;
    public static CookieManager cookieManager;
    public static final HashMap<String, String> globalHeaders;
    public static final JsonFields jsonFields;

    public static void clearCookies(){
        if(cookieManager != null) {
            CookieStore cookieStore = cookieManager.getCookieStore();
            if (cookieStore != null) {
                cookieStore.removeAll();
            }
        }
    }
    public static void prepareRequest(final JsonArrayRequest request, final boolean secure) {
        final HashMap<String, String> globalHeaders = NetworkConfig.globalHeaders;
        // Global headers go first, so a bearer token below replaces any global Authorization
        // entry.
        for (final String key : globalHeaders.keySet()) {
            final String value = (String) y_2.d(globalHeaders, key);
            request.headers.put(key, value);
        }
        // An empty prefix sends no Authorization header.
        if (AppSettings.prefix.length() > 0) {
            final String value2 = "Bearer " + AppSettings.prefix;
            request.headers.put("Authorization", value2);
        }
        final JsonFields jsonFields = NetworkConfig.jsonFields;
        request.headerListener = jsonFields;
        request.w = secure;
        final o_2 requestQueue = NetworkConfig.requestQueue;
        // With no queue the request is configured but never sent.
        if (requestQueue != null) {
            requestQueue.a(request);
        }
        request.m().toString();
    }

    public static void prepareSecureRequest(final JsonObjectRequest request, final boolean secure) {
        final HashMap<String, String> globalHeaders = NetworkConfig.globalHeaders;
        for (final String key : globalHeaders.keySet()) {
            request.putHeader(key, (String) y_2.d(globalHeaders, key));
        }
        if (AppSettings.prefix.length() > 0) {
            request.putHeader("Authorization", "Bearer " + AppSettings.prefix);
        }
        final JsonFields jsonFields = NetworkConfig.jsonFields;
        request.headerListener = jsonFields;
        request.w = secure;
        final o_2 requestQueue = NetworkConfig.requestQueue;
        if (requestQueue != null) {
            requestQueue.a(request);
        }
        request.m().toString();
    }
    
    static {
        globalHeaders = new HashMap<String, String>();
        // Every request shares this single instance as its header listener.
        jsonFields = new JsonFields(12);
    }
}
