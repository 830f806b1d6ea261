/*
 * Routes results from several callback interfaces to one target object, whose expected class
 * depends on the method called and, for d() and h(), on type. d() turns a successful response into
 * a boolean flag, a fixed true result, a list of NotificationItem objects or a list of
 * ReachOutItem objects. h() turns a Volley error into an error type plus an empty body for the
 * matching callback. i() returns whether a task step went through and may delete a report file,
 * and k() applies an error code from r.d_2 to the fragment held in target. Only type and target
 * are stored, and calls share nothing else.
 */
package app.jobs;

import kotlin.text.StringsKt;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.school_select.ElteLorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ApiClient;
import app.chat.JsonFields;
import app.jobdetail.callbacks.InterviewDetailCallback;
import app.jobdetail.callbacks.ScheduleRequestCallback;
import app.callback.ApiCallback;
import app.json.JsonWrapper;
import app.listeners.LoadCallback;
import app.notification.list.ResultsListener;
import app.eltelor.ui.LocationResultHandler;
import app.search.ReachOutAdapter;
import main.FlagCallback;
import app.notification.NotificationItem;
import reachout.ReachOutItem;

public final class MultiCallback implements Q1.b_2.a_2, y2.f_2, Q0.p_2.b_2, Q0.p_2.a_2, androidx.lifecycle.u_2, y2.a_2 {
    /**
     * Selects the branch in d() and h(); b(), e(), i() and k() ignore it.
     */
    public final int type;
    /**
     * Receiver whose expected class is fixed by the method and by type; a mismatch fails with
     * ClassCastException at the cast.
     */
    public final Object target;

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Passes the value straight to the LocationResultHandler held in target, for any type.
     */
    @Override
    public void b(Object obj) {
        int flag = ElteLorActivity.DEFAULT_FLAG;
        ((LocationResultHandler) this.target).invoke(obj);
    }

