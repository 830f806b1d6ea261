/*
 * Static helpers that turn text and links into display-ready or fetchable form. fetchUrl builds
 * one shared client with a disk cache in the app cache directory, maps ws/wss URLs to http/https
 * and queues an asynchronous request whose outcome reaches the caller's callback. linkifyText
 * replaces HTML anchors with their href, strips remaining tags and attaches click spans to URLs
 * and e-mail addresses, handing over to linkifyView when nothing clickable is found. The remaining
 * methods are standalone conversions, and the static httpClient is the only mutable state the
 * class keeps.
 */
package app.api;


import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.TextView;

import app.account.SessionApi;
import app.json.AppSettings;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;

import d7.r_2;
import d7.t_2;
import d7.v_2;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kotlin.jvm.internal.Intrinsics;

import org.w3c.dom.Document;

public final class LinkHelper {
    static {
        Charset.forName("US-ASCII");
        Charset.forName("UTF-8");
    }

    /**
     * Kilometres times this factor gives miles, e.g. 10 km × 0.62137 = 6.2137 mi.
     */
    public static final float KM_TO_MILES = 0.62137F;
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public static final String INDEED_HOST = "www.indeed.com.br";
    /**
     * Built by the first fetchUrl call, with its cache under that call's context cache directory,
     * then reused by every later call.
     */
    public static t_2 httpClient;
    public static final String ELLIPSIS = "/...";

    /**
     * Halves the red, green and blue channels by truncating and keeps alpha, so 0xFFC86432 (200,
     * 100, 50) becomes 0xFF643219 (100, 50, 25).
     */
    public static int darkenColor(int i) {
        int A = Color.alpha(i);
        int r = Color.red(i);
        int g = Color.green(i);
        int b = Color.blue(i);
        return Color.argb(A, Math.max((int) (r * 0.5f), 0), Math.max((int) (g * 0.5f), 0), Math.max((int) (b * 0.5f), 0));
    }

    /**
     * Returns as soon as the request is queued; the response or failure arrives later through
     * callback. A null context or url throws at once.
     */
    public static void fetchUrl(Context context, String url, final okhttp3.Callback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        if (httpClient == null) {
            final t_2.a_2 builder = new t_2.a_2();
            File cacheDir = context.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
            builder.k = new d7.d_2(cacheDir);
            httpClient = new t_2(builder);
        }
        final v_2.a_2 builder2 = new v_2.a_2();
        if (StringsKt.startsWith(url, "ws:", true)) {
            String substring = url.substring(3);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            url = Intrinsics.stringPlus("http:", substring);
        } else if (StringsKt.startsWith(url, "wss:", true)) {
            String substring2 = url.substring(4);
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
            url = Intrinsics.stringPlus("https:", substring2);
        }
        Intrinsics.checkNotNullParameter(url, "<this>");
        r_2.a_2 builder3 = new r_2.a_2();
        h7.e_2.a_2 existingCall = null;
        builder3.c(null, url);
        builder2.a = builder3.a();
        final v_2 build = builder2.a();
        t_2 httpClient = LinkHelper.httpClient;
        Intrinsics.checkNotNull(httpClient);
        final h7.e_2 call = new h7.e_2(httpClient, build);
        // The call was just created, so this flag only guards against the same call object being
        // started twice.
        if (!call.t.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed");
        }
        m7.h_2 instance = m7.h_2.a;
        call.u = m7.h_2.a.g();
        call.r.getClass();
        H3.c_2 dispatcher = httpClient.o;
        h7.e_2.a_2 asyncCall = call.new a_2(callback);
        dispatcher.getClass();
        // Inside the lock, the new call is appended to deque b before the host search, which
        // checks deque c first and then b from its head. If no other call shares the host, the
        // search of b ends on the new call itself, and the assignment below changes nothing.
        synchronized (dispatcher) {
            ((ArrayDeque) dispatcher.b).add(asyncCall);
            String host = build.a.d;
            // Look for a running, then a queued call to the same host
            Iterator it = ((ArrayDeque) dispatcher.c).iterator();
            while (it.hasNext()) {
                h7.e_2.a_2 runningCall = (h7.e_2.a_2) it.next();
                if (Intrinsics.areEqual(runningCall.this$0.p.a.d, host)) {
                    existingCall = runningCall;
                    break;
                }
            }
            if (existingCall == null) {
                Iterator it2 = ((ArrayDeque) dispatcher.b).iterator();
                while (it2.hasNext()) {
                    h7.e_2.a_2 readyCall = (h7.e_2.a_2) it2.next();
                    if (Intrinsics.areEqual(readyCall.this$0.p.a.d, host)) {
                        existingCall = readyCall;
                        break;
                    }
                }
            }
            if (existingCall != null) {
                asyncCall.p = existingCall.p;
            }
            w6.i unit = w6.i.a;
        }
        dispatcher.f();
    }

