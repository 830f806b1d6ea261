/*
 * Acts as one callback object whose behaviour is chosen by kind, with target and extra holding
 * what that kind needs. d receives a successful JSON response: kind 1 turns event-type field
 * definitions into sorted filter options plus custom filter fields for a FilterResultCallback, and
 * every other kind reads password-restriction settings and reports them through an ApiCallback. h
 * receives a Volley error and reports a mapped ApiClient.ErrorType with a JSON payload to that
 * kind's callback. i runs after a task and drops the task's key from a TaskRegistry under the
 * registry's lock, then hands the task back.
 */
package app.messaging;

import kotlin.collections.CollectionsKt;
import android.text.Html;
import androidx.core.text.HtmlCompat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torlator.csmandroid.ui.school_select.ElteLorFragment.ElteLorCallback;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.ViewSettings;
import app.analytics.AnalyticsHolder;
import app.api.ApiClient;
import app.api.LinkHelper;
import app.event.LabelLowercaseMapper;
import app.event.ListPair;
import app.events.filter.EventsFilterManager.CustomFilterField;
import app.events.filter.EventsFilterManager.FilterOption;
import app.events.filter.FilterResultCallback;
import app.jobdetail.callbacks.InterviewLoadCallback;
import app.json.JsonWrapper;
import app.account.Account;
import app.callback.ApiCallback;
import app.picklist.ItemStore;
import app.eltelor.ui.IndexMapper;

