package app.routing;

import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.more.BiometricAuthCallback;
import app.more.MoreFragment;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

/**
 * Menu row actions of the More screen; kind 5 is the biometric login row. With no key pair for the
 * current host it creates one and asks for the biometric, which enables biometric login;
 * otherwise it turns biometric login off.
 */
public final class MenuActionClickListener implements View.OnClickListener {
    public final MoreFragment fragment;
    public final int kind;

    public MenuActionClickListener(MoreFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 5) {
            return;
        }
        String host = CSMApplication.currentHost;
        if (fragment.keyStore.getKeyPair(host) != null) {
            fragment.onError();
            return;
        }
        fragment.keyStore.createKeyPair(host);
        BiometricPrompt prompt = new BiometricPrompt(fragment,
                ContextCompat.getMainExecutor(fragment.requireContext()), new BiometricAuthCallback(fragment));
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragment.getString(R.string.biometric_prompt_title))
                .setDescription(fragment.getString(R.string.biometric_prompt_description))
                .setNegativeButtonText(fragment.getString(R.string.cancel))
                .build();
        prompt.authenticate(promptInfo);
    }
}
