/*
 * Turns network replies into ApiCallback calls, acting as both the success and the error listener
 * of a request. The kind fixed at construction picks how onSuccess reads the reply. Kinds 0 and 1
 * forward a JSON object unchanged, and kind 3 turns a JSON array into a list of LocationQuery.
 * Kind 6 builds a SystemSettings, and any other kind parses a tagged_url field into a Uri.
 * onFailure ignores kind and reports every error the same way.
 */
package app.documents;

import android.net.Uri;

import com.android.volley.VolleyError;
import net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ApiCallback;
import collections.CollectionUtils;
import collections.IntCursor;
import app.jobs2.LocationQuery;
import app.json.JsonWrapper;
import app.range.IntProgression;
import app.range.IntProgressionIterator;
import app.range.RangesKt;
import settings.SystemSettings;
import app.util.Checks;

public final class DocumentListener
    implements HttpClient.MessageListener, HttpClient.ErrorListener {
    /**
     * Selects the onSuccess branch; values without their own case, such as 2 or 5, take the
     * tagged_url path.
     */
    public final int kind;
    public final ApiCallback callback;

    public DocumentListener(ApiCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        switch(this.kind) {
            case 0: {
                // Kinds 0 and 1 do the same work: the reply must be a JSONObject, is checked with
                // Checks.checkNotNull, and is passed to the callback untouched.
                JSONObject answer = (JSONObject)data;
                Checks.checkNotNull(answer);
                this.callback.onSuccess(answer);
                break;
            }
            case 1: {
                JSONObject answer = (JSONObject)data;
                Checks.checkNotNull(answer);
                this.callback.onSuccess(answer);
                break;
            }
            case 3: {
                JSONArray object = (JSONArray)data;
                // A null array gives a count of zero, so the loop below is skipped and the
                // callback gets an empty list rather than an error.
                int requirementCount = 0;
                if (object != null) {
                    requirementCount = object.length();
                }
                ArrayList jobList = new ArrayList(requirementCount);
                // Walks indexes from 0 up to but not including the count; for three entries that
                // is 0, 1 and 2.
                IntProgression range = RangesKt.until(0, requirementCount);
                ArrayList collection = new ArrayList(CollectionUtils.collectionSize(range));

                Iterator rangeIterator = range.iterator();
                while (((IntProgressionIterator)rangeIterator).hasNext) {
                    int n = ((IntCursor)rangeIterator).nextInt();
                    Object item;
                    // Missing or unreadable entries fall back to an empty string
                    if (object != null && n < object.length()) {
                        try {
                            item = object.get(n);
                            Checks.checkNotNullExpressionValue(item, "get(...)");
                        }
                        catch (JSONException ignored) {
                            item = "";
                        }
                    } else {
                        item = "";
                    }
                    JSONObject requirement;
                    try {
                        // Any entry that is not a JSONObject fails the cast and becomes an empty
                        // JSONObject, so the output keeps one element per array index. That
                        // includes the string fallback above or a number like 5.
                        requirement = (JSONObject)item;
                    }
                    catch (ClassCastException ignored) {
                        requirement = new JSONObject();
                    }
                    collection.add(requirement);
                }

                Iterator iterator = ((Iterable)collection).iterator();
                while (iterator.hasNext()) {
                    JSONObject jsonObject = (JSONObject)iterator.next();
                    Checks.checkNotNullParameter(jsonObject, "jsonObject");
                    // Each object becomes one LocationQuery from its value, region, data and layer
                    // strings, in that order. An entry replaced by an empty object still yields an
                    // element, built from whatever JsonWrapper returns for absent keys.
                    JsonWrapper wrapper = new JsonWrapper(jsonObject);
                    LocationQuery jobSearchObj = new LocationQuery(
                        wrapper.getString("value"),
                        wrapper.getString("region"),
                        wrapper.getString("data"),
                        wrapper.getString("layer")
                    );
                    jobList.add(jobSearchObj);
                }

                this.callback.onSuccess(jobList);
                break;
            }
            case 6: {
                JSONObject json = (JSONObject)data;
                ApiCallback settingsCallback = this.callback;
                // A null reply is not parsed; the callback instead gets onError with UNKNOWN and
                // an empty JSONObject.
                if (json != null) {
                    JsonWrapper jsonWrapper = new JsonWrapper(json);
                    SystemSettings settings = new SystemSettings();
                    // The socket address is the socketClusterServer value placed between a wss
                    // scheme prefix and a /socketcluster/ path suffix.
                    String socketUrl = "wss://" + jsonWrapper.getString("socketClusterServer") + "/socketcluster/";
                    Checks.checkNotNullParameter(socketUrl, "<set-?>");
                    settings.socketUrl = socketUrl;
                    JsonWrapper eventModule = jsonWrapper.getChild("eventModule");
                    boolean workshop = eventModule.getBoolean("workshop", true);
                    boolean event = eventModule.getBoolean("event", true);
                    boolean presentation = eventModule.getBoolean("presentation", true);
                    // True when any one of the three flags reads true; false only when workshop,
                    // event and presentation all read false.
                    settings.hasEventModule = workshop || event || presentation;
                    settings.infoSessSignUpAllow = jsonWrapper.getBoolean("infoSessSignUpAllow", false);
                    settings.kioskModule = jsonWrapper.getBoolean("kioskModule", false);
                    // The admin email is overwritten only when the reply's value is non-empty;
                    // otherwise settings keeps whatever SystemSettings set for it.
                    if (jsonWrapper.getString("generalAdminEmail").length() > 0) {
                        String adminEmail = jsonWrapper.getString("generalAdminEmail");
                        Checks.checkNotNullParameter(adminEmail, "<set-?>");
                        settings.generalAdminEmail = adminEmail;
                    }
                    Checks.checkNotNullParameter(jsonWrapper.getString("feedbackEmail"),
                        "<set-?>");
                    settings.ocrDeclineInterview = jsonWrapper.getBoolean("ocrDeclineInterview",
                        false);
                    settings.allowReverseDeclineInterview = jsonWrapper.getBoolean(
                        "allowReverseDeclineInterview", false);
                    String currencySymbol = jsonWrapper.getString("currencySymbol");
                    Checks.checkNotNullParameter(currencySymbol, "<set-?>");
                    settings.currencySymbol = currencySymbol;
                    settings.canSignup = jsonWrapper.getBoolean("can_signup", true);
                    String primaryColor = jsonWrapper.getString("primary_color");
                    Checks.checkNotNullParameter(primaryColor, "<set-?>");
                    settings.primaryColor = primaryColor;
                    Checks.checkNotNullParameter(jsonWrapper.getString("accent_color"),
                        "<set-?>");
                    Checks.checkNotNullParameter(jsonWrapper.getString("branding_color"),
                        "<set-?>");
                    Checks.checkNotNullParameter(jsonWrapper.getString("school_name"),
                        "<set-?>");
                    String schoolTimezone = jsonWrapper.getString("school_timezone");
                    Checks.checkNotNullParameter(schoolTimezone, "<set-?>");
                    settings.schoolTimezone = schoolTimezone;
                    Checks.checkNotNullParameter(jsonWrapper.getString("default_lang"),
                        "<set-?>");
                    String country = jsonWrapper.getString("country");
                    Checks.checkNotNullParameter(country, "<set-?>");
                    settings.country = country;
                    String schoolType = jsonWrapper.getString("schoolType");
                    Checks.checkNotNullParameter(schoolType, "<set-?>");
                    settings.schoolType = schoolType;
                    // The first day of the week comes from the selected key inside the nested
                    // firstDayOfWeekOptions object, not from the top level.
                    settings.firstDayOfWeek = jsonWrapper.getChild("firstDayOfWeekOptions").getInt(
                        "selected", 0);
                    settings.accountDeletionText = jsonWrapper.getString("accountDeletionText");
                    // The callback receives the filled SystemSettings object itself.
                    settingsCallback.onSuccess(settings);
                } else {
                    settingsCallback.onError(ApiClient.ErrorType.UNKNOWN, new JSONObject());
                }
                break;
            }
            default: {
                JSONObject taggedJson = (JSONObject)data;
                String taggedUrl = "";
                // Reads tagged_url as a plain object with an empty string fallback, because the
                // value may be of another JSON type.
                Object value = JsonWrapper.JsonAccess.optObjectValue(taggedJson, "tagged_url", "");
                try {
                    // A non-string value fails this cast. A Boolean then becomes an empty string
                    // and anything else its toString form, so 42 becomes 42.
                    taggedUrl = (String)value;
                } catch (ClassCastException ignored) {
                    if (value instanceof Boolean) {
                        value = "";
                    }
                    taggedUrl = value.toString();
                }

                // The resulting text is parsed into a Uri and sent to the callback; Uri.parse does
                // not reject malformed text.
                Uri uri = Uri.parse(taggedUrl);
                Checks.checkNotNullExpressionValue(uri, "parse(...)");
                this.callback.onSuccess(uri);
                break;
            }
        }
    }

    @Override
    public void onFailure(VolleyError error) {
        ApiCallback callback = this.callback;
        // All three branches are identical: ApiRequestFactory.toErrorType maps the VolleyError to
        // an ApiClient.ErrorType, which is reported with an empty JSONObject. So kind has no
        // effect on failures.
        switch(this.kind) {
            case 2: {
                HashMap hashMap = ApiClient.factories;
                Checks.checkNotNull(error);
                callback.onError(ApiClient.ApiRequestFactory.toErrorType(error),
                    new JSONObject());
                break;
            }
            case 4: {
                HashMap hashMap = ApiClient.factories;
                Checks.checkNotNull(error);
                callback.onError(ApiClient.ApiRequestFactory.toErrorType(error),
                    new JSONObject());
                break;
            }
            default: {
                HashMap hashMap = ApiClient.factories;
                Checks.checkNotNull(error);
                callback.onError(ApiClient.ApiRequestFactory.toErrorType(error),
                    new JSONObject());
                break;
            }
        }
    }
}
