/*
 * Handles the result of a biometric prompt for LoginActivity: an error is shown as a long toast,
 * and a success sends the public key of the current host's key pair, encoded by the activity's
 * keyStoreHelper, to the presenter's loginRepository with the device id.
 */
package com.torlator.csmandroid.ui.login

import android.widget.Toast
import biometric.BiometricAuth as BiometricPromptHelper
import com.torlator.csmandroid.CSMApplication
import app.login.listeners.TokenClearListener

class BiometricAuthCallback(private val activity: LoginActivity) :
    BiometricPromptHelper.AuthCallback() {

    override fun onAuthenticationError(errString: CharSequence) {
        Toast.makeText(activity, errString, Toast.LENGTH_LONG).show()
    }

    override fun onAuthenticationSucceeded(result: BiometricPromptHelper.Result) {
        val host = CSMApplication.currentHost
        val keyStoreHelper = activity.keyStoreHelper
        val publicKey = keyStoreHelper.getKeyPair(host).public
        activity.presenter?.run {
            val encoded = keyStoreHelper.encode(publicKey)
            // Nothing is sent when the presenter or its loginRepository is null, so the success
            // passes silently.
            if (loginRepository != null) {
                val deviceId = CSMApplication.androidId
                loginRepository!!.enableBiometricLogin(TokenClearListener(this), deviceId, encoded)
            }
        }
    }
}
