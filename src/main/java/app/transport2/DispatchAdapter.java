/*
 * Adapts one delegate object to many callback interfaces, with the constructor's kind choosing how
 * a shared callback such as d or h casts and calls that delegate. Most callbacks ignore kind and
 * cast the delegate to the single type they serve. sendRequest posts a gzip-compressed JSON body
 * over HttpURLConnection and turns the HTTP outcome into a result of status code, optional
 * redirect URL and a value read from the body. d turns a JSON response into a model for the
 * delegate, and h turns a VolleyError into an error type for the delegate. The pairing of kind and
 * delegate type is set once in the constructor, and a mismatch fails with ClassCastException at
 * callback time.
 */
package app.transport2;

import kotlin.collections.CollectionsKt;
import app.click2.QualifiedStatusCallback;
import app.callback.ApiCallback;

import F1.g_2;

import G1.c_2;

import H1.E_2;
import H1.m_2;

import app.employer.ui.RatingCallback;

import kotlin.jvm.internal.Intrinsics;

import M3.e_2;
import M3.f_2;

import Q0.p_2;
import com.android.volley.VolleyError;

import app.chat.JsonFields;

import Y3.P_2;

import android.util.Log;

import androidx.lifecycle.u_2;

import app.login.listeners.ExpiredSessionListener;
import app.login.listeners.LoginDataListener;

import passwordreset.PasswordResetCallbacks;

import errors.ErrorReceiver;

import app.sessions.J_2;
import app.sessions.K_2;
import app.sessions.l_2;

import app.ui.adapters.ResumeAddCallback;

import resume.Resume;

import com.torlator.csmandroid.ui.PdfPreviewActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailListener;
import com.torlator.csmandroid.ui.virtual_fair_detail.ProfileCallback;

import app.event.ProfileInfo;
import app.event.Event;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import x6.v_2;

import y2.d_2;

import app.api.ApiClient;

import app.json.JsonWrapper;

/**
 * Shared callback adapter; {@code kind} selects which delegate the response and error callbacks are routed to.
 */
