package app.account;

import android.content.Context;
import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.documents.DocumentListener;
import app.event.ResponseHandler;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs.ApiResponseHandler;
import app.jobs.MultiCallback;
import app.json.AppSettings;
import com.android.volley.Response;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;
import prefs.PreferenceStore;

/**
 * The session's requests to the school's server: password login, the signed-in user, the tagged
 * deep-link URL, the user's picture, biometric login enrolment and password-reset tokens. A login
 * answer that carries a token makes it the bearer token of the following requests.
 */
public final class SessionApi {
    public static SessionApi instance;
    public static SessionApi shared;

    /** POST auth/login {username, password}; the callback gets the UserProfile or the error and its body. */
    public void login(Context context, String username, String password, ApiCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
            body.put("password", password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApiResponseHandler profileHandler = new ApiResponseHandler(7, callback, context);
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_LOGIN.url());
        builder.method = 1;
        builder.body = body;
        builder.responseListener = keepingToken(profileHandler);
        builder.errorListener = new ResponseHandler(callback, 1);
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    /** GET auth/current-user (the session of a web sign-in); the callback gets the UserProfile. */
    public void fetchCurrentUser(Context context, ApiCallback callback) {
        ResponseHandler profileHandler = new ResponseHandler(callback, 3);
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_CURRENT_USER.url());
        builder.responseListener = keepingToken(profileHandler);
        builder.errorListener = new ResponseHandler(callback, 0);
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    /** GET my/tagged-url; the callback gets the tagged URL as a Uri. */
    public static void fetchTaggedUrl(ApiCallback callback) {
        DocumentListener listener = new DocumentListener(callback, 2);
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_TAGGED_URL.url());
        builder.authenticated = true;
        builder.responseListener = listener;
        builder.errorListener = listener;
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    public static void getTaggedUrl(ApiCallback callback) {
        fetchTaggedUrl(callback);
    }

    /** GET the user's picture URL (student/ID/image/200?return_url=true); the callback gets the URL. */
    public void loadUserImage(ApiCallback callback, String userId) {
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_USER_IMAGE.url(userId));
        builder.authenticated = true;
        builder.responseListener = new ResponseHandler(callback, 5);
        builder.errorListener = new ResponseHandler(callback, 0);
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    /** POST biometric/enable {device_uuid, public_key}; the callback gets Boolean.TRUE. */
    public static void enableBiometric(ApiCallback callback, String deviceId, String encodedPublicKey) {
        JSONObject body = new JSONObject();
        try {
            body.put("device_uuid", deviceId);
            body.put("public_key", encodedPublicKey);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_BIOMETRIC_ENABLE.url());
        builder.method = 1;
        builder.authenticated = true;
        builder.body = body;
        builder.responseListener = new ResponseHandler(callback, 4);
        builder.errorListener = new ResponseHandler(callback, 1);
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    public void enableBiometricLogin(ApiCallback callback, String deviceId, String encodedPublicKey) {
        enableBiometric(callback, deviceId, encodedPublicKey);
    }

    /** DELETE biometric/disable?device_uuid=ID; nobody waits for the answer. */
    public static void disableBiometric(String deviceId) {
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_BIOMETRIC_DISABLE.url(deviceId));
        builder.method = 3;
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    public void deleteToken(String deviceId) {
        disableBiometric(deviceId);
    }

    /**
     * POST password/validate-token {token}; the listener gets the ViewSettings (password rules, with
     * the given school attached), or INVALID_CREDENTIALS for a token that is not valid.
     */
    public static void validateToken(String token, ApiCallback listener, Account account) {
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_VALIDATE_TOKEN.url());
        builder.method = 1;
        builder.body = body;
        builder.responseListener = new app.messaging.ResponseHandler(0, account, listener);
        builder.errorListener = new MultiCallback(listener, 0);
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    /**
     * The answer to a password-reset link ({host, query}): switches to the link's school when it is
     * another one, then validates the link's token.
     */
    public void handleResetPasswordResponse(JSONObject response, ApiCallback listener) {
        new ApiResponseHandler(0, this, listener).handleJson(response);
    }

    /** Checks a link found in a message text; opening it is tracked by UrlClickSpan. */
    public static void trackEmailLink(String url) {
        Objects.requireNonNull(url, "url");
    }

    /**
     * The listener of an answer that signs the user in (auth/login, auth/current-user,
     * biometric/verify): keeps the answer's token, then hands the answer on.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Response.Listener<JSONObject> keepingToken(Response.Listener next) {
        return response -> {
            storeToken(response);
            next.onResponse(response);
        };
    }

    /** A login answer's "token" becomes the bearer token (AppSettings.prefix, prefs auth_token). */
    private static void storeToken(JSONObject response) {
        String token = response == null ? "" : response.optString("token", "");
        if (token.length() == 0 || NetworkConfig.appContext == null) {
            return;
        }
        PreferenceStore.get(NetworkConfig.appContext, "com.torlator.sympcore").preferences.edit()
                .putString("auth_token", PreferenceStore.encode(token)).commit();
        AppSettings.prefix = token;
    }
}
