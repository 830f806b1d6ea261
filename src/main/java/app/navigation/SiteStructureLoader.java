/*
 * Requests the site-structure endpoint with auth-error handling turned on. A response goes to
 * SchoolDetailsCallback and an error goes to KeywordsLocationsCallback, and both wrap the caller's
 * callback with the code 3, before NetworkConfig.prepareSecureRequest is given the built request.
 */
package app.navigation;

import app.event.KeywordsLocationsCallback;
import app.event.SchoolDetailsCallback;

import app.api.ApiEndpoint;

import app.http.JsonObjectRequest;
import app.http.NetworkConfig;

import app.callback.ApiCallback;

public final class SiteStructureLoader {

    public static SiteStructureLoader instance;

    public static void loadSiteStructure(ApiCallback callback) {
        JsonObjectRequest.JsonObjectRequestBuilder builder =
                new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_SITE_STRUCTURE.getUrl());
        builder.handleAuthError = true;
        builder.responseListener = new SchoolDetailsCallback(callback, 3);
        builder.errorListener = new KeywordsLocationsCallback(callback, 3);

        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }
}
