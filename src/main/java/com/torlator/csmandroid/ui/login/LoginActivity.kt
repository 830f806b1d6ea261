/*
 * Runs the login screen: it picks between a biometric entry point and the password form, sends
 * password logins through the presenter's loginRepository, and handles results in its
 * LoginCallbacks overrides. School info from CSMApplication.AppUtils.getSchoolInfo decides the
 * labels, the help and footer texts, and which login choices show. Biometric state is split
 * between the key pair in keyStoreHelper for the current host and an encrypted student id in
 * host-scoped preferences. onVerificationSucceeded writes the id, onTokenReceived reads it to sign
 * a server challenge, and both failure callbacks delete the key and the id. Successful paths end
 * in navigateToMain.
 */
package com.torlator.csmandroid.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import app.binding.ActivityLoginBinding
import com.torlator.csmandroid.ui.affiliated_schools.AffiliatedSchoolsActivity
import com.torlator.csmandroid.ui.forgot_password.ForgotPasswordActivity
import com.torlator.csmandroid.ui.main.MainActivity
import actions.SchoolActionClickListener
import app.analytics.AnalyticsHolder
import app.account.SessionApi
import app.account.UserProfile
import app.api.ApiClient
import app.api.ApiEndpoint
import app.api.ImageUtils
import app.api.IntentFilters
import app.handlers.ResponseHandler
import app.http.JsonObjectRequest
import app.http.NetworkConfig
import app.json.JsonWrapper
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import biometric.BiometricChecker
import app.ui.actions.ClickActionListener
import app.ellezo.ui.ClickDispatcher
import app.ellezo.ui.ClickHandler
import app.ellezo.employerlist.ActivityClickListener
import app.ellezo.employerlist.NavClickListener
import app.documents.conversion.ActionDialogClickListener
import app.documents.conversion.GenericDialogClickListener
import app.documents.ErrorHandler
import app.image.ImageLoadListener
import json.JsonMapper
import app.employer.ui.ClickRouter
import layouts.GlobalLayoutListener
import app.login.listeners.DialogButtonColorListener
import app.login.listeners.ExpiredSessionListener
import app.login.listeners.FocusHandler
import app.login.listeners.ImeActionListener
import app.login.listeners.LoginCallbacks
import app.login.listeners.LoginDataListener
import app.login.listeners.LoginResponseListener
import app.login.listeners.PasswordFocusHandler
import app.login.listeners.PasswordToggleClickListener
import app.login.listeners.ElteLorClickListener
import org.json.JSONObject
import app.account.Account
import schools.School
import schools.AffiliatedSchoolLoader as SchoolRepository
import app.storage.KeyStoreHelper
import prefs.PreferenceStore
import java.security.KeyPair
import java.security.Signature

/**
 * Activity that lets a user log in with a username and password or with biometrics.
 */

class LoginActivity : PresenterActivity<LoginViewModel, LoginCallbacks, ActivityLoginBinding>(ActivityLoginBinding::inflate), LoginCallbacks {
    /**
     * Latest dialog from showErrorDialog, kept so attemptLogin can hide it before a new try; each
     * showErrorDialog call replaces it.
     */
    var errorDialog: AlertDialog? = null

