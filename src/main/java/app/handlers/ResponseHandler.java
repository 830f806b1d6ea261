/*
 * Handler whose kind, fixed at construction, decides how d reads a JSON response. Kind 1 fills an
 * InterviewInfo2 from its documents and notes, kind 2 parses a job list, and any other kind copies
 * login settings into an Account. target and callback are untyped and cast in each branch, so they
 * must match the kind or a ClassCastException follows. e and h ignore kind: e hands a
 * LogoutListener to CSMApplication.requestLocationUpdates, and h reports a Volley error to an
 * ApiCallback.
 */
package app.handlers;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.text.HtmlCompat;
import app.account.SessionApi;
import app.api.ApiClient;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.interview.InterviewInfoListener;
import app.jobs2.InterviewInfo2;
import app.jobs2.Job;
import app.json.JsonWrapper;
import app.login.listeners.LoginDataListener;
import app.account.Account;

import kotlin.jvm.internal.Ref;

import Q0.p_2;
import com.android.volley.VolleyError;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import com.torlator.csmandroid.CSMApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x6.v_2;

public final class ResponseHandler
implements y2.e_2,
p_2.b_2,
p_2.a_2 {
    /**
     * 1 selects interview info, 2 the job list, and any other value account login data; only d
     * reads it.
     */
    public final int kind;
    public final Object target;
    public final Object callback;

    public ResponseHandler(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.callback = object2;
    }

    @Override
    public void d(Object object) {
        switch (this.kind) {
            // target must be an Account and callback a LoginDataListener, and the response must be
            // non-null or checkNotNull throws.
            default: {
                JSONObject jSONObject = (JSONObject)object;
                Intrinsics.checkNotNull(jSONObject);
                Account account = (Account)this.target;
                JsonWrapper jsonWrapper = new JsonWrapper(jSONObject);
                // Each optional string is copied only when non-empty, so a blank value leaves the
                // Account's earlier value in place.
                if (jsonWrapper.getString("primary_color").length() > 0) {
                    account.primaryColor = jsonWrapper.getString("primary_color");
                }
                if (jsonWrapper.getString("accent_color").length() > 0) {
                    jsonWrapper.getString("accent_color");
                }
                if (jsonWrapper.getString("system_title").length() > 0) {
                    account.systemTitle = jsonWrapper.getString("system_title");
                }
                if (jsonWrapper.getString("school_name").length() > 0) {
                    account.schoolName = jsonWrapper.getString("school_name");
                }
                if (jsonWrapper.getString("school_timezone").length() > 0) {
                    account.schoolTimezone = jsonWrapper.getString("school_timezone");
                }
                if (jsonWrapper.getString("registration_link").length() > 0) {
                    account.registrationLink = jsonWrapper.getString("registration_link");
                }
                // These three flags are always overwritten, with false passed as the default to
                // getBoolean.
                account.canSignup = jsonWrapper.getBoolean("can_signup", false);
                account.canRecoverPassword = jsonWrapper.getBoolean("can_recover_password", false);
                account.hasLoginRedirect = jsonWrapper.getBoolean("has_login_redirect", false);
                account.redirectUrl = jsonWrapper.getString("redirect_url");
                // "-1" means there is no redirect
                if (Intrinsics.areEqual(account.redirectUrl, "-1")) {
                    account.redirectUrl = "";
                }
                String uniqueIdentifier = jsonWrapper.getString("unique_identifier");
                String ldapIdentifier = jsonWrapper.getChild("ldap_identifier_info").getString("ldap_identifier");
                // Example: ldap_identifier "uid" with unique_identifier "email" stores "uid"; an
                // empty ldap_identifier stores "email".
                boolean bl = ldapIdentifier.length() != 0;
                // an LDAP identifier, when given, takes precedence
                account.uniqueIdentifier = bl ? ldapIdentifier : uniqueIdentifier;
                if (jsonWrapper.getString("default_lang").length() > 0) {
                    jsonWrapper.getString("default_lang");
                }
                // Read from the nested selected field, with 0 passed as the default.
                account.firstDayOfWeek = jsonWrapper.getChild("firstDayOfWeekOptions").getInt("selected", 0);
                // The hint is read only when an LDAP identifier was present.
                if (ldapIdentifier.length() > 0) {
                    account.ldapHint = jsonWrapper.getChild("ldap_identifier_info").getString("ldap_hint");
                }
                if (jsonWrapper.getString("usernameInstructions").length() > 0) {
                    boolean bl2;
                    // Case and spaces are ignored in the instructions: "Student ID" against
                    // identifier "StudentID" gives "studentid" on both sides and is dropped, while
                    // "Enter your student ID" is kept.
                    String lowerInstructions = jsonWrapper.getString("usernameInstructions").toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerInstructions, "toLowerCase(...)");
                    String compactInstructions = StringsKt.replace(lowerInstructions, " ", "", false);
                    String lowerIdentifier = account.uniqueIdentifier.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerIdentifier, "toLowerCase(...)");
                    bl2 = compactInstructions.equals(lowerIdentifier);
                    // instructions that only repeat the identifier label are not kept
                    if (!bl2) {
                        String instructions = "";
                        // API 24 and up use HtmlCompat in legacy mode; older versions use
                        // Html.fromHtml, and if that throws, instructions stays empty.
                        if (Build.VERSION.SDK_INT >= 24) {
                            instructions = HtmlCompat.fromHtml(jsonWrapper.getString("usernameInstructions"), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
                        } else {
                            try {
                                instructions = Html.fromHtml(jsonWrapper.getString("usernameInstructions")).toString();
                            }
                            catch (Exception exception) {}
                        }
                        // Runs of tabs and line breaks become one space and the ends are trimmed,
                        // so "a\n\nb " becomes "a b".
                        Pattern pattern = Pattern.compile("[\\t\\n\\r]+");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        String collapsed = pattern.matcher(instructions).replaceAll(" ");
                        Intrinsics.checkNotNullExpressionValue(collapsed, "replaceAll(...)");
                        account.usernameInstructions = StringsKt.trim(collapsed).toString();
                    }
                }
                if (jsonWrapper.getChild("intermediate_view_text_info").getString("current_student").length() > 0) {
                    account.currentStudentText = jsonWrapper.getChild("intermediate_view_text_info").getString("current_student");
                }
                if (jsonWrapper.getChild("intermediate_view_text_info").getString("others").length() > 0) {
                    account.othersText = jsonWrapper.getChild("intermediate_view_text_info").getString("others");
                }
                if (jsonWrapper.getString("country").length() > 0) {
                    account.country = jsonWrapper.getString("country");
                }
                if (jsonWrapper.getString("schoolType").length() > 0) {
                    account.schoolType = jsonWrapper.getString("schoolType");
                }
                ((LoginDataListener)this.callback).onSuccess(account);
                return;
            }
            case 2: {
                // target must be a ResultCallback and callback a Ref.ObjectRef, which receives the
                // parsed list.
                ResultCallback resultCallback = (ResultCallback)this.target;
                JSONObject jSONObject = (JSONObject)object;
                // A null response is reported as SERVER_ERROR with an empty JSON object, and no
                // list is stored.
                if (jSONObject == null) {
                    resultCallback.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                    return;
                }
                JSONArray models;
                // A missing models array is not handled here: rethrow passes the JSONException on
                // unchecked, so it escapes d.
                try {
                    models = jSONObject.getJSONArray("models");
                }
                catch (JSONException exception) {
                    throw rethrow(exception);
                }
                Intrinsics.checkNotNullExpressionValue(models, "getJSONArray(...)");
                int n = models.length();
                ArrayList<Job> jobs = new ArrayList<>(n);
                for (int i = 0; i < n; ++i) {
                    try {
                        JSONObject jSONObject3 = models.getJSONObject(i);
                        Intrinsics.checkNotNullExpressionValue(jSONObject3, "getJSONObject(...)");
                        jobs.add(Job.JobParser.fromJson(jSONObject3));
                    }
                    catch (JSONException exception) {
                        // entries that fail to parse are skipped
                    }
                }
                ((Ref.ObjectRef)this.callback).element = jobs;
                // onResult gets the count of parsed jobs, not of models: 5 models with one
                // unparsable entry report 4.
                int n2 = jobs.size();
                resultCallback.onResult(n2, jobs);
                return;
            }
            case 1: {
                // target must be an InterviewInfo2 and callback an InterviewInfoListener; a null
                // response fails checkNotNull.
                JSONObject jSONObject = (JSONObject)object;
                Intrinsics.checkNotNull(jSONObject);
                InterviewInfo2 interviewInfo = (InterviewInfo2)this.target;
                interviewInfo.getClass();
                JsonWrapper jsonWrapper = new JsonWrapper(jSONObject);
                JsonWrapper documents = jsonWrapper.getChild("documents");
                ArrayList<InterviewInfo2.PdfFileInfo> files = interviewInfo.items;
                // Clearing first makes each response replace the documents rather than add to
                // them; with no documents the list stays empty.
                files.clear();
                if (!documents.isEmpty()) {
                    // list is filled by ChildCollector.addChildAt once per iterator step and is
                    // then read back as JsonWrapper documents.
                    N6.a_2 range = N6.e_2.n(0, documents.length2());
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator iterator = range.iterator();
                    while (((N6.b_2)iterator).q) {
                        collect.ChildCollector.addChildAt((v_2)iterator, documents, list);
                    }
                    for (JsonWrapper document : (ArrayList<JsonWrapper>)list) {
                        String url = document.getString("url");
                        // When the url has an id query parameter only its value is kept, so a url
                        // with query id=42 stores 42; other urls are stored whole.
                        if (Uri.parse(url).getQueryParameterNames().contains("id")) {
                            url = Uri.parse(url).getQueryParameter("id");
                            Intrinsics.checkNotNull(url);
                        }
                        files.add(new InterviewInfo2.PdfFileInfo(document.getString("type"), document.getString("title"), document.getString("label"), url));
                    }
                }
                // notes is replaced only when non-empty, so an empty value keeps earlier notes on
                // the same object.
                if (jsonWrapper.getString("notes").length() > 0) {
                    interviewInfo.notes = jsonWrapper.getString("notes");
                }
                jsonWrapper.getBoolean("show_promote_me", false);
                ((InterviewInfoListener)this.callback).onLoaded(interviewInfo);
                return;
            }
        }
    }

    /**
     * Ignores the exception; target must be the CSMApplication and callback a LogoutListener, the
     * same fallback LocationResultHandler uses for a null location.
     */
    @Override
    public void e(Exception exception) {
        Context context = CSMApplication.appContext;
        ((CSMApplication)this.target).requestLocationUpdates((CSMApplication.LogoutListener)this.callback);
    }

    /**
     * A null error fails checkNotNull, and a target that is not a SessionApi fails its cast before
     * the callback runs; otherwise the error is mapped by ApiRequestFactory.fromError and reported
     * with an empty JSON object.
     */
    @Override
    public void h(VolleyError error) {
        Intrinsics.checkNotNull(error);
        ((SessionApi)this.target).getClass();
        HashMap hashMap = ApiClient.requests;
        ((ApiCallback)this.callback).onError(ApiClient.ApiRequestFactory.fromError(error), new JSONObject());
    }

    // passes a checked exception on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast is not checked at run
        // time and the original exception is thrown as is; the RuntimeException return never
        // happens, which lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
