package resume;

import com.torlator.csmandroid.CSMApplication;

import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.callback.ResultCallback;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.json.JsonWrapper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Loads the student's resume books (my/book), ten per page, pages counted from 1.
 */
public final class ResumeRepository {
    public static final ResumeRepository instance = new ResumeRepository();

    public static ResumeRepository instance() {
        return instance;
    }

    /** Same as fetchResumes. */
    public void load(ResultCallback callback, int page) {
        fetchResumes(callback, page);
    }

    /**
     * Hands the callback the server's total and the page's entries, in server order (by
     * submission end).
     */
    public static void fetchResumes(final ResultCallback callback, int page) {
        JsonObjectRequest.JsonObjectRequestBuilder builder =
                new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_RESUME_BOOK_LIST.formatV2(page));
        builder.authErrorEnabled = true;
        builder.responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JsonWrapper json = new JsonWrapper(response);
                JsonWrapper models = json.getChild("models");
                ArrayList<BookEntry> entries = new ArrayList<>();
                for (int i = 0; i < models.length2(); i++) {
                    entries.add(BookEntry.fromJson(models.getChildAt(i)));
                }
                // How many books the student may join and has joined: the resume book screen
                // offers a book only below that limit.
                CSMApplication.sessionCount = json.getInt("limit", 0);
                CSMApplication.lastRunCount = json.getInt("submitted", 0);
                callback.onSuccess(json.getInt("total", entries.size()), entries);
            }
        };
        builder.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(ApiClient.ApiRequestFactory.toErrorType(error), new JSONObject());
            }
        };
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }
}