    @Override
    public void d(Object obj) {
        try {
            switch (this.type) {
                case 2:
                    // Type 2 reports only whether the models value is empty: an empty result gives
                    // FALSE, anything else gives TRUE, and the models content itself is dropped.
                    if (JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue((JSONObject) obj, "models", "")).isEmpty()) {
                        ((FlagCallback) this.target).onSuccess(Boolean.FALSE);
                        return;
                    } else {
                        ((FlagCallback) this.target).onSuccess(Boolean.TRUE);
                        return;
                    }
                // Type 3 ignores the response body and always reports TRUE.
                case 3:
                    ((ApiCallback) this.target).onResult(Boolean.TRUE);
                    return;
                // Type 8 reads models as a list of non-empty strings, each itself JSON text parsed
                // into one NotificationItem; a string that is not a JSON object throws and aborts
                // the whole batch through the catch below, so no list is delivered.
                case 8:
                    ArrayList items = new ArrayList();
                    Iterator models = JsonWrapper.getNonEmptyStrings(new JsonWrapper((JSONObject) obj), "models").iterator();
                    while (models.hasNext()) {
                        NotificationItem item = new NotificationItem();
                        JSONObject itemJson = new JSONObject((String) models.next());
                        JsonWrapper jsonWrapper = new JsonWrapper(itemJson);
                        Iterator<String> keys = itemJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Switching on the key's hash code and then confirming with equals
                            // picks the field; keys not listed here, and other strings sharing a
                            // listed hash code, fall through without effect.
                            switch (key.hashCode()) {
                                case -1489595877:
                                    if (key.equals("object_id")) {
                                        item.objectId = jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                                case -1333478161:
                                    if (key.equals("notification_id")) {
                                        item.notificationId = jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                                case -1321546630:
                                    if (key.equals("template")) {
                                        item.template = jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                                case -1113854859:
                                    if (key.equals("read_flag")) {
                                        // Any non-zero read_flag counts as read, so 2 gives true;
                                        // zero or a missing value gives unread.
                                        item.read = jsonWrapper.getInt(key, 0) != 0;
                                        break;
                                    } else {
                                        break;
                                    }
                                case -1068784020:
                                    if (key.equals("module")) {
                                        item.module = jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                                case -1035608622:
                                    if (key.equals("count_down")) {
                                        // Lowercased with Locale.ROOT, so the result does not
                                        // depend on the device locale.
                                        item.countDown = jsonWrapper.getString(key).toLowerCase(Locale.ROOT);
                                        break;
                                    } else {
                                        break;
                                    }
                                case -953875336:
                                    // A null object_class is skipped, so getChild is never called
                                    // on it; only the _id value is kept on the item.
                                    if (key.equals("object_class") && !itemJson.isNull(key)) {
                                        JsonWrapper child = jsonWrapper.getChild(key);
                                        item.objectClassId = child.getString("_id");
                                        child.getString("_label");
                                        break;
                                    } else {
                                        break;
                                    }
                                case -182709383:
                                    // Each other_data entry is copied into item.otherData as a
                                    // string, so the employer_name lookup after this loop sees
                                    // these values.
                                    if (key.equals("other_data") && !jsonWrapper.isNull(key)) {
                                        JSONObject otherData = jsonWrapper.getObject(key);
                                        Iterator<String> otherKeys = otherData.keys();
                                        while (otherKeys.hasNext()) {
                                            String otherKey = otherKeys.next();
                                            item.otherData.put(otherKey, otherData.getString(otherKey));
                                        }
                                        break;
                                    } else {
                                        break;
                                    }
                                case 116079:
                                    if (key.equals("url")) {
                                        item.url = jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3226745:
                                    if (key.equals("icon")) {
                                        item.icon = jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 3560141:
                                    if (key.equals("time")) {
                                        jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 16611820:
                                    if (key.equals("aggregate_flag")) {
                                        jsonWrapper.getInt(key, 0);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 820081177:
                                    if (key.equals("recipient")) {
                                        jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 914476319:
                                    if (key.equals("employer_id")) {
                                        item.employerId = jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                                case 971994311:
                                    if (key.equals("employer_activity_id")) {
                                        // Shares notificationId with the notification_id key: when
                                        // both keys appear, whichever the key iterator returns
                                        // last wins, and this key also marks the item as an
                                        // employer activity.
                                        item.notificationId = jsonWrapper.getString(key);
                                        item.employerActivity = true;
                                        break;
                                    } else {
                                        break;
                                    }
                                case 1429833773:
                                    if (key.equals("company_logo")) {
                                        item.companyLogo = jsonWrapper.getString(key);
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        }
                        // Announcement fields are read from other_data after the key loop, so they
                        // do not depend on key order.
                        if (item.module.equals("announcement")) {
                            item.announcement = true;
                            item.body = JsonFields.getField(jsonWrapper, "other_data", "body", "<set-?>");
                            item.announcementId = JsonFields.getField(jsonWrapper, "other_data", "annId", "<set-?>");
                            item.backgroundImage = JsonFields.getField(jsonWrapper, "other_data", "background_image", "<set-?>");
                        }
                        // Only items with a non-empty employer id get a name: other_data's
                        // employer_name when present, otherwise the template before "posted a new
                        // job".
                        if (item.employerId.length() > 0) {
                            if (item.otherData.get("employer_name") != null) {
                                String employerName = (String) item.otherData.get("employer_name");
                                item.employerName = employerName;
                            } else {
                                // For template "X posted a new job" this yields "X " with its
                                // trailing space, and a template without the phrase is used whole.
                                item.employerName = StringsKt.substringBefore(item.template, "posted a new job", item.template);
                            }
                        }
                        // Event items take attendee, isVirtual and title from other_data;
                        // studentAttendee is true only for the exact string student, and isVirtual
                        // defaults to false when absent.
                        if (item.module.equals("event")) {
                            item.studentAttendee = Objects.equals(jsonWrapper.getChild("other_data").getString("attendee"), "student");
                            item.isVirtual = jsonWrapper.getChild("other_data").getBoolean("isVirtual", false);
                            item.title = JsonFields.getField(jsonWrapper, "other_data", "title", "<set-?>");
                            if (jsonWrapper.getChild("other_data").getString("employers_visited").length() > 0) {
                                jsonWrapper.getChild("other_data").getString("career_fair_title");
                            }
                        }
                        // Each parsed string adds one item, so the listener gets an empty list
                        // when models has none.
                        items.add(item);
                    }
                    ((ResultsListener) this.target).onResults(items);
                    return;
                default:
                    // Any other type expects obj to be a JSONArray rather than a JSONObject and
                    // passes the parsed ReachOutItem list to a ReachOutAdapter.
                    ArrayList list = ReachOutItem.Parser.parseList((JSONArray) obj);
                    ((ReachOutAdapter) this.target).onResults(list);
                    return;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from JSON parsing leave d() unwrapped, through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Ignores type and calls e() on the i field of the Uploader held in target.
     */
    @Override
    public Object e() {
        ((Uploader) this.target).i.e();
        return null;
    }

    @Override
    public void h(com.android.volley.VolleyError error) {
        // Every branch computes an error type from the Volley error and sends it with a new empty
        // JSONObject body; the types differ only in the class target is cast to, and type 4 and
        // unlisted types both use ApiCallback.
        Object callback = this.target;
        switch (this.type) {
            case 4: {
                HashMap requestMap = ApiClient.requestMap;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.errorTypeOf(error);
                JSONObject body = new JSONObject();
                ((ApiCallback) callback).onResponse(errorType, body);
                return;
            }
            case 5: {
                HashMap requestMap = ApiClient.requestMap;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.errorTypeOf(error);
                JSONObject body = new JSONObject();
                ((InterviewDetailCallback) callback).onResponse(errorType, body);
                return;
            }
            case 6: {
                HashMap requestMap = ApiClient.requestMap;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.errorTypeOf(error);
                JSONObject body = new JSONObject();
                ((LoadCallback) callback).onResponse(errorType, body);
                return;
            }
            case 7: {
                HashMap requestMap = ApiClient.requestMap;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.errorTypeOf(error);
                JSONObject body = new JSONObject();
                ((ScheduleRequestCallback) callback).onResponse(errorType, body);
                return;
            }
            default: {
                HashMap requestMap = ApiClient.requestMap;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.errorTypeOf(error);
                JSONObject body = new JSONObject();
                ((ApiCallback) callback).onResponse(errorType, body);
                return;
            }
        }
    }

    @Override
    public Object i(y2.i task) {
        // The result is false only when task.m() returns false, after task.h() is called; when
        // task.m() returns true the result stays true even if deleting the report's file fails.
        boolean successful = true;
        if (task.m()) {
            y3.v_2 report = (y3.v_2) task.i();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = report.b();
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                file.getPath();
            }
        } else {
            task.h();
            successful = false;
        }
        return Boolean.valueOf(successful);
    }

    @Override
    public void k(Object obj) {
        r.d_2 errorData = (r.d_2) obj;
        r.e_2 fragment = (r.e_2) this.target;
        // A null errorData does nothing at all, not even the final call on j0.
        if (errorData != null) {
            int errorCode = errorData.a;
            // Codes 1 to 5 and 7 to 15 pass through, and every other code, such as 0, 6 or 16, is
            // replaced by 8 before any later check.
            switch (errorCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    break;
                default:
                    errorCode = 8;
                    break;
            }
            Context applicationContext = fragment.M();
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 29, codes 7 and 9 call I0() instead of any message handling when a context
            // exists and both r.n_2.b and r.c_2.a return true; all other cases continue below.
            if (sdkInt < 29 && (errorCode == 7 || errorCode == 9) && applicationContext != null && r.n_2.b(applicationContext) && r.c_2.a(fragment.j0.c())) {
                fragment.I0();
            } else {
                if (fragment.H0()) {
                    CharSequence charSequence = errorData.b;
                    // A null message from errorData is replaced by one looked up from the code
                    // with the fragment's context.
                    if (charSequence == null) {
                        charSequence = N1.f_2.l(fragment.M(), errorCode);
                    }
                    // Code 5 calls K0 only when j0.j is 0 or 3, but E0 runs in either case, and
                    // j0.v is left untouched on this path.
                    if (errorCode == 5) {
                        int state = fragment.j0.j;
                        if (state == 0 || state == 3) {
                            fragment.K0(errorCode, charSequence);
                        }
                        fragment.E0();
                    } else {
                        // j0.v records that an error was already handled: the first error calls L0
                        // and posts a delayed task, and because v is then set to true, each later
                        // error in this state goes straight to J0.
                        if (fragment.j0.v) {
                            fragment.J0(errorCode, charSequence);
                        } else {
                            fragment.L0(charSequence);
                            Handler handler = fragment.k0;
                            D0.a_2 errorTask = new D0.a_2(errorCode, 1, fragment, charSequence);
                            Context context = fragment.M();
                            // Models matching a prefix from the array resource get no delay on API 28.
                            int deviceSpecificAuthenticationCallbackDelay = 2000;
                            String model = Build.MODEL;
                            // For example, on API 28 with a model that starts with a listed prefix
                            // the task runs at once; on any other API level, or with a null
                            // context or model, it waits 2000 ms.
                            if (context != null && sdkInt == 28 && model != null) {
                                for (String prefix : context.getResources().getStringArray(2130903044)) {
                                    if (model.startsWith(prefix)) {
                                        deviceSpecificAuthenticationCallbackDelay = 0;
                                        break;
                                    }
                                }
                            }
                            handler.postDelayed(errorTask, deviceSpecificAuthenticationCallbackDelay);
                        }
                        fragment.j0.v = true;
                    }
                } else {
                    // When H0() returns false, the error goes directly to J0, without the delay
                    // and without setting j0.v.
                    CharSequence charSequence2 = errorData.b;
                    if (charSequence2 == null) {
                        // Falls back to a message derived from the code, as in the dialog branch.
                        charSequence2 = N1.f_2.l(fragment.M(), errorCode);
                    }
                    fragment.J0(errorCode, charSequence2);
                }
            }
            // Runs after every branch for a non-null errorData, passing null to j0.d.
            fragment.j0.d(null);
        }
    }

    // Rethrows any throwable without declaring it, since the callback methods declare no checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