public final class ResponseHandler implements y2.a_2, Q0.p_2.b_2, Q0.p_2.a_2 {
    /**
     * Uses shown here: in d, kind 1 takes a FilterResultCallback and an optional JsonWrapper of
     * mappings, while other kinds take an optional Account and a ScheduleListener. In h, kind 2
     * takes an InterviewLoadCallback, kind 3 a ElteLorCallback in extra, and other kinds an
     * ApiCallback in extra. In i, target is a TaskRegistry and extra the String key.
     */
    public ResponseHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Each method switches on kind separately, so a value without its own case takes that method's
     * default branch: kind 2 or 3 reaches the password branch of d, and kind 1 reaches the generic
     * error branch of h.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    @Override
    public void d(Object result) {
        try {
            switch (kind) {
                case 1:
                    {
                        // A result that is not a JSONObject fails this cast; the
                        // ClassCastException reaches the outer catch and is rethrown.
                        JSONObject response = (JSONObject) result;

                        ArrayList<FilterOption> options = new ArrayList<>();

                        ListPair listPair = new ListPair(0);
                        // Both lists start empty so the callback gets usable lists even when no
                        // field parses; values is later replaced by options before delivery.
                        listPair.values = new ArrayList<FilterOption>();
                        listPair.labels = new ArrayList<CustomFilterField>();

                        JSONArray fields = new JSONArray();

                        // The empty-string default is what makes the cast below fail when fields
                        // is absent or not an array, so the loop runs zero times and empty lists
                        // are delivered.
                        Object rawFields =
                                JsonWrapper.Companion.optObjectValue(response, "fields", "");
                        try {
                            fields = (JSONArray) rawFields;
                        } catch (ClassCastException ignored) {
                            // a missing or non-array value leaves fields empty
                        }

                        // Each element must be an object; getJSONObject throws JSONException
                        // otherwise, which aborts the whole response through the outer catch.
                        for (int i2 = 0; i2 < fields.length(); i2++) {
                            JsonWrapper fieldData = new JsonWrapper(fields.getJSONObject(i2));

                            String section;
                            // The first present key wins, in the order workshop, info_session,
                            // then career_fair as fallback, so an element carrying both workshop
                            // and info_session is treated as a workshop.
                            if (!fieldData.isNull("workshop")) {
                                section = "workshop";
                            } else if (!fieldData.isNull("info_session")) {
                                section = "info_session";
                            } else {
                                section = "career_fair";
                            }

                            // In kind 1, extra holds optional per-section HTML mappings; when it
                            // is null or lacks this section, sourceHtml is empty.
                            JsonWrapper mappings = (JsonWrapper) this.extra;
                            String sourceHtml;
                            if (mappings != null && !mappings.isNull(section)) {
                                final String mappingSourceHtml = mappings.getString(section);
                                // The HTML is reduced to plain text, with HtmlCompat in legacy
                                // mode on API 24 and up and Html.fromHtml below; the same text is
                                // attached to every option and custom field from this section.
                                sourceHtml =
                                        (Build.VERSION.SDK_INT >= 24)
                                                ? HtmlCompat.fromHtml(mappingSourceHtml, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                                                : Html.fromHtml(mappingSourceHtml).toString();
                            } else {
                                sourceHtml = "";
                            }

                            String option;
                            // Workshop types sit under csm_workshop_type, while info_session and
                            // career_fair both use type.
                            if (section.equals("workshop")) {
                                option = "csm_workshop_type";
                            } else {
                                option = "type";
                            }

                            JSONArray optionsJson =
                                    fieldData
                                            .getChild(section)
                                            .getChild(option)
                                            .getChild("field_type_options")
                                            .getArray("picklist_options");
                            // When the lookup yields null, this element adds no options but its
                            // custom fields are still collected below.
                            if (optionsJson != null) {
                                for (int i3 = 0; i3 < optionsJson.length(); i3++) {
                                    JSONObject optionJson = optionsJson.getJSONObject(i3);
                                    // getString throws JSONException when id or value is missing,
                                    // which fails the whole response.
                                    final String id_ = optionJson.getString("id");
                                    final String value_ = optionJson.getString("value");
                                    options.add(
                                            new FilterOption(
                                                    id_, // option id
                                                    value_, // option description
                                                    section, // event type
                                                    option, // field key
                                                    sourceHtml));
                                }
                            }

                            // career_fair elements contribute options only; custom fields come
                            // just from workshop and info_session sections.
                            if (section.equals("workshop") || section.equals("info_session")) {
                                JSONObject object = fieldData.getObject(section);
                                Iterator<String> keySet = object.keys();

                                while (true) {
                                    if (!keySet.hasNext()) break;
                                    String key = keySet.next();
                                    // A key whose field_type is outside this list is skipped and
                                    // produces no custom field.
                                    ArrayList<String> fieldTypes =
                                            CollectionsKt.arrayListOf(
                                                    new String[] {
                                                        "text",
                                                        "textarea",
                                                        "tinymce",
                                                        "hierpicklist",
                                                        "picklist",
                                                        "yesno"
                                                    });
                                    // the type field itself is already listed as options
                                    if ((section.equals("workshop")
                                                    && !"csm_workshop_type".equals(key))
                                            || (section.equals("info_session")
                                                    && !"type".equals(key))) {
                                        // Every other key of the section must map to an object; a
                                        // non-object value makes getJSONObject throw through the
                                        // outer catch.
                                        JsonWrapper fieldJson =
                                                new JsonWrapper(object.getJSONObject(key));
                                        String fieldType = fieldJson.getString("field_type");
                                        if (fieldTypes.contains(fieldType)) {
                                            String fieldKey = fieldJson.getString("field_key");
                                            String fieldName = fieldJson.getString("field_name");
                                            CustomFilterField filterField =
                                                    new CustomFilterField(
                                                            fieldKey, // field_key
                                                            fieldName, // prompt
                                                            fieldType,
                                                            section, // event type
                                                            sourceHtml,
                                                            "");
                                            // Only these choice-style types get subOptions parsed
                                            // from their own picklist_options; text, textarea and
                                            // tinymce fields keep none.
                                            ArrayList<String> restrictedTypes =
                                                    CollectionsKt.arrayListOf(
                                                            new String[] {
                                                                "yesno", "hierpicklist", "picklist"
                                                            });

                                            if (restrictedTypes.contains(filterField.getType())) {
                                                JSONArray optionsArray =
                                                        fieldJson
                                                                .getChild("field_type_options")
                                                                .getArray("picklist_options");
                                                if (optionsArray != null) {
                                                    filterField.subOptions =
                                                            ItemStore.OptionParser.parse(
                                                                    optionsArray);
                                                }
                                            }
                                            ((ListPair) listPair).labels.add(filterField);
                                        }
                                    }
                                }
                            }
                        }

                        listPair.values = options;
                        // Options are sorted in place with a comparator built from IndexMapper(1)
                        // and LabelLowercaseMapper, in that order; the custom fields in labels
                        // keep the order in which they were found.
                        I6.l_2[] comparatorsAndTieBreakers =
                                new I6.l_2[] {new IndexMapper(1), new LabelLowercaseMapper()};
                        y6.a_2 comparator = new y6.a_2(comparatorsAndTieBreakers);
                        kotlin.collections.CollectionsKt.sortWith(listPair.values, comparator);

                        ((FilterResultCallback) this.target).onResult(1, listPair);
                        break;
                    }
                default:
                    {
                        JSONObject responseJson = (JSONObject) result;
                        // A copy with the token removed is logged, so the token value stays out of
                        // the log while the original keeps it for parsing.
                        JSONObject loggedJson = new JSONObject(responseJson.toString());
                        loggedJson.remove("token");
                        Log.e("password restritions", loggedJson.toString());
                        JsonWrapper jsonWrapper = new JsonWrapper(responseJson);

                        // token-valid defaults to false, so a response lacking it is treated as
                        // invalid credentials.
                        boolean tokenValid = jsonWrapper.getBoolean("token-valid", false);
                        ViewSettings settings;
                        if (tokenValid) {
                            JsonWrapper passwordRequirements =
                                    jsonWrapper.getChild("password_requirements");
                            jsonWrapper.getInt("password_expiration_cycle", 180);
                            String token = jsonWrapper.getString("token");
                            boolean restrictionsEnabled =
                                    jsonWrapper.getBoolean("enable_password_restrictions", false);
                            // Absent requirement keys fall back to defaults: minimum-lowercase 1,
                            // minimum-length 6, the others 0. For example password_requirements
                            // {"minimum-length": 8} yields length 8, lowercase 1, and numbers,
                            // special characters and uppercase 0.
                            int minimumLowercase =
                                    passwordRequirements.getInt("minimum-lowercase", 1);
                            int minimumLength = passwordRequirements.getInt("minimum-length", 6);
                            int minimumNumbers = passwordRequirements.getInt("minimum-numbers", 0);
                            int minimumSpecialCharacters =
                                    passwordRequirements.getInt("minimum-special-characters", 0);
                            int minimumUppercase =
                                    passwordRequirements.getInt("minimum-uppercase", 0);
                            settings = new ViewSettings();
                            settings.restrictionsEnabled = restrictionsEnabled;
                            settings.minimumLowercase = minimumLowercase;
                            settings.minimumLength = minimumLength;
                            settings.minimumNumbers = minimumNumbers;
                            settings.minimumSpecialCharacters = minimumSpecialCharacters;
                            settings.minimumUppercase = minimumUppercase;
                            settings.token = token;
                            settings.tokenValid = true;
                        } else {
                            // An invalid token zeroes every requirement and empties the token;
                            // only tokenValid is read afterwards to choose the callback path.
                            settings = new ViewSettings();
                            settings.restrictionsEnabled = false;
                            settings.minimumLowercase = 0;
                            settings.minimumLength = 0;
                            settings.minimumNumbers = 0;
                            settings.minimumSpecialCharacters = 0;
                            settings.minimumUppercase = 0;
                            settings.token = "";
                            settings.tokenValid = false;
                        }

                        ApiCallback listener = (ApiCallback) this.extra;
                        // A valid token goes to onSuccess, with the Account from target attached
                        // when one was given; otherwise the callback gets INVALID_CREDENTIALS with
                        // an empty JSONObject.
                        if (settings.tokenValid) {
                            Account account = (Account) this.target;
                            if (account != null) settings.account = account;
                            listener.onSuccess(settings);
                        } else {
                            listener.onResult(
                                    ApiClient.ErrorType.INVALID_CREDENTIALS, new JSONObject());
                        }
                        break;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions such as JSONException leave d, which declares none,
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void h(com.android.volley.VolleyError result) {
        switch (this.kind) {
            case 2:
                {
                    // Kind 2 logs a jobDetailError analytics event whose value is the String held
                    // in the Ref passed as extra, then reports the mapped error type with an empty
                    // JSONObject to the InterviewLoadCallback in target.
                    FirebaseAnalytics instance = AnalyticsHolder.getAnalytics();
                    Bundle bundle = new Bundle();
                    bundle.putString("value", (String) ((kotlin.jvm.internal.Ref.ObjectRef) this.extra).element);
                    instance.logEvent("jobDetailError", bundle);

                    HashMap errorTypes = ApiClient.errorTypes;
                    ApiClient.ErrorType type = ApiClient.ApiRequestFactory.fromError(result);
                    JSONObject json = new JSONObject();

                    InterviewLoadCallback callback = (InterviewLoadCallback) this.target;
                    callback.onResult(type, json);
                    break;
                }
            case 3:
                {
                    // Kind 3 logs the error text and gives the school callback the mapped error
                    // type with an empty JSONObject.
                    ApiCallback schoolCallback = (ElteLorCallback) this.extra;
                    Log.e("school list", result.toString());
                    HashMap errorTypes = ApiClient.errorTypes;
                    schoolCallback.onResult(
                            ApiClient.ApiRequestFactory.fromError(result), new JSONObject());
                    break;
                }
            default:
                {
                    ApiCallback callback = (ApiCallback) this.extra;
                    com.android.volley.NetworkResponse response = result.networkResponse;

                    // With no HTTP response attached to the error, it is reported as UNKNOWN
                    // without consulting fromError.
                    if (response == null) {
                        ApiClient.ErrorType type = ApiClient.ErrorType.UNKNOWN;
                        JSONObject json = new JSONObject();
                        callback.onResult(type, json);
                    } else {

                        // Status 429 maps straight to RATE_LIMIT_EXCEEDED and the body is not
                        // read.
                        if (response.statusCode == 429) {
                            ApiClient.ErrorType type = ApiClient.ErrorType.RATE_LIMIT_EXCEEDED;

                            JSONObject json = new JSONObject();
                            callback.onResult(type, json);
                        } else {
                            float kMToMiles = LinkHelper.KM_TO_MILES;
                            JSONObject json = new JSONObject();

                            try {
                                byte[] data = response.data;

                                // The body is decoded with the charset named in the response
                                // headers, falling back to ISO-8859-1 when none is named.
                                String charset = com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1");
                                Charset charsetObj = Charset.forName(charset);
                                String body = new String(data, charsetObj);
                                // The catch covers JSONException from parsing and
                                // NullPointerException from absent response data.
                                json = new JSONObject(body);
                            } catch (JSONException | NullPointerException e) {
                                // an unreadable body leaves an empty object
                            }

                            // The info object reached through messages and index 0 is passed along
                            // with the type from fromError, so the callback receives the server's
                            // message details when they are present.
                            JsonWrapper messages = JsonWrapper.Companion.fromPath(json, "messages", 0);
                            HashMap errorTypes = ApiClient.errorTypes;

                            callback.onResult(
                                    ApiClient.ApiRequestFactory.fromError(result),
                                    messages.getObject("info"));
                        }
                    }
                    break;
                }
        }
    }

    @Override
    public Object i(y2.i task) {
        // target and extra must be the TaskRegistry and the key under which the task was stored.
        TaskRegistry registry = (TaskRegistry) this.target;
        String key = (String) this.extra;
        // Removal happens while holding the registry's own monitor, and the same task object is
        // returned unchanged.
        synchronized (registry) {
            registry.tasks.remove(key);
            return task;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and performs no check, so the throwable leaves as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
