/*
 * Tests the username-and-password login against the stub server and the screens its error answers
 * lead to. openLogin prepares the phone before the launch: no biometric sensor, a returning-user
 * flag and the school account. It then casts the launched screen to the login form. Each test
 * fills the form, clicks the login button and checks the stored token and user, the dialog text,
 * or the intents the runner recorded.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.widget.TextView;
import app.account.Account;
import app.api.ApiClient;
import app.json.AppSettings;
import com.google.gson.JsonElement;
import com.torlator.csmandroid.ui.BasicErrorActivity;
import com.torlator.csmandroid.ui.affiliated_schools.AffiliatedSchoolsActivity;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import prefs.PreferenceStore;
import stubs.server.StubServer;

/** Log in with username and password (and its error answers); the generic error screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AppRunner app = new AppRunner();

    private static PreferenceStore prefs(String name) {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), name);
    }

    /** A returning user of the school on this host, on a phone without biometrics, opens the app. */
    private LoginActivity openLogin(String host) {
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(false);
        // The flag is stored through PreferenceStore.encode and written with commit, which is
        // synchronous, so it is in place before the activity starts.
        prefs("com.torlator.csmandroid").preferences.edit().putString("prefs_is_new_user", PreferenceStore.encode("false")).commit();
        ((CSMApplication) RuntimeEnvironment.getApplication()).applySchoolInfo(new Account(host));
        return (LoginActivity) app.launch(AppRunner.launcherIntent(null));
    }

    private void signIn(LoginActivity login, String username, String password) {
        login.getBinding().usernameField.setText(username);
        login.getBinding().passwordField.setText(password);
        login.getBinding().btnElteLor.performClick();
        app.settle();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private Intent started(Class<?> type) {
        // Returns the first started intent whose explicit component names the given class, or
        // null; intents with no component, such as implicit ones, are skipped.
        for (Intent intent : app.started) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }


    @Test
    public void rightPasswordKeepsTheTokenAndOpensTheMainScreen() throws Exception {
        LoginActivity login = openLogin("northfield-university.example");
        assertEquals("Northfield University", login.getBinding().schoolNameText.getText().toString());
        login.getBinding().usernameField.setText("jdoe");
        login.getBinding().passwordField.setText("Spring2024");
        login.getBinding().btnElteLor.performClick();
        assertEquals(MainActivity.class.getName(), app.nextStarted(null).getComponent().getClassName());
        // The token is read from a second preference file; it must equal AppSettings.prefix and
        // match a session the server issued.
        String token = prefs("com.torlator.sympcore").getString("auth_token", "");
        assertEquals(token, AppSettings.prefix);
        boolean issued = false;
        synchronized (StubServer.start()) {
            for (JsonElement session : StubServer.start().state().getAsJsonArray("sessions")) {
                // ORs each comparison into issued, so a match in any session entry is enough.
                issued |= session.getAsJsonObject().get("token").getAsString().equals(token);
            }
        }
        assertTrue(issued);
        assertEquals("1001", CSMApplication.AppUtils.getUserPrefs(login).id);
    }

    @Test
    public void wrongPasswordIsRefusedAndRepeatedFailuresAreRateLimited() {
        LoginActivity login = openLogin("northfield-university.example");
        // The password differs from the right one only in case and still gets the
        // invalid-credentials message.
        signIn(login, "jdoe", "spring2024");
        assertEquals(login.getString(ApiClient.ErrorType.INVALID_CREDENTIALS.message), dialogMessage());
        // Four more wrong attempts make five failures; after that even the right password gets the
        // rate-exceeded message, and the main screen is never started.
        for (int i = 0; i < 4; i++) signIn(login, "jdoe", "wrong" + i);
        signIn(login, "jdoe", "Spring2024");
        assertEquals(login.getString(R.string.login_message_rate_exceeded), dialogMessage());
        assertNull(started(MainActivity.class));
    }

    @Test
    public void usernameOfAnotherSchoolOpensItsSchools() {
        LoginActivity login = openLogin("northfield-university.example");
        // A username of another school makes the login start the affiliated schools screen,
        // carrying the schools list with their addresses and the typed username.
        signIn(login, "mlee", "Harbor55x");
        Intent affiliated = started(AffiliatedSchoolsActivity.class);
        String schools = affiliated.getStringExtra("affiliated_schools_key");
        assertTrue(schools, schools.contains("Lakeside College") && schools.contains("https://lakeside-college.example"));
        assertEquals("mlee", affiliated.getStringExtra("username_key"));
    }

    @Test
    public void blockedAccountShowsTheErrorScreenWhoseActionMailsTheSchool() {
        LoginActivity login = openLogin("northfield-university.example");
        signIn(login, "rblock", "Winter2023");
        assertTrue(app.current instanceof BasicErrorActivity);
        BasicErrorActivity error = (BasicErrorActivity) app.current;
        assertEquals(ApiClient.ErrorType.ACCOUNT_BLOCKED, error.error.type);
        assertTrue(app.texts().contains(login.getString(ApiClient.ErrorType.ACCOUNT_BLOCKED.title)));
        // The error screen's secondary button sends a SENDTO intent whose mailto data addresses
        // the school's careers mailbox and carries a subject.
        error.getBinding().messageLayout.getBtnSecondary().performClick();
        app.settle();
        Intent mail = app.started.get(app.started.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:careers@northfield-university.example?subject="));
    }
}