public final class DispatchAdapter implements
        Q1.b_2.a_2,
        d_2,
        g_2,
        p_2.b_2,
        p_2.a_2,
        u_2,
        x3.b_2,
        A1.b_2,
        y2.a_2
{
    /**
     * Routing selector read only by d and h: d handles 5, 6, 7 and 11 with any other value going
     * to its default, and h handles 8, 9, 10 and 12 likewise.
     */
    public final int kind;
    /**
     * The target of every callback, held untyped and cast inside each method to the type that
     * method expects.
     */
    public final Object delegate;

    /**
     * Stores the pair with no checks, so a wrong delegate type for the given kind shows up only
     * when a callback fires.
     */
    public DispatchAdapter(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Builds and sends one POST and returns a result of status, redirect URL and a long read from
     * the body. Non-200 and redirect results carry 0 for that long.
     */
    public c_2.b_2 sendRequest(c_2.a_2 request) throws IOException {
        try {
            c_2 backend = (c_2) this.delegate;
            // getClass on the cast delegate makes a null delegate fail here with
            // NullPointerException, before any connection is opened.
            backend.getClass();

            boolean loggable = Log.isLoggable(M1.a_2.c("CctTransportBackend"), 4);
            URL url = request.a;
            if (loggable) {
                String.format("Making request to: %s", url);
            }

            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // Connect timeout is fixed at 30000 ms, while the read timeout comes from the
            // backend's g field.
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(backend.g);
            httpURLConnection.setDoOutput(true);
            // Redirects are not followed automatically, so a 3xx reaches the code below and is
            // reported back with its Location.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");

            // The request's c field is optional, and when it is null no key header is sent.
            String apiKey = request.c;
            if (apiKey != null) {
                httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }

            // Only opening and writing the request body map failures to 500/400; later I/O errors propagate.
            try (OutputStream outputStream = httpURLConnection.getOutputStream();
                 GZIPOutputStream gzip = new GZIPOutputStream(outputStream)) {
                M3.d_2 encoder = backend.a;
                m_2 requestBody = request.b;
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzip));
                // The writer is configured from the four fields of the encoder's settings object,
                // and it writes into the gzip stream through a buffered writer.
                f_2 writer = new f_2(bufferedWriter, ((e_2) encoder.o_3).a, ((e_2) encoder.o_3).b, ((e_2) encoder.o_3).c, ((e_2) encoder.o_3).d);
                writer.h(requestBody);
                writer.j();
                // Flushing pushes buffered text into the gzip stream before try-with-resources
                // closes it, and closing the gzip stream writes its trailer. Without the flush the
                // body would be cut short.
                writer.b.flush();
            } catch (ConnectException | UnknownHostException e) {
                M1.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                return new c_2.b_2(500, null, 0L);
            } catch (K3.b_2 | IOException e) {
                M1.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                return new c_2.b_2(400, null, 0L);
            }

            // getResponseCode is what actually waits for the server. An IOException here is not
            // caught by the block above and leaves through the outer catch.
            int responseCode = httpURLConnection.getResponseCode();
            Integer statusCode = Integer.valueOf(responseCode);
            if (Log.isLoggable(M1.a_2.c("CctTransportBackend"), 4)) {
                String.format("Status Code: %d", statusCode);
            }

            M1.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
            M1.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));

            // For 301, 302 or 307 the Location header becomes the result URL. Other 3xx codes fall
            // through to the non-200 branch with a null URL.
            if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                return new c_2.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
            }
            // Any status other than 200, for example 404 or 503, returns that code with no URL and
            // 0 without reading the body.
            if (responseCode != 200) {
                return new c_2.b_2(responseCode, null, 0L);
            }
            // The body is gunzipped only when the server's Content-Encoding is exactly "gzip", and
            // otherwise it is read as plain text.
            InputStream inputStream = httpURLConnection.getInputStream();
            try (InputStream responseStream = inputStream;
                 InputStream stream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                // The reader is handed to E_2.a, and the a field of its result becomes the third
                // value of the success result.
                return new c_2.b_2(responseCode, null, E_2.a(new BufferedReader(new InputStreamReader(stream))).a);
            }
        } catch (Throwable th) {
            // Every throwable, checked or not, leaves unchanged and unwrapped, so callers see the
            // original IOException.
            throw rethrow$(th);
        }
    }

    /**
     * Used with an l_2 delegate; the getClass calls only force NullPointerException on a null
     * delegate, on the encoder holder or on the event.
     */
    @Override
    public Object apply(Object obj) {
        // Encodes the session event to a string, then to bytes as UTF-8.
        J_2 event = (J_2) obj;
        ((l_2) this.delegate).getClass();
        K_2.a.getClass();
        String encoded = K_2.b.a(event);
        Intrinsics.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        event.getClass();
        // Encoding uses UTF-8 explicitly, so the byte form does not depend on the platform default
        // charset.
        byte[] bytes = encoded.getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes;
    }

    /**
     * Only valid when the delegate is a PdfPreviewActivity; any call is forwarded to its error
     * display.
     */
    @Override
    public void c() {
        ((PdfPreviewActivity) this.delegate).showError();
    }

    /**
     * Parses a successful JSON response according to kind and passes one model to the delegate,
     * with unknown kinds treated as a password-reset reply.
     */
    @Override
    public void d(Object obj) {
        try {
            Object delegate = this.delegate;
            int i = 0;
            int i2 = this.kind;
            JSONObject jSONObject = (JSONObject) obj;
            switch (i2) {
                // Builds detail fields from the "group_fields" of the first element of "fields".
                // "fields" must be an array with at least one object, or checkNotNull or
                // getJSONObject(0) throws.
                case 5:
                    Intrinsics.checkNotNull(jSONObject);
                    ArrayList arrayList = new ArrayList();
                    Object optObjectValue = JsonWrapper.JsonAccess.optObjectValue(jSONObject, "fields", "");
                    JSONArray jSONArray = null;
                    try {
                        // If "fields" is not an array, the failed cast leaves the variable null,
                        // and the check below then throws.
                        jSONArray = (JSONArray) optObjectValue;
                    } catch (ClassCastException ignored) {
                    }
                    Intrinsics.checkNotNull(jSONArray);
                    Object optObjectValue2 = JsonWrapper.JsonAccess.optObjectValue(jSONArray.getJSONObject(0), "group_fields", "");
                    JSONArray jSONArray2 = null;
                    try {
                        jSONArray2 = (JSONArray) optObjectValue2;
                    } catch (ClassCastException ignored) {
                    }
                    // A missing or non-array "group_fields" gives an empty list instead of a
                    // failure.
                    if (jSONArray2 != null) {
                        int length = jSONArray2.length() - 1;
                        if (length >= 0) {
                            while (true) {
                                // Reads entries from last to first, so with three entries i = 0,
                                // 1, 2 maps to indexes 2, 1, 0 and the list comes out reversed.
                                JsonWrapper jsonWrapper = new JsonWrapper(jSONArray2.getJSONObject((jSONArray2.length() - 1) - i));
                                Event.DetailField detailField = new Event.DetailField(jsonWrapper.getString("field_key"), "");
                                String string2 = jsonWrapper.getString("field_name");
                                Intrinsics.checkNotNullParameter(string2, "<set-?>");
                                detailField.label = string2;
                                String string3 = jsonWrapper.getString("field_type");
                                Intrinsics.checkNotNullParameter(string3, "<set-?>");
                                detailField.extra = string3;
                                arrayList.add(detailField);
                                if (i == length) {
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    ((EventDetailListener) delegate).onSuccess(arrayList);
                    return;
                case 6:
                    // Reads "total" as an Integer, or parses it when it is a String. A non-numeric
                    // string, including the "" default, leaves i at 0; for example "12" gives 12
                    // and "abc" gives 0.
                    Object optObjectValue3 = JsonWrapper.JsonAccess.optObjectValue(jSONObject, "total", "");
                    try {
                        i = (Integer) optObjectValue3;
                    } catch (ClassCastException ignored) {
                        if (optObjectValue3 instanceof String) {
                            try {
                                Integer valueOf = Integer.valueOf((String) optObjectValue3);
                                Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
                                i = valueOf.intValue();
                            } catch (NumberFormatException notNumeric) {
                            }
                        }
                    }
                    ((RatingCallback) delegate).onSuccess(Integer.valueOf(i));
                    return;
                case 7:
                    // Builds a profile model; resume, image, chat status, name, level, graduation
                    // date, work authorization and majors are all taken from the response.
                    Intrinsics.checkNotNull(jSONObject);
                    JsonWrapper jsonWrapper2 = new JsonWrapper(jSONObject);
                    ProfileInfo uiModel = new ProfileInfo();
                    uiModel.resumeId = JsonFields.getNestedString(
                            jsonWrapper2,
                            "resume",
                            "resume_id",
                            "<set-?>"
                    );
                    uiModel.resumeLabel = JsonFields.getNestedString(
                            jsonWrapper2,
                            "resume",
                            "label",
                            "<set-?>"
                    );
                    String image = jsonWrapper2.getString("image");
                    Intrinsics.checkNotNullParameter(image, "<set-?>");
                    uiModel.image = image;
                    jsonWrapper2.getBoolean("canUploadDocument", false);
                    String chatStatus = jsonWrapper2.getString("chatAvailabilityStatus");
                    Intrinsics.checkNotNullParameter(chatStatus, "<set-?>");
                    uiModel.chatAvailabilityStatus = chatStatus;
                    uiModel.fullName = JsonFields.getNestedString(
                            jsonWrapper2,
                            "profile",
                            "fullname",
                            "<set-?>"
                    );
                    // The level label comes from profile.year when that key exists, and otherwise
                    // from profile.degree_level. hasYear records which source was used.
                    if (jsonWrapper2.getObject("profile").has("year")) {
                        uiModel.hasYear = true;
                        String yearLabel = jsonWrapper2.getChild("profile").getChild("year").getString("_label");
                        Intrinsics.checkNotNullParameter(yearLabel, "<set-?>");
                        uiModel.levelLabel = yearLabel;
                    } else {
                        uiModel.hasYear = false;
                        String degreeLabel = jsonWrapper2.getChild("profile").getChild("degree_level").getString("_label");
                        Intrinsics.checkNotNullParameter(degreeLabel, "<set-?>");
                        uiModel.levelLabel = degreeLabel;
                    }
                    uiModel.graduationDate = JsonFields.getNestedString(
                            jsonWrapper2,
                            "profile",
                            "graduation_date_display",
                            "<set-?>"
                    );
                    String workAuthorization = jsonWrapper2.getChild("profile").getChild("work_authorization").getString("_label");
                    Intrinsics.checkNotNullParameter(workAuthorization, "<set-?>");
                    uiModel.workAuthorization = workAuthorization;
                    JsonWrapper child2 = jsonWrapper2.getChild("profile").getChild("major");
                    // Majors are read only when the "major" child is non-empty, and otherwise the
                    // model's majors value is left as it was.
                    if (!child2.isEmpty()) {
                        // Collects the "_label" of each major by index over the child's length.
                        N6.a_2 indices = N6.e_2.n(0, child2.length2());
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                        Iterator it = indices.iterator();
                        while (((N6.b_2) it).q) {
                            arrayList2.add(child2.getChildAt(((v_2) it).a()).getString("_label"));
                        }
                        // Keep only non-empty major labels, then join them with ", ".
                        ArrayList nonEmptyLabels = new ArrayList();
                        for (Object label : arrayList2) {
                            if (((String) label).length() > 0) {
                                nonEmptyLabels.add(label);
                            }
                        }
                        // While majors is still empty the first label replaces it, and later
                        // labels are appended after ", ". For example, labels Math, "", Physics
                        // end as "Math, Physics".
                        for (String value : (ArrayList<String>) nonEmptyLabels) {
                            if (uiModel.majors.length() == 0) {
                                Intrinsics.checkNotNullParameter(value, "<set-?>");
                                uiModel.majors = value;
                            } else {
                                String str = uiModel.majors + ", " + value;
                                Intrinsics.checkNotNullParameter(str, "<set-?>");
                                uiModel.majors = str;
                            }
                        }
                    }
                    ((ProfileCallback) delegate).onSuccess(uiModel);
                    return;
                case 11:
                    // Maps "rezbook_resume_id" and the "approved" flag into an approval, with
                    // approved defaulting to false when absent.
                    JsonWrapper jsonWrapper3 = new JsonWrapper(jSONObject);
                    Resume.Approval approval = new Resume.Approval(
                            jsonWrapper3.getString("rezbook_resume_id"),
                            jsonWrapper3.getBoolean("approved", false)
                    );
                    ((ResumeAddCallback) delegate).onSuccess(approval);
                    return;
                default:
                    JsonWrapper jsonWrapper4 = new JsonWrapper(jSONObject);
                    // Takes the text of the first entry of "messages" and casts it to String, so a
                    // non-string value fails with ClassCastException.
                    String message = (String) jsonWrapper4.getPath("messages", 0, "text");
                    ((PasswordResetCallbacks) delegate).onSuccess(message);
                    return;
            }
        } catch (
        Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    public Object e() {
        // Ignores kind and returns whatever the delegate's a() produces.
        return ((P1.d_2) this.delegate).a();
    }

    /**
     * Registers a provider on the crash reporter while holding its lock, so the queue check and
     * the registration happen as one step.
     */
    @Override
    public void f(x3.a_2 provider) {
        reporting.CrashReporter deferred = (reporting.CrashReporter) delegate;
        synchronized (deferred) {
            // While the reporter's queue is an x3.c_2, the provider is also remembered in
            // listeners. In every case it is then passed on to the queue's f.
            if (deferred.queue instanceof x3.c_2) {
                deferred.listeners.add(provider);
            }
            deferred.queue.f(provider);
        }
    }

    @Override
    public void g(y2.i task) {
        ((P_2.a_2) this.delegate).b.c(null);
    }

    /**
     * Converts a VolleyError to an ApiClient error type and reports it to the listener that kind
     * selects. Every branch passes a new empty JSONObject as the body, so receivers get no
     * response details.
     */
    @Override
    public void h(VolleyError errorResponse) {
        Object delegate = this.delegate;
        switch (kind) {
            case 8: {
                HashMap registry = ApiClient.registry;
                // A null error fails here with NullPointerException instead of reaching the
                // listener.
                Intrinsics.checkNotNull(errorResponse);
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.toErrorType(errorResponse);
                JSONObject body = new JSONObject();
                ((ErrorReceiver) delegate).onError(errorType, body);
                return;
            }
            case 9: {
                HashMap registry = ApiClient.registry;
                Intrinsics.checkNotNull(errorResponse);
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.toErrorType(errorResponse);
                JSONObject body = new JSONObject();
                ((ApiCallback) delegate).onError(errorType, body);
                return;
            }
            case 10: {
                HashMap registry = ApiClient.registry;
                Intrinsics.checkNotNull(errorResponse);
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.toErrorType(errorResponse);
                JSONObject body = new JSONObject();
                ((QualifiedStatusCallback) delegate).onError(errorType, body);
                return;
            }
            case 12: {
                HashMap registry = ApiClient.registry;
                Intrinsics.checkNotNull(errorResponse);
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.toErrorType(errorResponse);
                JSONObject body = new JSONObject();
                ((LoginDataListener) delegate).onError(errorType, body);
                return;
            }
            default: {
                HashMap registry = ApiClient.registry;
                Intrinsics.checkNotNull(errorResponse);
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.toErrorType(errorResponse);
                JSONObject body = new JSONObject();
                ((ExpiredSessionListener) delegate).onError(errorType, body);
                return;
            }
        }
    }

    @Override
    public Object i(y2.i task) {
        ((CountDownLatch) this.delegate).countDown();
        return null;
    }

    /**
     * Reacts only to true; false leaves the fragment untouched.
     */
    @Override
    public void k(Object obj) {
        Boolean bool = (Boolean) obj;
        r.e_2 fragment = (r.e_2) this.delegate;
        if (bool.booleanValue()) {
            // When G0 holds, I0 runs; otherwise an error is reported through J0 with code 13, and
            // D0(2) follows.
            if (fragment.G0()) {
                fragment.I0();
            } else {
                r.i viewModel = fragment.j0;
                String errorText = viewModel.i_3;
                // Error text is chosen in order: the view model's i_3, then the prompt info's d.
                // If prompt info exists but d is null the text is "" rather than the fallback, and
                // only with no prompt info does it stay null.
                if (errorText == null) {
                    r.g_2.d_2 promptInfo = viewModel.d;
                    if (promptInfo != null) {
                        errorText = promptInfo.d;
                        if (errorText == null) {
                            errorText = "";
                        }
                    } else {
                        errorText = null;
                    }
                }
                // Only a null text uses the fragment's R lookup as fallback; an empty string is
                // passed through as is.
                fragment.J0(13, errorText == null ? fragment.R(2131886352) : errorText);
                fragment.D0(2);
            }
            // Resets the view model flag through g(false) on every true value, whichever branch
            // ran.
            fragment.j0.g(false);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to the type variable has no runtime effect, so the original throwable
        // is thrown as is. Callers write "throw rethrow$(th)" so no return value is needed after
        // the call.
        throw (T) thrown;
    }

}
