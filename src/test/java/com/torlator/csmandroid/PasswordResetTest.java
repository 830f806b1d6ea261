/*
 * Tests the password-reset flow. askForResetMail marks the user as returning for the host, opens
 * the login screen, passes the username to the forgot-password screen and sends the request. The
 * resulting link is read from StubServer's outbox and launched to reach ResetPasswordActivity.
 * There the password rules, sign-in and the stored password are checked, while a used token
 * instead brings back the forgot-password screen.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.account.Account;
import app.json.AppSettings;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.forgot_password.ForgotPasswordActivity;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import com.torlator.csmandroid.ui.reset_password.ResetPasswordActivity;
import host.AppRunner;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import prefs.PreferenceStore;
import stubs.server.StubServer;

/** Ask for a password-reset e-mail; set a new password from the e-mailed link. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    /**
     * The host of the school and of the reset links.
     */
    private static final String HOST = "northfield-university.example";
    private final AppRunner app = new AppRunner();

    /** A returning user of Northfield. */
    private void knownUser() {
        // Stores prefs_is_new_user as encoded false and applies the host's school info, so the
        // launcher intent lands on LoginActivity for that school; the cast below depends on it.
        // commit writes synchronously before the launch.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "com.torlator.csmandroid").preferences.edit()
                .putString("prefs_is_new_user", PreferenceStore.encode("false")).commit();
        ((CSMApplication) RuntimeEnvironment.getApplication()).applySchoolInfo(new Account(HOST));
    }

    /** From the login screen, the user asks for a reset e-mail for the username typed there. */
    private ForgotPasswordActivity askForResetMail(String username) {
        knownUser();
        LoginActivity login = (LoginActivity) app.launch(AppRunner.launcherIntent(null));
        login.getBinding().usernameField.setText(username);
        // btnAffiliated must open the forgot-password screen with the typed username filled in.
        login.getBinding().btnAffiliated.performClick();
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) app.settle();
        assertEquals(username, forgot.getBinding().username.getText());
        // The username box has the focus (Robolectric keeps the focused view on the phone's side).
        shadowOf(forgot).setCurrentFocus(forgot.getBinding().username.getEtValue());
        // Sends the reset request for the focused username box, and settles so the success layout
        // or error dialog is shown.
        forgot.getBinding().resetButton.performClick();
        app.settle();
        return forgot;
    }


    @Test
    public void resetMailLinkLetsTheUserSetANewPasswordAndSignsIn() throws Exception {
        // For a known user the success message must name the account's e-mail address.
        ForgotPasswordActivity forgot = askForResetMail("asmith");
        assertEquals(View.VISIBLE, forgot.getBinding().successLayout.getVisibility());
        assertTrue(forgot.getBinding().successMessageText.getText().toString().contains("alex.smith@northfield-university.example"));
        String link;
        synchronized (StubServer.start()) {
            JsonArray outbox = StubServer.start().state().getAsJsonArray("outbox");
            // The newest outbox entry holds the link for this request.
            link = outbox.get(outbox.size() - 1).getAsJsonObject().get("link").getAsString();
        }

        ResetPasswordActivity reset = (ResetPasswordActivity) app.launch(AppRunner.launcherIntent(Uri.parse(link)));
        // The minimum length of 8 comes from the presenter's restrictions. A five-character entry
        // is invalid, while a longer mixed-case one with digits, typed into both fields, is valid.
        assertEquals(8, reset.presenter.restrictions.minimumLength);
        assertEquals(View.VISIBLE, reset.getBinding().upperRow.getVisibility());
        reset.getBinding().passwordInput.getEtValue().setText("short");
        assertFalse(reset.passwordValid);
        reset.getBinding().passwordInput.getEtValue().setText("Lighthouse42");
        reset.getBinding().confirmInput.getEtValue().setText("Lighthouse42");
        assertTrue(reset.passwordValid);
        // Submitting must start MainActivity and store a session token in AppSettings.prefix. The
        // asmith account on the server must then hold the new password.
        reset.getBinding().button.performClick();
        assertEquals(MainActivity.class.getName(), app.nextStarted(null).getComponent().getClassName());
        assertFalse(AppSettings.prefix.isEmpty());
        synchronized (StubServer.start()) {
            for (var account : StubServer.start().state().getAsJsonArray("accounts")) {
                JsonObject a = account.getAsJsonObject();
                if (a.get("username").getAsString().equals("asmith")) assertEquals("Lighthouse42", a.get("password").getAsString());
            }
        }
    }

    @Test
    public void unknownUsernameAsksToCheckIt() {
        ForgotPasswordActivity forgot = askForResetMail("nobody");
        // An unknown username shows no success layout, and the dialog's message must mention the
        // student id.
        assertEquals(View.GONE, forgot.getBinding().successLayout.getVisibility());
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("student id"));
    }

    @Test
    public void usedResetLinkAsksForANewMail() {
        knownUser();
        // The test expects the first reset_tokens entry to be the one this link carries. Marking
        // it used must make the link open ForgotPasswordActivity with emailExpired set.
        String link = "https://" + HOST + "/forgot-password?token=nu-reset-1002";
        synchronized (StubServer.start()) {
            StubServer.start().state().getAsJsonArray("reset_tokens").get(0).getAsJsonObject().addProperty("used", true);
        }
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) app.launch(AppRunner.launcherIntent(Uri.parse(link)));
        assertTrue(forgot.emailExpired);
    }
}
