/*
 * Tests fingerprint sign-in against StubServer, using Robolectric's ShadowBiometricPrompt to
 * succeed the system prompt. enrol() clears the host's key in KeyStoreHelper, signs in with the
 * password, accepts the offer and authenticates, after which the server holds a biometric key
 * record; reopen() ends the session and shows the login screen again. Tests then edit the server's
 * biometric_keys to make the next fingerprint sign-in succeed, fail for an unknown device or fail
 * for a mismatched key, and check both local prefs and server state. The constructor sets the
 * Android ID before any app code runs, because the app copies it into CSMApplication.androidId.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import app.account.Account;
import app.json.AppSettings;
import app.storage.KeyStoreHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;
import prefs.PreferenceStore;
import stubs.server.StubServer;

/** Turn on fingerprint sign-in after a password login, then sign in with the fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class BiometricLoginTest {
    private static final String HOST = "northfield-university.example";
    private final AppRunner app = new AppRunner();

    /**
     * JUnit builds a new instance per test, so the ID is set before each test's app process
     * starts.
     */
    public BiometricLoginTest() {
        // The phone's Android ID, which the app reads when its process starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21d07e4b68");
        // Read back through Settings.Secure, so the static field holds exactly what the content
        // resolver returns.
        CSMApplication.androidId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Opens a named store: the app's own, the sympcore store that holds auth_token, or the
     * per-host store that holds fingerprint settings.
     */
    private static PreferenceStore prefs(String name) {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), name);
    }

    /** A returning user of Northfield opens the app (the phone has a fingerprint sensor). */
    private LoginActivity openLogin() {
        // Written straight into the underlying preferences, with the value passed through
        // PreferenceStore.encode first.
        prefs("com.torlator.csmandroid").preferences.edit().putString("prefs_is_new_user", PreferenceStore.encode("false")).commit();
        ((CSMApplication) RuntimeEnvironment.getApplication()).applySchoolInfo(new Account(HOST));
        return (LoginActivity) app.launch(AppRunner.launcherIntent(null));
    }


    /** The user touches the sensor while the app's fingerprint prompt shows. */
    private void touchSensor() {
        // Runs posted main-thread work so the prompt is showing before it is authenticated.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        app.settle();
    }

    /** Signs in with the password and turns fingerprint sign-in on when the app offers it. */
    private void enrol() throws Exception {
        // Starts from no key pair for the host, so enrolment creates one.
        new KeyStoreHelper().removeKey(HOST);
        LoginActivity login = openLogin();
        login.getBinding().usernameField.setText("jdoe");
        login.getBinding().passwordField.setText("Spring2024");
        // btnElteLor submits the two fields; once settled, the offer panel biometricPrompt must be
        // visible.
        login.getBinding().btnElteLor.performClick();
        app.settle();
        assertEquals(View.VISIBLE, login.getBinding().biometricPrompt.getVisibility());
        // btnSignUp accepts the offer; the prompt it shows is then authenticated, and the next
        // screen started must be MainActivity.
        login.getBinding().btnSignUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MainActivity.class.getName(), app.nextStarted(null).getComponent().getClassName());
    }

    /** The session ends (as a sign-out does) and the app is opened again. */
    private LoginActivity reopen() {
        // Removing the stored token and clearing the in-memory prefix ends the session in both
        // places, so the next launch lands on login.
        prefs("com.torlator.sympcore").preferences.edit().remove("auth_token").commit();
        AppSettings.prefix = "";
        return openLogin();
    }

    private static JsonArray state(String name) {
        return StubServer.start().state().getAsJsonArray(name);
    }

    @Test
    public void fingerprintTurnedOnAfterAPasswordLoginSignsInNextTime() throws Exception {
        enrol();
        // The enrolled student's id is kept in the per-host store.
        assertEquals("1001", prefs(HOST).getString("biometric_login_student_id", ""));
        JsonObject enrolled;
        synchronized (StubServer.start()) {
            enrolled = state("biometric_keys").get(0).getAsJsonObject();
        }
        assertEquals("1001", enrolled.get("student_id").getAsString());
        // The server's key must be the encoding of the keystore's public key for this host.
        assertEquals(new KeyStoreHelper().encodePublicKey(new KeyStoreHelper().getKeyPair(HOST).getPublic()),
                enrolled.get("public_key").getAsString());

        LoginActivity login = reopen();
        assertEquals(View.VISIBLE, login.getBinding().biometricButton.getVisibility());
        login.getBinding().biometricButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MainActivity.class.getName(), app.nextStarted(null).getComponent().getClassName());
        // A successful fingerprint sign-in sets a non-empty prefix and stores the same value as
        // auth_token.
        assertFalse(AppSettings.prefix.isEmpty());
        assertEquals(AppSettings.prefix, prefs("com.torlator.sympcore").getString("auth_token", ""));
        synchronized (StubServer.start()) {
            // No challenge remains on the server after the sign-in.
            assertEquals(0, state("challenges").size());
        }
    }

    @Test
    public void deviceTheServerNoLongerKnowsLosesFingerprintSignIn() throws Exception {
        enrol();
        synchronized (StubServer.start()) {
            // The server forgets the device's key, so its signature can't be matched.
            state("biometric_keys").remove(0);
        }
        LoginActivity login = reopen();
        login.getBinding().biometricButton.performClick();
        touchSensor();
        // The app drops fingerprint sign-in: button hidden, key pair removed, and login_fail shown
        // as a toast.
        assertEquals(View.GONE, login.getBinding().biometricButton.getVisibility());
        assertNull(new KeyStoreHelper().getKeyPair(HOST));
        assertEquals(login.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signatureOfAnotherKeyIsRefused() throws Exception {
        enrol();
        // A fresh EC key on the 256-bit curve; putting its public key on the server makes the
        // device's real signature fail verification.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        String other = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        synchronized (StubServer.start()) {
            state("biometric_keys").get(0).getAsJsonObject().addProperty("public_key", other);
        }
        LoginActivity login = reopen();
        login.getBinding().biometricButton.performClick();
        touchSensor();
        assertEquals(View.GONE, login.getBinding().biometricButton.getVisibility());
        // The local student id is cleared and the server's key record is gone too.
        assertEquals("", prefs(HOST).getString("biometric_login_student_id", ""));
        synchronized (StubServer.start()) {
            assertEquals(0, state("biometric_keys").size());
        }
    }

    @Test
    public void notNowGoesOnToTheMainScreenAndIsNotAskedAgain() throws Exception {
        new KeyStoreHelper().removeKey(HOST);
        LoginActivity login = openLogin();
        login.getBinding().usernameField.setText("jdoe");
        login.getBinding().passwordField.setText("Spring2024");
        login.getBinding().btnElteLor.performClick();
        app.settle();
        // contactSupport is the control that declines the offer; the app still goes on to
        // MainActivity.
        login.getBinding().contactSupport.performClick();
        assertEquals(MainActivity.class.getName(), app.nextStarted(null).getComponent().getClassName());
        // The flag's key is "no_ask_for_biometric_login" followed by the host, in the per-host
        // store.
        assertEquals(true, prefs(HOST).getBoolean("no_ask_for_biometric_login" + HOST, false));
    }
}