    /**
     * Keystore access for this screen; BiometricAuthCallback reaches it through the activity to
     * read the host's public key.
     */
    val keyStoreHelper = KeyStoreHelper()
    /**
     * Created with the activity for the current host. Null means no biometric key, which keeps the
     * biometric controls hidden in onCreate and lets onSettingsCleared show biometricPrompt;
     * onLoginFailed sets it back to null.
     */
    var biometricKeyPair: KeyPair? = keyStoreHelper.createKeyPair(CSMApplication.currentHost)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up the login form.
        setSupportActionBar(binding.toolbar)
        // The up arrow is handled in onOptionsItemSelected, which swaps the password form for the
        // method chooser.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(null)

        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(1, this))

        binding.usernameField.onFocusChangeListener = FocusHandler(this, 0)
        binding.passwordField.onFocusChangeListener = PasswordFocusHandler(this, 0)
        binding.passwordField.setOnEditorActionListener(ImeActionListener(this, 0))

        val prefs = PreferenceStore.get(this, "com.torlator.csmandroid")
        // The username field is filled only when a saved value exists; saveUsername writes this
        // key.
        if (prefs.contains("pref_username")) {
            binding.usernameField.setText(prefs.getString("pref_username", ""))
        }

        binding.passwordToggleIcon.setOnClickListener(PasswordToggleClickListener(this, 1))
        binding.btnElteLor.setOnClickListener(ElteLorClickListener(this, 1))
        binding.backIcon.setOnClickListener(ElteLorClickListener(this, 0))

        val app = applicationContext
        val manager = BiometricChecker(BiometricChecker.Factory(app))
        // 15 requests strong biometrics, 0 means they can be used
        if (manager.canAuthenticate(15) == 0 && biometricKeyPair != null) {
            // Biometric mode needs both usable strong biometrics and a key pair; it hides the
            // password form and account button and shows both biometric controls, otherwise
            // updateSchoolVisibility sets up the form.
            binding.passwordLayout.visibility = GONE
            binding.btnCreateAccount.visibility = GONE
            binding.biometricLayout.visibility = VISIBLE
            binding.biometricLayout.setOnClickListener(ClickRouter(this, 3))
            binding.biometricButton.visibility = VISIBLE
            binding.biometricButton.setOnClickListener(ClickActionListener(this, 2))
        } else {
            updateSchoolVisibility()
        }

        binding.btnSignUp.setOnClickListener(NavClickListener(this, 8))
        binding.contactSupport.setOnClickListener(ClickDispatcher(this, 6))

    }

    /**
     * Creates the shared SessionApi on first use, so every factory made here wraps the same
     * instance.
     */
    override fun createPresenterFactory(): PresenterFactory<LoginViewModel> {
        if (SessionApi.instance == null) {
            SessionApi.instance = SessionApi()
        }
        return LoginViewModel.Factory(SessionApi.instance!!)
    }

    /**
     * Attempt to log in.
     *
     * If there are form errors, the errors are presented and no actual
     * login attempt is made.
     */
    fun attemptLogin() {
        // Both fields are trimmed, so whitespace-only input such as three spaces becomes empty and
        // shows the credentials error instead of reaching the server.
        val username = binding.usernameField.text.toString().trim()

        val password = binding.passwordField.text.toString().trim()
        // Check for a empty password or username.
        // If invalid, stop the login process

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Username and Password have entries
            // Show progress and collapse soft-keypad
            showDialog()
            // Falls back to a new View when nothing has focus, so there is always a view to take
            // the window token from.
            val view = currentFocus ?: View(this)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            // A dialog left from an earlier failed try is hidden before the new request.
            if (errorDialog != null) {
                errorDialog!!.hide()
            }

            // Start Authentication
            val presenter = presenter
            // No request is sent when the presenter or its loginRepository is missing; otherwise
            // the reply goes to LoginResponseListener.
            if (presenter != null && presenter.loginRepository != null) {
                presenter.loginRepository!!.login(this, username, password,
                        LoginResponseListener(this, presenter))
            }
        } else {
            // Show Error
            val message = getString(R.string.login_message_cred_error)
            showErrorDialog(message, false)
        }
    }

    /**
     * Saves the entered username. Note that the saving also occurs when the user
     * belongs to an affiliated school.
     */
    fun saveUsername() {
        // Writes to the app-wide preference file, not the host-scoped one that holds biometric
        // data; commit writes synchronously, so the value is stored before any navigation.
        val prefs = PreferenceStore.get(this, "com.torlator.csmandroid")
        val editor = prefs.sharedPreferences.edit()
        editor.putString("pref_username", PreferenceStore.encrypt(binding.usernameField.text.toString()))
        editor.commit()
    }

    fun navigateToMain() {
        // Records the username login method, then saves the username, so both values persist
        // before MainActivity starts.
        val prefs = PreferenceStore.get(this, "com.torlator.csmandroid")
        val editor = prefs.sharedPreferences.edit()
        editor.putString("login_method", PreferenceStore.encrypt("username"))
        editor.commit()
        AnalyticsHolder.getAnalytics().logEvent("login", Bundle())
        dismissDialog()
        saveUsername()
        val intent = Intent(this, MainActivity::class.java)
        // Each argument key is passed on to MainActivity as a string extra.
        for (key in arguments.keySet()) {
            intent.putExtra(key, arguments.getString(key))
        }
        // CLEAR_TOP clears activities above an existing MainActivity, and finish removes this
        // screen, so back from MainActivity does not return to the login form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Branches on the error type, with each handled type returning early; any other type falls
     * through to a generic error screen whose action opens an email to the support address.
     */
    override fun onServerError(errorType: ApiClient.ErrorType, json: JSONObject) {
        dismissDialog()
        // The help or contact action in the dialogs below is offered only when school info exists
        // and its showHelp is true.
        val school = CSMApplication.AppUtils.getSchoolInfo(this)
        if (errorType === ApiClient.ErrorType.INVALID_CREDENTIALS) {
            val reason = "password"
            AnalyticsHolder.getAnalytics().logEvent("auth_failed", Bundle().apply { putString("reason", reason) })
            val message = ApiClient.ApiRequestFactory.create(this, errorType).message
            showErrorDialog(message, school != null && school.showHelp)
            return
        }

        // The server's affiliatedInstances list is turned into School entries and handed, with the
        // typed credentials, to AffiliatedSchoolsActivity; the username is saved first.
        if (errorType === ApiClient.ErrorType.NOT_AFFILIATED) {
            val reason = "wrong_affiliate"
            AnalyticsHolder.getAnalytics().logEvent("auth_failed", Bundle().apply { putString("reason", reason) })
            saveUsername()
            val affiliatedStand = JsonWrapper.JsonAccess.optObjectValue(json, "affiliatedInstances", "")
            val schoolsAffil = JsonWrapper.wrap(affiliatedStand)

            // build the list of affiliated schools
            val length = schoolsAffil.length()
            val affiliatedSchools: MutableList<School> = ArrayList(length)
            var i = 0
            while (i < length) {
                val name = schoolsAffil.getChildAt(i).getString("name")
                val url = schoolsAffil.getChildAt(i)
                        .getString("url")
                var validUrl = url
                if (!url.startsWith("http")) {
                    validUrl = "https://$url"
                }
                val affiliatedSchool = School()
                affiliatedSchool.name = name
                affiliatedSchool.url = validUrl
                affiliatedSchool.logoUrl = ""
                affiliatedSchool.status = 1
                affiliatedSchool.locations = ArrayList()
                affiliatedSchool.distance = Float.MAX_VALUE
                affiliatedSchools.add(affiliatedSchool)
                i++
            }

            // The raw field text is passed on, not trimmed as in attemptLogin.
            val username = binding.usernameField.text.toString()
            val password = binding.passwordField.text.toString()
            val intent = Intent(this, AffiliatedSchoolsActivity::class.java)
            intent.putExtra("affiliated_schools_key", JsonMapper().toJson(affiliatedSchools))
            intent.putExtra("password_key", password)
            intent.putExtra("username_key", username)
            startActivity(intent)
            return
        }

        if (errorType === ApiClient.ErrorType.RATE_LIMIT_EXCEEDED) {
            val message = getString(R.string.login_message_rate_exceeded)
            showErrorDialog(message, school != null && school.showHelp)
            return
        }

        // Blocked accounts are tagged in analytics before the error screen, whose action is an
        // EmailIntentListener built from the server's reply.
        if (errorType === ApiClient.ErrorType.ACCOUNT_BLOCKED) {
            AnalyticsHolder.getAnalytics().setUserProperty("LoginStatus", "AccountBlocked")
            AnalyticsHolder.getAnalytics().setCurrentScreen(this, "On-boarding:Error Recovery", null)
            val reason = "disabled"
            AnalyticsHolder.getAnalytics().logEvent("auth_failed", Bundle().apply { putString("reason", reason) })

            ApiClient.ApiRequestFactory.create(this, errorType)
            IntentFilters.ErrorLauncher.show(this, errorType, EmailIntentListener(json, this))
            return
        }

        IntentFilters.ErrorLauncher.show(this, errorType, object : IntentFilters.ErrorAction {
            override fun run() {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:" + getString(R.string.support_email_address))
                startActivity(intent)
            }
        })
    }

    /**
     * Stores the received profile as encrypted JSON under prefs_user in the app-wide preference
     * file.
     */
    override fun onResponse(userProfile: UserProfile) {
        val prefs = PreferenceStore.get(this, "com.torlator.csmandroid")
        val editor = prefs.sharedPreferences.edit()

        val jsonMapper = JsonMapper()
        val encrypted = PreferenceStore.encrypt(jsonMapper.toJson(userProfile))
        editor.putString("prefs_user", encrypted)

        editor.commit()
    }

    /**
     * Shows an dialog that displays a prompt and allows the user
     * to dismiss it or provide additional actions
     *
     * @param message    Message that will be displayed to the user
     * @param showAction Whether or not to show additional button
     */
    fun showErrorDialog(message: String, showAction: Boolean) {
        // OK is always present; the contact-support button is added only when showAction is true,
        // and DialogButtonColorListener receives the same flag when the dialog shows.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
                .setTitle(getString(R.string.dialog_title_error))
                .setPositiveButton(getString(R.string.ok), GenericDialogClickListener(this, 1))
        if (showAction) {
            builder.setNegativeButton(getString(R.string.txt_contact_support), ActionDialogClickListener(this, 2))
        }
        errorDialog = builder.create()
        errorDialog!!.setOnShowListener(DialogButtonColorListener(this, showAction))
        errorDialog?.show()
    }

    /**
     * Contact support button click listener.
     */
    private class EmailIntentListener(private val json: JSONObject, private val activity: LoginActivity) : IntentFilters.ErrorAction {
        override fun run() {
            val intent = Intent(Intent.ACTION_SENDTO)
            var emailValue = ""
            val optObject = JsonWrapper.JsonAccess.optObjectValue(json, "email", "")
            // A String value is used as is; any other non-Boolean value is turned into text with
            // toString, while a Boolean leaves the address empty.
            try {
                emailValue = optObject as String
            } catch (ex: ClassCastException) {
                if (optObject !is Boolean) {
                    emailValue = optObject.toString()
                }
            }
            val subject = activity.getString(R.string.account_blocked_email_subject)
            val body = activity.getString(R.string.account_blocked_email_body)
            intent.data = Uri.parse("mailto:" + emailValue + "?subject=" + subject + "&body=" + body)

            activity.startActivity(intent)
        }
    }

    /**
     * Applies the school info to the application first, then reads it back through getSchoolInfo
     * for the logo; all other views are set from schoolInfo directly.
     */
    override fun onDataLoaded(schoolInfo: Account) {
        val app = application as CSMApplication
        app.applySchoolInfo(schoolInfo)

        if (CSMApplication.AppUtils.getSchoolInfo(this) != null) {
            // The logo loads twice, into schoolLogo and schoolLogoBackground; a success in either
            // hides the school name text, and a failure hides only the view that failed.
            Glide.with(this).load(ImageUtils.buildImageRequest(CSMApplication.AppUtils.getSchoolInfo(this)!!.logoPath))
                    .listener(object : ImageLoadListener<Drawable> {
                        override fun onResourceReady(resource: Drawable) {
                            binding.schoolNameText.visibility = GONE
                        }

                        override fun onLoadFailed(): Boolean {
                            binding.schoolLogo.visibility = GONE
                            return false
                        }
                    })
                    .into(binding.schoolLogo)

            Glide.with(this).load(ImageUtils.buildImageRequest(CSMApplication.AppUtils.getSchoolInfo(this)!!.logoPath))
                    .listener(object : ImageLoadListener<Drawable> {
                        override fun onResourceReady(resource: Drawable) {
                            binding.schoolNameText.visibility = GONE
                        }

                        override fun onLoadFailed(): Boolean {
                            binding.schoolLogoBackground.visibility = GONE
                            return false
                        }
                    })
                    .into(binding.schoolLogoBackground)
        }

        binding.schoolNameText.text = schoolInfo.displayName
        binding.usernameField.hint = schoolInfo.usernameHint

        // Help and footer texts show only when non-empty; empty text hides the view so no blank
        // space remains.
        if (schoolInfo.helpText.isNotEmpty()) {
            binding.tvHelp.visibility = VISIBLE
            binding.tvHelp.text = schoolInfo.helpText
        } else {
            binding.tvHelp.visibility = GONE
        }

        if (schoolInfo.footerText.isNotEmpty()) {
            binding.tvFooter.visibility = VISIBLE
            binding.tvFooter.text = schoolInfo.footerText
        } else {
            binding.tvFooter.visibility = GONE
        }

        // showHelp controls both the affiliated-schools button here and the support action in
        // server error dialogs.
        if (schoolInfo.showHelp) {
            binding.btnAffiliated.visibility = VISIBLE
            binding.btnAffiliated.setOnClickListener(ClickHandler(this, 7))
        } else {
            binding.btnAffiliated.visibility = GONE
        }

        // The create-account button needs SSO enabled and a non-empty SSO URL.
        if (schoolInfo.ssoEnabled && schoolInfo.ssoUrl.isNotEmpty()) {
            binding.btnCreateAccount.visibility = VISIBLE
            binding.btnCreateAccount.setOnClickListener(SchoolActionClickListener(5, this, schoolInfo))
        } else {
            binding.btnCreateAccount.visibility = GONE
        }

        // The method chooser appears only when the school has a login URL and biometrics enabled;
        // otherwise the password form is shown.
        updateLoginOptions(schoolInfo.loginUrl.isNotEmpty() && schoolInfo.biometricEnabled)
    }

    /**
     * Up navigation swaps the password form for the method chooser and hides the toolbar, then
     * still passes the item to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            binding.passwordLayout.visibility = GONE
            binding.methodChooser.visibility = VISIBLE
            binding.toolbar.visibility = GONE
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Used when biometric login is not offered: hides the biometric controls, chooses between
     * chooser and password form, and shows the create-account button for SSO schools without ever
     * hiding it here.
     */
    fun updateSchoolVisibility() {
        binding.biometricLayout.visibility = GONE
        binding.biometricButton.visibility = GONE

        // Missing school info counts as no biometric support: a null school gives false, which
        // shows the password form.
        val supportsBiometric = CSMApplication.AppUtils.getSchoolInfo(this)?.run {
            loginUrl.isNotEmpty() && biometricEnabled
        } ?: false

        updateLoginOptions(supportsBiometric)

        CSMApplication.AppUtils.getSchoolInfo(this)?.takeIf { it.ssoEnabled && it.ssoUrl.isNotEmpty() }?.let {
            binding.btnCreateAccount.visibility = VISIBLE
        }
    }

    /**
     * With show false only the password layout becomes visible; with true the choice is logged,
     * the chooser is shown and both labels are set.
     */
    fun updateLoginOptions(show: Boolean) {
        if (show) {
            val bundle = Bundle()
            bundle.putLong("value", 1L)
            AnalyticsHolder.getAnalytics().logEvent("ChooseLoginMethod", bundle)
            binding.methodChooser.visibility = VISIBLE

            // Labels fall back to the default texts when the school has none
            val school = CSMApplication.AppUtils.getSchoolInfo(this)
            // A school with empty loginMethodText gets the default label; with no school the label
            // text is set to null, and the password label below follows the same rule.
            val loginMethodLabel = if (school != null) {
                if (school.loginMethodText.isNotEmpty()) school.loginMethodText else getString(R.string.login_method_button_label)
            } else {
                null
            }
            binding.loginMethodLabel.text = loginMethodLabel
            binding.loginMethodLabel.setOnClickListener(ActivityClickListener(this, 2))

            val passwordSchool = CSMApplication.AppUtils.getSchoolInfo(this)
            val passwordLabel = if (passwordSchool != null) {
                if (passwordSchool.passwordLabelText.isNotEmpty()) passwordSchool.passwordLabelText else getString(R.string.password_label)
            } else {
                null
            }
            binding.passwordLabel.text = passwordLabel
            binding.passwordLabel.setOnClickListener(PasswordToggleClickListener(this, 0))
        } else {
            binding.passwordLayout.visibility = VISIBLE
        }
    }

    fun openForgotPassword() {
        AnalyticsHolder.getAnalytics().logEvent("ForgotPassword", Bundle().apply { putLong("value", 1) })
        val intent = Intent(this, ForgotPasswordActivity::class.java)
        // The typed username is passed to ForgotPasswordActivity only when the field is non-empty.
        if (binding.usernameField.length() > 0) {
            intent.putExtra("extra_username", binding.usernameField.text.toString())
        }
        startActivity(intent)
    }

    /**
     * Removes the keystore key for the current host, clears biometricKeyPair and deletes the
     * stored student id, then hides the biometric button.
     */
    override fun onLoginFailed() {
        val host = CSMApplication.currentHost
        keyStoreHelper.removeKey(host)
        biometricKeyPair = null
        val prefs = PreferenceStore.get(this, CSMApplication.currentHost)
        prefs.sharedPreferences.edit().remove("biometric_login_student_id").commit()
        binding.biometricButton.visibility = GONE
        Toast.makeText(this, getString(R.string.login_fail), Toast.LENGTH_LONG).show()
    }

    /**
     * Decides what follows a login: straight to MainActivity unless biometrics are usable,
     * biometricKeyPair is null and the host's no_ask_for_biometric_login flag is false. For
     * example, usable biometrics, a null key pair and a false flag close the progress dialog and
     * show biometricPrompt; changing any one of the three navigates instead.
     */
    override fun onSettingsCleared() {
        val app = applicationContext
        val manager = BiometricChecker(BiometricChecker.Factory(app))
        val canUseBiometric = (manager.canAuthenticate(15) == 0)

        val prefs = PreferenceStore.get(this, CSMApplication.currentHost)
        // The flag key has the host appended and is read from that host's own preference file.
        val suppressed = prefs.getBoolean("no_ask_for_biometric_login" + CSMApplication.currentHost, false)

        if (!canUseBiometric || biometricKeyPair != null || suppressed) {
            navigateToMain()
        } else {
            dismissDialog()
            binding.biometricPrompt.visibility = VISIBLE
        }
    }

    /**
     * The student id is saved encrypted only when non-empty; onTokenReceived reads it later for
     * the verify request. Navigation happens either way.
     */
    override fun onVerificationSucceeded() {
        val prefs = PreferenceStore.get(this, CSMApplication.currentHost)
        val studentId = CSMApplication.AppUtils.getUserPrefs(this)?.id
        if (!studentId.isNullOrEmpty()) {
            val encrypted = PreferenceStore.encrypt(studentId)
            prefs.sharedPreferences.edit().putString("biometric_login_student_id", encrypted).commit()
        }
        Toast.makeText(this, getString(R.string.biometric_verify_success), Toast.LENGTH_LONG).show()
        navigateToMain()
    }

    /**
     * Removes the key and stored id but, unlike onLoginFailed, leaves biometricKeyPair set, and
     * still goes on to MainActivity.
     */
    override fun onVerificationFailed() {
        val host = CSMApplication.currentHost
        keyStoreHelper.removeKey(host)
        val prefs = PreferenceStore.get(this, CSMApplication.currentHost)
        prefs.sharedPreferences.edit().remove("biometric_login_student_id").commit()
        Toast.makeText(this, getString(R.string.biometric_verify_fail), Toast.LENGTH_LONG).show()
        navigateToMain()
    }


    /**
     * Signs the UTF-8 bytes of the server token with the host's private key and sends the
     * signature, stored student id and device id to the biometric verify endpoint; replies and
     * errors reach ExpiredSessionListener through the handlers.
     */
    override fun onTokenReceived(token: String) {
        val host = CSMApplication.currentHost
        // Sign the server challenge with the biometric-bound private key
        val signer = Signature.getInstance("SHA512withECDSA")
        signer.initSign(keyStoreHelper.getKeyPair(host).private)
        val prefs2 = PreferenceStore.get(this, CSMApplication.currentHost)
        // Defaults to an empty string when no id was stored, and that value is still sent as
        // student_id.
        val studentId = prefs2.getString("biometric_login_student_id", "")
        signer.update(token.toByteArray(Charsets.UTF_8))
        // Base64.DEFAULT wraps its output with line breaks, so the key value carries them.
        val signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT)
        val presenter = presenter
        if (presenter != null && presenter.loginRepository != null) {
            val deviceId = CSMApplication.androidId
            val listener = ExpiredSessionListener(this, presenter)
            val json = JSONObject()
            json.put("key", signature)
            json.put("student_id", studentId)
            json.put("device_uuid", deviceId)

            val builder = JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_BIOMETRIC_VERIFY.url())
            builder.responseListener = SessionApi.keepingToken(app.event.ResponseHandler(listener, 14))
            builder.errorListener = ErrorHandler<JSONObject>(listener, 15)
            builder.jsonBody = json
            builder.method = 1

            NetworkConfig.prepareSecureRequest(builder.build(), false)
        }
    }

    /**
     * Back steps out in layers: from the password form to the method chooser when the school
     * offers both methods, then closes biometricPrompt if shown, and only otherwise leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (CSMApplication.AppUtils.getSchoolInfo(this)?.loginUrl?.isNotEmpty() == true && CSMApplication.AppUtils.getSchoolInfo(this)?.biometricEnabled == true && binding.passwordLayout.visibility == VISIBLE) {
            binding.methodChooser.visibility = VISIBLE
            binding.passwordLayout.visibility = GONE
        } else if (binding.biometricPrompt.visibility == VISIBLE) {
            binding.biometricPrompt.visibility = GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each resume with school info and a presenter re-requests the school's app identifier; the
     * reply goes to a LoginDataListener for the presenter.
     */
    public override fun onResume() {
        super.onResume()
        AnalyticsHolder.getAnalytics().setCurrentScreen(this, "Username Login", null)
        if (CSMApplication.AppUtils.getSchoolInfo(this) != null) {
            val presenter = presenter
            if (presenter != null) {
                val info = CSMApplication.AppUtils.getSchoolInfo(this)!!
                // Makes sure the shared school loader exists before the request is sent.
                if (SchoolRepository.instance == null) {
                    SchoolRepository.instance = SchoolRepository()
                }
                // Request the app identifier of the selected school
                val listener = LoginDataListener(presenter)
                val builder = JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_APP_IDENTIFIER.url())
                builder.responseListener = ResponseHandler(3, info, listener)
                builder.errorListener = ErrorHandler<JSONObject>(listener, 12)
                NetworkConfig.prepareSecureRequest(builder.build(), true)
            }
        }
    }

    companion object {
        /** Always 0; the login listeners read it. */
        const val defaultIndex = 0
    }
}
