/*
 * Exercises the web sign-in screen, WebLoginActivity, with a real HTTP round trip to the stub
 * server. start() marks the user as returning, stores a school whose token holds a sign-in
 * address, installs a cookie handler over the app's cookie store and launches the app, which opens
 * the web login with a session cookie. signIn() replays the sign-in page's request with that
 * cookie and hands the redirect target to redirect(), which asks the web view's client about it
 * and loads the URL itself if the client declines. The tests cover reaching the main screen,
 * closing, the no-student screen's mail prompt, and an error that forgets the school.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.account.Account;
import app.account.UserProfile;
import app.http.NetworkConfig;
import app.json.AppSettings;
import com.google.gson.Gson;
import com.torlator.csmandroid.ui.NoStudentFromSSOActivity;
import com.torlator.csmandroid.ui.login.WebLoginActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import com.torlator.csmandroid.ui.school_select.ElteLorActivity;
import host.AppRunner;
import host.PhoneCookieManager;
import java.net.CookieHandler;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import prefs.PreferenceStore;

/** The school's web sign-in; no student account for the web sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {
    /**
     * A fresh runner per test.
     */
    private final AppRunner app = new AppRunner();

    /**
     * The app's own preference store by its file name; tests write and read keys through it.
     */
    private static PreferenceStore prefs() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "com.torlator.csmandroid");
    }

    /**
     * A known user whose stored school signs in on the web (as EntryActivity reads it: webLogin
     * false and a web sign-in address in token), then the launcher.
     */
    private WebLoginActivity start(String host, String name) {
        // Values are stored in PreferenceStore's encoded form, and commit() writes synchronously
        // so the launch reads the returning-user flag.
        prefs().preferences.edit().putString("prefs_is_new_user", PreferenceStore.encode("false")).commit();
        Account school = new Account(host);
        school.schoolName = name;
        school.token = "https://" + host + "/sso/login";
        ((CSMApplication) RuntimeEnvironment.getApplication()).applySchoolInfo(school);
        // As the JVM's default cookie handler, this wrapper over the app's cookie store lets
        // java.net requests share the app's cookies.
        CookieHandler.setDefault(new PhoneCookieManager(NetworkConfig.cookieManager.getCookieStore()));
        WebLoginActivity screen = (WebLoginActivity) app.launch(AppRunner.launcherIntent(null));
        // Fails early if no session cookie reached the web view before any sign-in step runs.
        assertNotNull("auth/identifier's session cookie in the web view", screen.cookieManager.getCookie("https://" + host + "/"));
        return screen;
    }

    /**
     * What the school's sign-in page does in the web view: the user signs in there (the page gets
     * the web view's cookies), the page redirects, and the web view asks its client about the
     * redirect.
     */
    private static void signIn(WebLoginActivity screen, String username) throws Exception {
        String host = CSMApplication.currentHost;
        // The request carries the web view's cookie header, as the page loaded in the view would
        // send it.
        HttpRequest page = HttpRequest.newBuilder(URI.create("https://" + host + "/sso/login?username=" + username))
                .header("Cookie", screen.cookieManager.getCookie("https://" + host + "/")).build();
        // Redirects are not followed, so the response keeps the Location header the web view would
        // be asked about.
        HttpResponse<String> answer = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build()
                .send(page, HttpResponse.BodyHandlers.ofString());
        // orElseThrow fails the test if the page answers without a redirect.
        redirect(screen, answer.headers().firstValue("Location").orElseThrow());
    }

    private static void redirect(WebLoginActivity screen, String url) {
        WebView view = screen.getBinding().webView;
        // The client the screen installed on its web view; it decides which URLs the screen
        // handles itself.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Mirrors WebView's own rule: a URL the client does not claim is loaded by the view.
        if (!client.shouldOverrideUrlLoading(view, url)) view.loadUrl(url);
    }


    @Test
    public void webSignInOpensTheMainScreen() throws Exception {
        WebLoginActivity screen = start("lakeside-state.example", "Lakeside State University");
        // The view's first load is the bare host, not the sign-in address held in the token.
        assertEquals("lakeside-state.example", shadowOf(screen.getBinding().webView).getLastLoadedUrl());
        assertTrue(screen.cookieManager.getCookie("https://lakeside-state.example/").startsWith("sessionid="));
        signIn(screen, "pgarcia");
        // nextStarted returns the intent the screen started, or null when it started none.
        assertEquals(MainActivity.class.getName(), app.nextStarted(screen).getComponent().getClassName());
        // The stored profile is JSON under prefs_user; with the empty default Gson yields null, so
        // a missing profile fails on the next line.
        UserProfile user = new Gson().fromJson(prefs().getString("prefs_user", ""), UserProfile.class);
        assertEquals("3001", user.id);
        assertEquals("pat.garcia@lakeside-state.example", user.email);
        assertEquals("sso", prefs().getString("login_method", ""));
        // Sign-in also fills AppSettings.prefix; an empty value means that step did not run.
        assertFalse(AppSettings.prefix.isEmpty());
    }

    @Test
    public void signInThatTheServerDoesNotKnowClosesTheScreen() throws Exception {
        WebLoginActivity screen = start("lakeside-state.example", "Lakeside State University");
        // A redirect to the app's landing address with no sign-in the server accepted.
        redirect(screen, "https://lakeside-state.example/students/app?loggedin=1");
        // Nothing is started, the screen closes and no profile is stored.
        assertNull(app.nextStarted(screen));
        assertTrue(screen.isFinishing());
        assertEquals("", prefs().getString("prefs_user", ""));
    }

    @Test
    public void unknownUserGetsTheNoStudentScreenWithTheFeedbackAddress() throws Exception {
        WebLoginActivity screen = start("lakeside-state.example", "Lakeside State University");
        signIn(screen, "nobody");
        // The no-student screen starts after settling and shows its dialog at once.
        app.settle();
        assertTrue(app.current instanceof NoStudentFromSSOActivity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts a mail intent from the no-student screen, addressed to the
        // school's address.
        Intent mail = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:careers@lakeside-state.example?subject="));
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void noStudentScreenWithoutAnAddressOnlyCloses() {
        // Launched with no extras, so the screen has no address to offer.
        NoStudentFromSSOActivity screen = (NoStudentFromSSOActivity) app.launch(
                new Intent(RuntimeEnvironment.getApplication(), NoStudentFromSSOActivity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Without an address the negative button is hidden, leaving closing as the only choice.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signUpRedirectShowsAnErrorAndReturnsToSchoolSelect() throws Exception {
        // For this school an unknown user's sign-in redirects to sign-up rather than to the app.
        WebLoginActivity screen = start("pacific-coast-university.example", "Pacific Coast University");
        signIn(screen, "nobody");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.whoops), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the error starts the school picker.
        assertEquals(ElteLorActivity.class.getName(), app.nextStarted(screen).getComponent().getClassName());
        // The stored school is removed and currentHost reset to empty, so the picker starts from
        // nothing.
        assertFalse(prefs().contains("school_info"));
        assertEquals("", CSMApplication.currentHost);
    }
}
