/*
 * Reacts to the result of a biometric prompt started from MoreFragment. An error is shown to the
 * user as a long toast. On success the fragment's status text is updated. When a presenter is
 * attached, the public half of the key pair stored for the current host is also encoded and sent
 * to SessionApi.enableBiometric, and the server's answer goes to ValidationCallback, which reports
 * success or error back to the presenter's view.
 */
package app.more;

import app.account.SessionApi;
import app.binding.BiometricBinding;
import app.callback.ApiCallback;
import app.util.Checks;
import androidx.viewbinding.ViewBinding;

import biometric.BiometricAuth;

import android.widget.Toast;

import com.torlator.csmandroid.CSMApplication;

import java.security.PublicKey;

public final class BiometricAuthCallback extends BiometricAuth.Callback {
    public final MoreFragment fragment;

    public BiometricAuthCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(CharSequence errString) {
        Toast.makeText(fragment.requireActivity(), errString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSucceeded(BiometricAuth.Result result) {
        // The key pair is looked up by CSMApplication.currentHost, so it must already exist in the
        // fragment's key store for that host when the prompt succeeds.
        PublicKey publicKey = fragment.keyStore.getKeyPair(CSMApplication.currentHost).getPublic();
        MoreFragment fragment = this.fragment;

        ViewBinding binding = fragment.binding;
        Checks.checkNotNull(binding);
        // The cast assumes the fragment's binding is a BiometricBinding; checkNotNull above stops
        // a missing binding before the cast.
        BiometricBinding biometricBinding = (BiometricBinding) binding;
        String biometricRemovedText = fragment.getString(2131887223);
        biometricBinding.statusText.setText(biometricRemovedText);
        MoreFragment moreFragment = this.fragment;
        ProfilePresenter profilePresenter = moreFragment.presenter;
        // Without a presenter the status text still changes but no enable request is sent.
        if (profilePresenter != null) {
            Checks.checkNotNull(publicKey);
            String encodedPublicKey = moreFragment.keyStore.encodePublicKey(publicKey);
            // SessionApi is created lazily on first use and shared through its static instance
            // field.
            if (SessionApi.instance == null) {
                SessionApi.instance = new SessionApi();
            }
            SessionApi authService = SessionApi.instance;
            Checks.checkNotNull(authService);
            ApiCallback validationCallback = new ValidationCallback(profilePresenter, authService);
            String deviceId = CSMApplication.androidId;
            SessionApi.enableBiometric(validationCallback, deviceId, encodedPublicKey);
        }
    }
}
