/*
 * Starts the server side of a biometric login once the device's biometric check passes, and shows
 * a toast when the check fails. On success it reads the stored student id and sends it with the
 * device id to the biometric challenge endpoint. The reply goes to a TokenResultListener. That
 * listener either gives the token to the login view or disables biometric login and reports
 * failure.
 */
package app.login.listeners;

import android.widget.Toast;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.login.LoginActivity;
import com.torlator.csmandroid.ui.login.LoginViewModel;

import app.api.ApiEndpoint;
import biometric.BiometricAuth;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs.JobDetailsHandler;
import prefs.PreferenceStore;
import app.ui.actions.MultiCallback;
import app.util.Checks;

import org.json.JSONObject;

public final class BiometricAuthCallback extends BiometricAuth.Callback {
    public final LoginActivity activity;

    public BiometricAuthCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(CharSequence charSequence) {
        // The platform's error text is shown as it is, in a long toast; no retry or state change
        // happens here.
        Checks.checkNotNullParameter(charSequence, "errString");
        Toast.makeText(this.activity, charSequence, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSucceeded(BiometricAuth.Result result) {
        try {
            Checks.checkNotNullParameter(result, "result");
            // The preferences are scoped to the current host, so each host keeps its own student
            // id; if none was ever stored, an empty id is sent.
            String studentId = PreferenceStore.Companion.getPrefs(this.activity, CSMApplication.currentHost).getString("biometric_login_student_id", "");
            LoginViewModel loginViewModel = (LoginViewModel) this.activity.presenter;
            // When the presenter or its repository is null, the success is dropped: no request is
            // sent and no callback fires.
            if (loginViewModel != null && loginViewModel.loginRepository != null) {
                String string = CSMApplication.androidId;
                TokenResultListener tokenResultListener = new TokenResultListener(loginViewModel);
                Checks.checkNotNullParameter(string, "uuid");
                JSONObject body = new JSONObject();
                body.put("student_id", studentId);
                body.put("device_uuid", string);
                JsonObjectRequest.Builder builder = new JsonObjectRequest.Builder(ApiEndpoint.URL_BIOMETRIC_CHALLENGE.getUrl());
                // Both outcomes are routed through wrappers to the same TokenResultListener, so
                // the view sees either onTokenReceived or onLoginFailed.
                builder.responseListener = new MultiCallback(tokenResultListener, 10);
                builder.errorListener = new JobDetailsHandler(tokenResultListener, 13);
                builder.body = body;
                builder.method = 1;
                NetworkConfig.prepareSecureRequest(builder.build(), false);
            }
        } catch (Throwable thrown) {
            // Rethrows the exact throwable, including the checked exception JSONObject.put may
            // raise, without wrapping it.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased to Throwable, so the cast does nothing at runtime and the original exception
        // propagates unchanged.
        throw (T) thrown;
    }
}
