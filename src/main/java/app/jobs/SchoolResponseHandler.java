/*
 * Handles responses and work items selected by a kind number, with target and payload holding
 * per-kind callbacks, models or keys. handleJson turns an employer response into InfoSession
 * fields, a job page into a counted list, or a school list into the loader's cache, and reports
 * the result through a callback. compute asks an Uploader's event store whether a transport
 * context has pending events. buildRequest resolves an id from the registry's Context into a
 * Request, and handleError maps a Volley error to an API error type.
 */
package app.jobs;

import android.content.Context;

import app.account.SessionApi;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import com.torlator.csmandroid.ui.school_select.ElteLorFragment;
import components.Registry;
import components.RequestBuilder;
import text.StringFormat;
import app.jobapplication.ui.SubmitCallback;
import app.eventdetail.handlers.StatusCallback;
import app.json.JsonWrapper;
import app.event.InfoSession;
import com.android.volley.VolleyError;
import net.HttpClient;
import platform.Request;
import platform.Resolvers;
import app.jobs2.Job;
import app.jobs2.JobRequests;
import schools.AffiliatedSchoolLoader;
import schools.School;
import strings.Concat;
import app.callback.Runner;
import text.StringUtils;
import app.text.TextUtils2;
import transport.TransportContext;
import app.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SchoolResponseHandler
        implements Runner.Work, RequestBuilder, HttpClient.MessageListener, HttpClient.ErrorListener {

    /**
     * Chooses the handleJson branch: 2 and 3 have cases, and any other value is handled as a
     * school list response.
     */
    public final int kind;
    public final Object target;
    /**
     * Its meaning depends on kind and method: a StatusCallback, JobRequests, school callback,
     * TransportContext, Resolver or SubmitCallback. It is cast on use.
     */
    public final Object payload;

    public SchoolResponseHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 2 fills the employer fields of an InfoSession, kind 3 delivers a job page, and every
     * other kind delivers a school list. Any exception, including a checked JSONException, leaves
     * through rethrow without being wrapped.
     */
    @Override
    public void handleJson(Object data) {
        try {
            int kind = this.kind;
            // The cast happens before the switch, so input that is not a JSONObject fails for
            // every kind.
            JSONObject json = (JSONObject) data;
            switch (kind) {
                case 2:
                    {
                        Checks.checkNotNull(json);
                        // Copies name, the hide flag, the logo and the following state into the
                        // target's fields, then derives location, website and video id before
                        // passing the target to the payload StatusCallback.
                        InfoSession employer = (InfoSession) this.target;
                        employer.getClass();
                        JsonWrapper wrapper = new JsonWrapper(json);
                        employer.virtualStart = wrapper.getString("name");
                        employer.isVirtual = wrapper.getBoolean("hide_from_student", false);
                        employer.attending = wrapper.getString("logo");
                        employer.hasJoined = wrapper.getBoolean("following", false);
                        String city = wrapper.getChild("address").getString("city");
                        String state = wrapper.getChild("address").getString("state");
                        String country = wrapper.getChild("address").getString("country");
                        // The location starts as the city, and the state is appended with ", "
                        // only when a trimmed city is present.
                        employer.slots = city;
                        if (TextUtils2.trim(state).toString().length() > 0) {
                            employer.slots = Concat.join(employer.slots,
                                    TextUtils2.trim(city).toString().length() != 0 ? ", ".concat(state) : state);
                        }
                        // The country is added unless it is "United States". An empty city with
                        // state "Ontario" and country "Canada" yields "Ontario, Canada", while
                        // "Austin", "TX" and "United States" yields "Austin, TX".
                        if (!Checks.areEqual(country, "United States") && country.length() > 0) {
                            String location = employer.slots;
                            employer.slots = Concat.join(location, location.length() > 0 ? ", ".concat(country) : country);
                        }
                        employer.slots = TextUtils2.trim(employer.slots).toString();
                        JsonWrapper profile = wrapper.getChild("employer_profile");
                        if ((employer.disableDays = profile.getString("website")).length() > 0
                                && !StringUtils.startsWith(employer.disableDays, "http", false)) {
                            employer.disableDays = StringFormat.concat("http://", employer.disableDays);
                        }
                        employer.joinInfo = profile.getString("overview");
                        // Only the first video's URL is examined.
                        String videoUrl = profile.getChild("videos").getChildAt(0).getString("url");
                        // Extract the video id from the video URL
                        Matcher matcher = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*")
                                .matcher(videoUrl);
                        // The lookbehind matches the text after one of the listed markers, up to
                        // the first #, &, ? or newline, so ".../watch?v=abc123&t=5" gives
                        // "abc123". Without a match the field keeps its previous value.
                        if (matcher.find()) {
                            employer.acceptsRegistrations = matcher.group();
                        }
                        ((StatusCallback) this.payload).onResult(employer);
                        return;
                    }
                case 3:
                    {
                        // Kind 3: one page of jobs. A null response gives SERVER_ERROR, and models
                        // that fail to parse are skipped.
                        ResultCallback callback = (ResultCallback) this.target;
                        if (json == null) {
                            callback.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                        } else {
                            JSONArray array = json.getJSONArray("models");
                            Checks.checkNotNullExpressionValue(array, "getJSONArray(...)");
                            int length = array.length();
                            ArrayList fromJson = new ArrayList<>(length);
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject jSONObject = array.getJSONObject(i);
                                    Checks.checkNotNullExpressionValue(jSONObject, "getJSONObject(...)");
                                    fromJson.add(Job.JobParser.fromJson(jSONObject));
                                } catch (JSONException e) {
                                }
                            }
                            JobRequests jobRequests = (JobRequests) this.payload;
                            jobRequests.jobList = fromJson;
                            // getInt throws JSONException when total is missing or cannot be read
                            // as an int; that leaves through rethrow without reaching the
                            // callback.
                            jobRequests.page = json.getInt("total");
                            ArrayList list = jobRequests.jobList;
                            Checks.checkNotNull(list);
                            callback.onSuccess(jobRequests.page, list);
                        }
                        return;
                    }
                default:
                    {
                        // Default: a list of affiliated schools. A null response gives
                        // SERVER_ERROR, and a response without a models array gives
                        // UNPARSEABLE_RESPONSE.
                        ApiCallback elteLorCallback = (ElteLorFragment.ElteLorCallback) this.payload;
                        if (json != null) {
                            AffiliatedSchoolLoader loader = (AffiliatedSchoolLoader) this.target;
                            loader.getClass();
                            try {
                                JSONArray schoolsArray = json.getJSONArray("models");
                                Checks.checkNotNullExpressionValue(schoolsArray, "getJSONArray(...)");
                                int length = schoolsArray.length();
                                ArrayList schools = new ArrayList<>(length);
                                // The loop runs over indices 0 through last inclusive. An empty
                                // array skips it, so an empty list is cached and reported.
                                int last = length - 1;
                                if (last >= 0) {
                                    int i = 0;
                                    while (true) {
                                        try {
                                            JSONObject schoolJson = schoolsArray.getJSONObject(i);
                                            Checks.checkNotNullExpressionValue(schoolJson, "getJSONObject(...)");
                                            schools.add(School.SchoolParser.parse(schoolJson));
                                        } catch (JSONException e) {
                                        }
                                        if (i == last) {
                                            break;
                                        }
                                        i++;
                                    }
                                }
                                // The loader's cache is replaced before the callback runs, and
                                // schools that failed to parse are simply absent from it.
                                loader.cachedSchools = schools;
                                elteLorCallback.onSuccess(schools);
                            } catch (JSONException e) {
                                elteLorCallback.onError(ApiClient.ErrorType.UNPARSEABLE_RESPONSE, new JSONObject());
                            }
                        } else {
                            elteLorCallback.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the event store's answer for the payload TransportContext as the work result.
     */
    @Override
    public Object compute() {
        return ((Uploader) target).eventStore.hasPendingEvents((TransportContext) payload);
    }

    /**
     * Looks up the Context from the registry, resolves the payload into an id with it, and pairs
     * that id with the target string in a new Request.
     */
    @Override
    public Object buildRequest(Registry registry) {
        Context context = registry.get(Context.class);
        String target_id = ((Resolvers.Resolver) payload).resolve(context);
        return new Request((String) target, target_id);
    }

    /**
     * getClass() makes a null target fail before the callback. The Volley error is mapped to an
     * error type through ApiClient.Errors.fromResponse, and an empty JSONObject goes with it.
     */
    @Override
    public void handleError(VolleyError errorResponse) {
        Checks.checkNotNull(errorResponse);
        SubmitCallback callback = (SubmitCallback) this.payload;
        ((SessionApi) this.target).getClass();
        HashMap errorTypes = ApiClient.errorTypes;
        callback.onError(ApiClient.Errors.fromResponse(errorResponse), new JSONObject());
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, leave as it is; the return type only
        // allows the throw rethrow(e) form.
        throw (T) thrown;
    }
}