    public static String buildSsoLink(String link) {
        Intrinsics.checkNotNullParameter(link, "link");
        if (StringsKt.contains(link, "?", false)) {
            // split returns every piece, so get(1) is only the text between the first "?" and any
            // second one; a link ending in "?" gives an empty query.
            return "https://" + CSMApplication.currentHost + "/sso/students/mobile-jwt/jwt-passthru.php?" + StringsKt.split(link, new String[]{"?"}, false, 0).get(1);
        }
        if (StringsKt.startsWith(link, "http", false)) {
            return link;
        }
        return "https://" + CSMApplication.currentHost + link;
    }

    /**
     * The transformer has no stylesheet, so the whole document is written out as it is, using the
     * factory's default output settings; transformation errors propagate as TransformerException.
     */
    public static String domToString(Document document) throws TransformerException {
        DOMSource domSource = new DOMSource(document);
        StringWriter stringWriter = new StringWriter();
        StreamResult streamResult = new StreamResult(stringWriter);
        TransformerFactory newInstance = TransformerFactory.newInstance();
        Transformer newTransformer = newInstance.newTransformer();
        newTransformer.transform(domSource, streamResult);
        String stringWriter2 = stringWriter.toString();
        return stringWriter2;
    }

    /**
     * Known English labels become the activity's localized strings, unknown labels pass through
     * unchanged, and an empty list gives "". Example: ["Resume", "Portfolio"] gives the resume
     * string followed by ", Portfolio".
     */
    public static String joinDocumentNames(JobDetailActivity jobDetailActivity, ArrayList<String> arrayList) {
        String string;
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        String str = "";
        for (String aText : arrayList) {
            switch (aText) {
                case "Resume":
                    string = jobDetailActivity.getString(R.string.resume);
                    break;
                case "Other Documents":
                    string = jobDetailActivity.getString(R.string.other);
                    break;
                case "Other":
                    string = jobDetailActivity.getString(R.string.other);
                    break;
                case "Student Employment Application":
                    string = jobDetailActivity.getString(R.string.generic_employment_application);
                    break;
                case "Cover Letter":
                    string = jobDetailActivity.getString(R.string.cover_letter);
                    break;
                case "Transcript":
                    string = jobDetailActivity.getString(R.string.transcript);
                    break;
                case "Writing Sample":
                    string = jobDetailActivity.getString(R.string.writing_sample);
                    break;
                default:
                    string = aText;
                    break;
            }
            // The separator depends on the accumulated length, so if the first name maps to an
            // empty string, the next one is appended without a leading ", ".
            if (str.length() == 0) {
                str = str + string;
            } else {
                str = str + ", " + string;
            }
        }
        return str;
    }

