package schools;

import app.api.ApiEndpoint;
import app.callback.ApiCallback;
import app.event.ResponseHandler;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs.ApiResponseHandler;
import com.android.volley.Response;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Loads schools: the school on a host (its app/identifier, as an Account for that host), the
 * school directory's list (kept in cachedSchools) and the feedback e-mail address.
 */
public final class AffiliatedSchoolLoader {
    public static AffiliatedSchoolLoader instance;

    /** The directory's schools from the last load; null or empty means load again. */
    public ArrayList cachedSchools;
    /** The school code of a login that is under way; cleared once the user is signed in. */
    public String schoolId;

    /**
     * GET app/identifier of the school on the given host (the app's current host, which the caller
     * has set to it); the callback gets an Account for that host.
     */
    public static void load(ApiCallback callback, String url) {
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_APP_IDENTIFIER.url());
        builder.responseListener = new ApiResponseHandler(6, url, callback);
        builder.errorListener = new ResponseHandler(callback, 0);
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    /** The school whose code (its host) a deep link names. */
    public static void getAccountByCode(ApiCallback callback, String code) {
        load(callback, code);
    }

    /** GET feedback-email; the callback gets the school's feedback address ("" when it has none). */
    public static void fetchFeedbackEmail(ApiCallback callback) {
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_FEEDBACK_EMAIL.url());
        builder.responseListener = (Response.Listener<JSONObject>) response ->
                callback.onSuccess(response == null ? "" : response.optString("email", ""));
        builder.errorListener = new ResponseHandler(callback, 0);
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    public static void load(ApiCallback callback) {
        fetchFeedbackEmail(callback);
    }
}
