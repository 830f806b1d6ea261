/*
 * Static helpers send the app's job-related HTTP requests, and a singleton loads and caches paged
 * job lists. Most helpers build a JsonObjectRequest for an ApiEndpoint URL and set the method and
 * authErrorEnabled. They usually attach listeners that wrap the caller's callback, then pass the
 * built request to NetworkConfig.prepareSecureRequest. The two JSON-array requests instead wrap
 * their error listener in an AuthErrorInterceptor and go through NetworkConfig.prepareRequest.
 * Results arrive only through the callbacks; the request methods return nothing.
 */
package app.jobs2;

import android.net.Uri;

import app.api.ApiEndpoint;
import app.common.DateFormatter;
import errors.RequestErrorListener;
import app.common.ViewInflater;
import app.documents.DocumentListener;
import app.documents.DocumentStoreCallback;
import app.event.ErrorCallback;
import app.event.FieldListCallback;
import app.event.KeywordsLocationsCallback;
import app.event.ResponseCallback;
import app.handlers.ResponseHandler;
import app.http.AuthErrorInterceptor;
import app.http.JsonArrayRequest;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs.ApiResponseHandler;
import app.jobs.CallbackHandler;
import app.jobs.EmployerCallback;
import app.jobs.JobDetailsHandler;
import app.jobs.SchoolResponseHandler;
import app.jobdetail.callbacks.InterviewLoadCallback;
import app.lazy.Lazy;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import text.StringFormat;
import text.StringUtils;
import app.util.Checks;
import com.android.volley.Request;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class JobRequests {

    /**
     * getInstance does not read this field; it returns the value held by cachedInstance instead.
     */
    public static final JobRequests instance = new JobRequests();
    /**
     * Filled from ValueSupplier on first get; Holder.get casts that value to JobRequests.
     */
    public static final Lazy cachedInstance;
    /**
     * When non-null, loadJobList hands this list and page to the callback instead of making a
     * request.
     */
    public ArrayList jobList;
    /**
     * The page number reported together with a cached jobList.
     */
    public int page;
    public String searchText = "";
    public String filterText = "";

    static {
        // The static initializer runs once per class load, so every getInstance path shares one
        // Lazy.
        ValueSupplier supplier = new ValueSupplier();
        cachedInstance = new Lazy<>(supplier);
    }

    public static JobRequests getInstance() {
        return Holder.get();
    }

    /**
     * Loads one job for the detail screen. The parsed JobDetail reaches the callback through
     * JobDetailsHandler (kind 8); a failure is logged with the job id before it is reported.
     */
    public static void loadJobDetail(InterviewLoadCallback callback, String jobId) {
        Checks.checkParam(jobId, "jobId");
        // jobId is boxed so that app.messaging.ResponseHandler can reach it when the request
        // fails.
        kotlin.jvm.internal.Ref.ObjectRef<String> jobIdRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        jobIdRef.element = jobId;
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_JOB_DETAIL.getUrl(jobId));
        requestBuilder.authErrorEnabled = true;
        requestBuilder.responseListener = new JobDetailsHandler(callback, 8);
        requestBuilder.errorListener = new app.messaging.ResponseHandler(2, callback, jobIdRef);
        NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
    }

    /** Declining a scheduled interview deletes it: the same request as loadOcrInterview. */
    public static void declineInterview(ApiCallback apiCallback, String interviewId) {
        loadOcrInterview(apiCallback, interviewId);
    }

    /** Cancelling an interview from its detail screen sends the same delete. */
    public static void deleteInterview(ApiCallback apiCallback, String interviewId) {
        loadOcrInterview(apiCallback, interviewId);
    }

    /**
     * Sends DELETE to the OCR-interview URL for this id. Success goes through
     * app.event.ResponseHandler and failure through FieldListCallback, both wrapping the same
     * apiCallback.
     */
    public static void loadOcrInterview(ApiCallback apiCallback, String interviewId) {
        Checks.checkParam(interviewId, "interviewId");
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_JOB_OCR_INTERVIEW.getIdUrl(interviewId));
        requestBuilder.method = Request.Method.DELETE;
        requestBuilder.authErrorEnabled = true;
        requestBuilder.responseListener = new app.event.ResponseHandler(apiCallback, 4);
        requestBuilder.errorListener = new FieldListCallback(apiCallback, 2);
        NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
    }

    /**
     * The flag picks the method on the same dismiss URL: true sends DELETE, false sends POST.
     * DismissResultCallback is also given the flag.
     */
    public static void setJobDismissed(ApiCallback apiCallback, String jobId, boolean isDismissed) {
        Checks.checkParam(jobId, "jobId");
        String dismissUrl = ApiEndpoint.URL_JOB_DISMISS.getUrl(jobId);
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(dismissUrl);
        requestBuilder.method = isDismissed ? Request.Method.DELETE : Request.Method.POST;
        requestBuilder.authErrorEnabled = true;
        requestBuilder.responseListener = new DismissResultCallback(isDismissed, apiCallback);
        requestBuilder.errorListener = new ResponseCallback(apiCallback, 4);
        NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
    }

    /**
     * Same pattern as setJobDismissed: true sends DELETE and false sends POST on one favorite
     * URL, and the flag is passed to the result callback.
     */
    public static void setJobFavorite(ApiCallback apiCallback, String jobId, boolean isFavorite) {
        Checks.checkParam(jobId, "jobId");
        String baseUrl = ApiEndpoint.URL_JOB_FAVORITE.getUrl(jobId);
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(baseUrl);
        requestBuilder.method = isFavorite ? Request.Method.DELETE : Request.Method.POST;
        requestBuilder.authErrorEnabled = true;
        requestBuilder.responseListener = new AddRemoveResultCallback(isFavorite, apiCallback);
        requestBuilder.errorListener = new ResponseCallback(apiCallback, 4);
        NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
    }

    /**
     * true unfollows with a DELETE on the employer's unfollow URL. false follows with a POST whose
     * body names the employer by object id and class "employer". No listeners are attached, so the
     * caller gets no result.
     */
    public static void setEmployerFollowed(String empId, boolean isFollowed) {
        try {
            Checks.checkParam(empId, "empId");
            if (isFollowed) {
                String url = ApiEndpoint.URL_EMPLOYER_UNFOLLOW.getUrl(empId);
                JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
                requestBuilder.method = Request.Method.DELETE;
                requestBuilder.authErrorEnabled = true;
                NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
                return;
            }
            String url = ApiEndpoint.URL_EMPLOYER_FOLLOW.getUrl();
            JSONObject jsonBody = new JSONObject();
            // JSONObject.put declares JSONException, which the catch below rethrows unchecked.
            jsonBody.put("object", empId);
            jsonBody.put("class", "employer");
            JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
            requestBuilder.method = Request.Method.POST;
            requestBuilder.jsonBody = jsonBody;
            requestBuilder.authErrorEnabled = true;
            NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void loadNeedsAttention(ResultCallback resultCallback) {
        // A fresh empty holder given to the response handler; nothing in this method reads it.
        Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_NEEDS_ATTENTION_FAVORITES.getUrl());
        requestBuilder.authErrorEnabled = true;
        requestBuilder.responseListener = new ResponseHandler(2, resultCallback, objectRef);
        requestBuilder.errorListener = new ErrorCallback(resultCallback, 4);
        NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
    }

    /**
     * Same shape as loadNeedsAttention, but for the applied-jobs list with ApiResponseHandler and
     * ErrorCallback.
     */
    public static void loadAppliedJobs(ResultCallback resultCallback) {
        Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_APPLIED_JOB_LIST.getUrl());
        requestBuilder.authErrorEnabled = true;
        requestBuilder.responseListener = new ApiResponseHandler(4, resultCallback, objectRef);
        requestBuilder.errorListener = new ErrorCallback(resultCallback, 1);
        NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
    }

    /**
     * Only a response listener is set, so failures are not routed to apiCallback here.
     */
    public static void loadRecentSearches(ApiCallback apiCallback) {
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_RECENT_SEARCH.getUrl());
        requestBuilder.authErrorEnabled = true;
        requestBuilder.responseListener = new KeywordsLocationsCallback(apiCallback, 2);
        NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
    }

    public static void suggestLocations(ApiCallback apiCallback, String query) {
        // The query is URI-encoded before it goes into the URL; for example, "new york" becomes
        // "new%20york".
        String encodedQuery = Uri.encode(query);
        String url = ApiEndpoint.URL_LOCATION_SUGGEST.getUrl(encodedQuery);
        JSONObject jsonBody = new JSONObject();
        DocumentListener responseListener = new DocumentListener(apiCallback, 3);
        RequestErrorListener errorListener = new RequestErrorListener(8);
        AuthErrorInterceptor networkRequestListener = new AuthErrorInterceptor(errorListener);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, jsonBody, responseListener, networkRequestListener);
        // The interceptor is built before the request exists, so its request field is filled right
        // after construction and before prepareRequest.
        networkRequestListener.request = jsonArrayRequest;
        NetworkConfig.prepareRequest(jsonArrayRequest, false);
    }

    /**
     * The URL is keyed by jobApp.applicationId, and CallbackHandler receives both jobApp and
     * apiCallback. DetailCallback reaches this through ResultForwarder for draft or required
     * applications.
     */
    public static void loadAvailableOcrDates(ApiCallback apiCallback, JobApplication jobApp) {
        Checks.checkParam(jobApp, "jobApp");
        String url = ApiEndpoint.URL_AVAILABLE_OCR_DATE.getUrl(jobApp.applicationId);
        JSONObject jsonBody = new JSONObject();
        CallbackHandler responseListener = new CallbackHandler(4, jobApp, apiCallback);
        app.event.ResponseHandler errorListener = new app.event.ResponseHandler(apiCallback, 3);
        AuthErrorInterceptor networkRequestListener = new AuthErrorInterceptor(errorListener);
        JsonArrayRequest request = new JsonArrayRequest(url, jsonBody, responseListener, networkRequestListener);
        networkRequestListener.request = request;
        NetworkConfig.prepareRequest(request, false);
    }

    /**
     * Used after a schedule conflict: the application's open interview slots are loaded again, and
     * the callback gets the application once every schedule's slots have arrived.
     */
    public static void submitApplication(ApiCallback apiCallback, JobApplication jobApp) {
        loadAvailableOcrDates(apiCallback, jobApp);
    }

    /**
     * EmployerCallback gets jobApp with apiCallback so the documents response can be tied to that
     * application.
     */
    public static void loadStudentDocuments(ApiCallback apiCallback, String studentId, JobApplication jobApp) {
        Checks.checkParam(studentId, "studentId");
        Checks.checkParam(jobApp, "jobApp");
        String url = ApiEndpoint.URL_STUDENT_DOCUMENTS.getUrl();
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
        requestBuilder.authErrorEnabled = true;
        requestBuilder.responseListener = new EmployerCallback(2, jobApp, apiCallback);
        requestBuilder.errorListener = new DocumentStoreCallback(apiCallback, 4);
        NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
    }

    /**
     * Posts a record linking the student to the job and the apply URL. No listeners are attached,
     * so nothing is reported back.
     */
    public static void trackWebApply(String url, String studentId, String jobId) {
        try {
            Checks.checkParam(studentId, "studentId");
            Checks.checkParam(jobId, "jobId");
            JSONObject body = new JSONObject();
            body.put("url", url);
            body.put("user_class", "student");
            body.put("user_id", studentId);
            body.put("object_id", jobId);
            body.put("object_class", "job");
            JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_WEB_APPLY_TRACK.getUrl());
            requestBuilder.authErrorEnabled = true;
            requestBuilder.method = Request.Method.POST;
            requestBuilder.jsonBody = body;
            NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the job-list URL from the mode, paging, keyword, location and filters, then fetches
     * it. SchoolResponseHandler receives this instance along with the callback.
     */
    public final void loadJobList(ResultCallback<List<Job>> listResultCallback, int page, String keyword, int distance, AddressList.Address2 category, String filterString, String jobsMode, String allJobsQuery, String agentId) {
        Checks.checkParam(keyword, "keyword");
        Checks.checkParam(filterString, "filterString");
        Checks.checkParam(agentId, "agentId");
        ArrayList cachedList = this.jobList;
        // A cached list short-circuits everything: the stored page is reported, whatever page or
        // filters were requested.
        if (cachedList != null) {
            listResultCallback.onResult(this.page, cachedList);
            return;
        }
        String url;
        // The applied and agent branches append only their own query parameters and page. Keyword,
        // location and filterString apply only in the last branch.
        if (jobsMode.equals("applied")) {
            url = ApiEndpoint.URL_APPLIED_JOB_LIST.getUrl() + "?page=" + page;
        } else if (agentId.length() > 0) {
            url = ApiEndpoint.URL_JOB_LIST.getUrl(jobsMode) + "&is_agent=1&agent_id=" + agentId + "&page=" + page;
        } else {
            String baseUrl = ApiEndpoint.URL_JOB_LIST.getUrl(jobsMode);
            String pageQuery;
            // The mode picks the sort: "cf" sorts by !cf_flag, "track" adds no sort, "all_jobs"
            // uses the caller's allJobsQuery, and any other mode sorts by !postdate.
            if (jobsMode.equals("cf")) {
                pageQuery = StringFormat.withPage(page, "&sort=!cf_flag&page=");
            } else if (jobsMode.equals("track")) {
                pageQuery = StringFormat.withPage(page, "&page=");
            } else if (jobsMode.equals("all_jobs")) {
                pageQuery = allJobsQuery + "&page=" + page;
            } else {
                pageQuery = StringFormat.withPage(page, "&sort=!postdate&page=");
            }
            url = ViewInflater.append(baseUrl, pageQuery);
            // The keyword is URI-encoded; for example, "data analyst" is sent as "data%20analyst".
            if (keyword.length() > 0) {
                url = DateFormatter.join(url, "&filters[keywords]=", Uri.encode(keyword));
            }
            if (category != null) {
                // Each location part is appended only when non-empty, so a category with only a
                // label adds just the keywords filter.
                if (category.layer.length() > 0) {
                    url = DateFormatter.join(url, "&filters[location][layer]=", category.layer);
                }
                if (category.latitude.length() > 0) {
                    url = DateFormatter.join(url, "&filters[location][lat]=", category.latitude);
                }
                if (category.longitude.length() > 0) {
                    url = DateFormatter.join(url, "&filters[location][lon]=", category.longitude);
                }
                if (category.label.length() > 0) {
                    url = DateFormatter.join(url, "&filters[location][keywords]=", Uri.encode(category.label));
                }
                if (category.data.length() > 0) {
                    // Data that already starts with "discovery" is sent as is; otherwise
                    // "discovery:" is prefixed, so "123" becomes "discovery:123".
                    if (StringUtils.startsWith(category.data, "discovery", false)) {
                        url = DateFormatter.join(url, "&filters[location][value]=", category.data);
                    } else {
                        url = DateFormatter.join(url, "&filters[location][value]=discovery:", category.data);
                    }
                }
                // Distance is sent only with a location category, and 0 means no distance filter.
                if (distance != 0) {
                    url = url + "&filters[location][distance]=" + distance;
                }
            }
            if (filterString.length() > 0) {
                // filterString is appended exactly as given, with no encoding.
                url = ViewInflater.append(url, filterString);
            }
        }
        JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
        requestBuilder.authErrorEnabled = true;
        requestBuilder.responseListener = new SchoolResponseHandler(3, listResultCallback, this);
        requestBuilder.errorListener = new ErrorCallback(listResultCallback, 6);
        NetworkConfig.prepareSecureRequest(requestBuilder.build(), false);
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public static JobRequests getInstance() {
            return Holder.get();
        }
    }

    /**
     * Companion.getInstance and getInstance both route here, so all callers share the Lazy-held
     * instance.
     */
    public static final class Holder {
        public static JobRequests get() {
            return (JobRequests) JobRequests.cachedInstance.get();
        }
    }
}
