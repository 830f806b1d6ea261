/*
 * Tests the More tab: the menu built from the server's settings, the biometric toggle, logout,
 * account deletion and contact support. openMore signs in, selects the tab and returns the
 * MoreFragment's binding, and the tests click rows through that binding's fields. Outcomes are
 * checked through the intents AppRunner records, Robolectric's dialog, toast and biometric
 * shadows, and the JSON arrays StubServer keeps. Reads of that state are made inside a
 * synchronized block on the object StubServer.start() returns.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.binding.BiometricBinding;
import app.json.AppSettings;
import app.more.MoreFragment;
import app.storage.KeyStoreHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.QRActivity;
import com.torlator.csmandroid.ui.WebviewActivity;
import com.torlator.csmandroid.ui.contact_support.ContactSupportActivity;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

/** The More tab (its menu from app-structure): log out, delete the account, contact support. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    /**
     * The host the tests sign in to. The expected web-view URL is built from it.
     */
    private static final String HOST = "northfield-university.example";
    /**
     * JUnit creates a new instance, and so a new AppRunner, for each test.
     */
    private final AppRunner app = new AppRunner();

    /**
     * The More fragment's binding is typed BiometricBinding, and every row the tests click is one
     * of its fields.
     */
    private BiometricBinding openMore() {
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        main.getBinding().bottomNav.setSelectedItemId(R.id.more);
        app.settle();
        // The cast throws if the More tab shows any fragment other than MoreFragment.
        return ((MoreFragment) main.currentFragment).binding;
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been started yet.
     */
    private Intent lastStarted() {
        return app.started.get(app.started.size() - 1);
    }

    /**
     * Takes no lock itself, so each caller wraps its use in a synchronized block.
     */
    private static JsonArray state(String name) {
        return StubServer.start().state().getAsJsonArray(name);
    }

    @Test
    public void moreTabShowsTheServersMenuAndItsRowsOpenTheirPages() {
        // Turns kioskModule on in the server's default settings before sign-in.
        synchronized (StubServer.start()) {
            StubServer.start().state().getAsJsonObject("app_settings").getAsJsonObject("default").addProperty("kioskModule", true);
        }
        // WebviewActivity and QRActivity are named in keepClosed, and their intents are checked
        // through lastStarted.
        app.keepClosed.add(WebviewActivity.class.getName());
        app.keepClosed.add(QRActivity.class.getName());
        BiometricBinding more = openMore();
        List<String> texts = app.texts();
        // Each label must appear among the visible texts. On failure the message includes the full
        // text list.
        for (String row : new String[] {"Jane Doe", "Northfield University", "My Profile", "Interviews", "Counseling Appointments",
                "Surveys", "Profile", "Career Services Version 3.5.16 (933)"}) {
            assertTrue(row + " in " + texts, texts.contains(row));
        }
        more.downloadsText.performClick();
        app.settle();
        assertEquals(WebviewActivity.class.getName(), lastStarted().getComponent().getClassName());
        // The expected URL is the host's mobile JWT pass-through path with s=profile, carried in
        // the arg_init_url extra.
        assertEquals("https://" + HOST + "/sso/students/mobile-jwt/jwt-passthru.php?s=profile", lastStarted().getStringExtra("arg_init_url"));
        more.userIdItemText.performClick();
        app.settle();
        assertEquals(QRActivity.class.getName(), lastStarted().getComponent().getClassName());
        more.footerActionText.performClick();
        app.settle();
        // The footer action opens a link as the intent's data string, not as an extra.
        assertEquals("https://www.careerapp.example/support/privacy-policy", lastStarted().getDataString());
    }

    @Test
    public void biometricRowTurnsFingerprintSignInOffAndOn() {
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        // The BiometricManager shadow is set to report that authentication is possible before the
        // More tab is built, so the row reads a usable sensor.
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        main.getBinding().bottomNav.setSelectedItemId(R.id.more);
        app.settle();
        BiometricBinding more = ((MoreFragment) main.currentFragment).binding;
        // The login screen made this host's key pair, which the row reads as turned on.
        assertEquals("Disable", more.biometricText.getText().toString());
        // The first click turns sign-in by fingerprint off: the label becomes Enable, and the
        // host's key pair is gone from KeyStoreHelper.
        more.biometricText.performClick();
        app.settle();
        assertEquals("Enable", more.biometricText.getText().toString());
        assertNull(new KeyStoreHelper().getKeyPair(HOST));
        more.biometricText.performClick();
        // Turning it back on needs a passed prompt. Idling the main looper lets the prompt start,
        // and the shadow then reports success for the current session.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        app.settle();
        assertEquals("Disable", more.biometricText.getText().toString());
        synchronized (StubServer.start()) {
            // The first biometric_keys entry must hold the encoded public half of the key pair
            // just created, so the server's key matches the device's.
            JsonObject key = state("biometric_keys").get(0).getAsJsonObject();
            assertEquals(new KeyStoreHelper().encodePublicKey(new KeyStoreHelper().getKeyPair(HOST).getPublic()), key.get("public_key").getAsString());
        }
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndGoesBackToTheLogin() {
        BiometricBinding more = openMore();
        // AppSettings.prefix holds the session token. It is captured before logout, and afterwards
        // it must be empty and matched by no server session.
        String token = AppSettings.prefix;
        more.profileItemText.performClick();
        app.settle();
        assertTrue(app.current instanceof LoginActivity);
        assertEquals("", AppSettings.prefix);
        synchronized (StubServer.start()) {
            for (JsonElement session : state("sessions")) {
                assertFalse(session.getAsJsonObject().get("token").getAsString().equals(token));
            }
        }
    }

    @Test
    public void deleteAccountRowSendsTheRequestAfterTheDialog() {
        BiometricBinding more = openMore();
        // The row must be visible before it is clicked.
        assertEquals(View.VISIBLE, more.interviewsText.getVisibility());
        more.interviewsText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.dialog_message_text)).getText().toString();
        assertTrue(message, message.contains("Your account and documents are deleted within 30 days of the request."));
        // In this dialog the negative button is the one that sends the request. The test expects
        // the deleted-account toast and a delete_requests entry with the account id and e-mail.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_deleted_toast), ShadowToast.getTextOfLatestToast());
        synchronized (StubServer.start()) {
            JsonObject request = state("delete_requests").get(0).getAsJsonObject();
            assertEquals("1001", request.get("account").getAsString());
            assertEquals("jane.doe@northfield-university.example", request.get("email").getAsString());
        }
    }

    @Test
    public void contactSupportRowSendsTheMessageAsFeedback() {
        BiometricBinding more = openMore();
        more.menuHeaderText.performClick();
        // settle returns the activity current after the click, here the support form.
        ContactSupportActivity support = (ContactSupportActivity) app.settle();
        // The issue type is set from the access_issue string. The server is expected to store the
        // subject prefixed by that type and a colon, with internal set to true.
        support.getBinding().issueType.getEtValue().setText(support.getString(R.string.access_issue));
        support.getBinding().subject.getEtValue().setText("Cannot open my documents");
        support.getBinding().body.getEtValue().setText("The documents page stays blank.");
        support.getBinding().submitButton.performClick();
        app.settle();
        // A successful submit closes the form.
        assertTrue(support.isFinishing());
        synchronized (StubServer.start()) {
            JsonObject feedback = state("feedback").get(0).getAsJsonObject();
            assertEquals("Access issue: Cannot open my documents", feedback.get("subject").getAsString());
            assertTrue(feedback.get("internal").getAsBoolean());
        }
    }
}