    /**
     * Spans are built only when str and str2 are both non-empty; both are passed unchanged to
     * every click span. In all other cases, and when no link is found, tags are stripped and
     * Linkify handles the text.
     */
    public static void linkifyText(TextView textView, String str, String str2) {
        SpannableStringBuilder spannableStringBuilder;
        boolean z = false;
        if (str == null || str.length() == 0 || str2 == null || str2.length() == 0) {
            spannableStringBuilder = null;
        } else {
            CharSequence text = textView.getText();
            Matcher matcher = Pattern.compile("<a(.*?)href=[\"|'](.*?)[\"|'](.*?)\\>(.*?)\\>").matcher(text);
            while (matcher.find()) {
                Intrinsics.checkNotNull(text);
                int start = matcher.start();
                int end = matcher.end();
                String group = matcher.group(2);
                Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                text = StringsKt.replaceRange(text, start, end, group);
                matcher.reset(text);
            }
            Intrinsics.checkNotNull(text);
            Pattern compile = Pattern.compile("<.*?>");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            text = compile.matcher(text).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(text, "replaceAll(...)");
            spannableStringBuilder = new SpannableStringBuilder(text);
            if (StringsKt.startsWith(text, HTTP_PREFIX + INDEED_HOST, false) || StringsKt.startsWith(text, HTTPS_PREFIX + INDEED_HOST, false)) {
                String obj = text.toString();
                StringBuilder sb = new StringBuilder();
                sb.append(INDEED_HOST);
                sb.append(ELLIPSIS);
                String sb2 = sb.toString();
                spannableStringBuilder = new SpannableStringBuilder(sb2);
                spannableStringBuilder.setSpan(new UrlClickSpan(obj, str, str2), 0, sb2.length(), 0);
                spannableStringBuilder.setSpan(new NoUnderlineSpan(), 0, sb2.length(), 17);
                z = true;
            } else {
                boolean z2 = false;
                Matcher matcher2 = Patterns.WEB_URL.matcher(text);
                while (matcher2.find()) {
                    int start2 = matcher2.start();
                    int end2 = matcher2.end();
                    // Skip the domain part of an e-mail address
                    if (start2 == 0 || text.charAt(start2 - 1) != '@') {
                        String obj2 = text.subSequence(start2, end2).toString();
                        // The shared SessionApi instance is created if it is absent, and each URL
                        // found is passed to trackEmailLink before it gets its span.
                        SessionApi sessionApi = SessionApi.instance;
                        if (sessionApi == null) {
                            sessionApi = new SessionApi();
                            SessionApi.instance = sessionApi;
                        }
                        Intrinsics.checkNotNull(sessionApi);
                        SessionApi.trackEmailLink(obj2);
                        spannableStringBuilder.setSpan(new UrlClickSpan(obj2, str, str2), start2, end2, 0);
                        spannableStringBuilder.setSpan(new NoUnderlineSpan(), start2, end2, 17);
                        z2 = true;
                    }
                }
                // E-mail addresses get their own span type. Their domains were skipped in the URL
                // loop, so they are not covered twice.
                Matcher matcher3 = Patterns.EMAIL_ADDRESS.matcher(text);
                while (matcher3.find()) {
                    int start3 = matcher3.start();
                    int end3 = matcher3.end();
                    String obj3 = text.subSequence(start3, end3).toString();
                    spannableStringBuilder.setSpan(new EmailClickSpan(obj3, str, str2), start3, end3, 0);
                    spannableStringBuilder.setSpan(new NoUnderlineSpan(), start3, end3, 17);
                    z2 = true;
                }
                // z records whether any span was added; if none was, the spannable is thrown away
                // below.
                z = z2;
            }
        }
        // The fallback reads the view's text again, so anchors there are removed as ordinary tags
        // rather than replaced by their href.
        if (!z) {
            String obj4 = textView.getText().toString();
            Pattern compile2 = Pattern.compile("<.*?>");
            Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
            Intrinsics.checkNotNullParameter(obj4, "input");
            String replaceAll = compile2.matcher(obj4).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
            textView.setText(replaceAll);
            linkifyView(textView);
            return;
        }
        // LinkMovementMethod is what passes taps on to the click spans, and the link color matches
        // linkifyView.
        textView.setText(spannableStringBuilder);
        textView.setLinkTextColor(AppSettings.primaryColor);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Linkify scans the text the view currently shows and creates links from it, and they are
     * colored with AppSettings.primaryColor.
     */
    public static void linkifyView(TextView textView) {
        Linkify.addLinks(textView, 15);
        textView.setLinkTextColor(AppSettings.primaryColor);
    }
}
