/*
 * Routes a launch of the app to its next screen. onCreate reads an incoming link, and onResume
 * then picks the destination after a short timer or, for users flagged as new, after an intro
 * fade. processDeepLink turns a recognized link into flags that are written synchronously to a
 * preference store, and it may first rewrite a tracking or campaign link into the link it carries.
 * Fields set in onCreate (deepLink, alertShown, resetPasswordUrl) steer the timer callback in
 * onResume, so onCreate must run first, while presenter callbacks such as handleTaggedUrl,
 * onSessionReady and showResetPassword start another activity and finish this one.
 */
package com.torlator.csmandroid.ui.entry

import app.account.Account
import app.ui.actions.ActivityClickListener
import app.analytics.AnalyticsHolder
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.edit
import app.account.SessionApi
import app.account.ViewSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.databinding.ActivityEntryBinding
import com.torlator.csmandroid.ui.LocPermissionActivity
import com.torlator.csmandroid.ui.forgot_password.ForgotPasswordActivity
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.login.WebLoginActivity
import com.torlator.csmandroid.ui.main.MainActivity
import com.torlator.csmandroid.ui.reset_password.ResetPasswordActivity
import com.torlator.csmandroid.ui.school_select.ElteLorActivity
import entry.DialogClickListener
import entry.EntryDialogListener
import entry.EntryView
import entry.ResetPasswordListener
import entry.TaggedUrlListener
import json.JsonMapper
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import app.http.NetworkConfig as ApiClient
import app.http.JsonObjectRequest as ApiRequest
import org.json.JSONObject
import org.json.JSONException
import com.android.volley.Response
import prefs.PreferenceStore
import app.json.AppSettings
import app.json.JsonWrapper

/**
 * The entry activity is the entry point for the application. It will attempt to load some important settings
 * and redirect the user to the appropriate location
 */
class EntryActivity : PresenterActivity<EntryPresenter, EntryView, ActivityEntryBinding>(ActivityEntryBinding::inflate), EntryView {

    /**
     * Set from the intent in onCreate or from handleTaggedUrl, and processDeepLink may replace it
     * with a rewritten link; onResume checks isInitialized before reading it because a launch
     * without a link never assigns it.
     */
    lateinit var deepLink: Uri
    /**
     * Filled only by the forgot-password branch of processDeepLink; a non-empty value makes
     * onResume request the reset data instead of routing to login, and onSaveInstanceState keeps
     * it across recreation.
     */
    var resetPasswordUrl: String? = null
    /**
     * Set once onCreate shows the host-mismatch dialog, so the onResume timer returns without
     * navigating and the dialog's buttons decide what happens next.
     */
    var alertShown = false

    /**
     * Read from stored school info on first access only, so later calls to applySchoolInfo in this
     * activity do not change this value.
     */
    val userSession: Account? by lazy { CSMApplication.AppUtils.getSchoolInfo(this) }
    /**
     * Key used both when saving state and when processDeepLink looks for a reset link among the
     * arguments.
     */
    val resetPwEmailUrlKey = "arg_reset_pw_email_url"

    companion object {
        val INITIAL_STATE = 0
        /**
         * On API 23 and up the active network counts only when its capabilities report Wi-Fi,
         * cellular or Ethernet transport, so any other transport yields false. Older releases fall
         * back to NetworkInfo.isConnected, and a missing NetworkInfo is treated as available.
         */
        fun isNetworkAvailable(context: EntryActivity): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= 23) {
                val network = connectivityManager.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
                return when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                // The inner return exits the whole function with isConnected; the elvis value is
                // reached only when activeNetworkInfo is null.
                return networkInfo?.let { return it.isConnected }
                    ?: true
            }
        }
    }

    /**
     * Runs processDeepLink only for links on the current host, so its flags are committed before
     * MainActivity starts; a link on another host is kept in deepLink but no new flags are
     * written. Every argument is read with getString and passed on as a string extra, and
     * CLEAR_TOP is added before this activity finishes.
     */
    override fun handleTaggedUrl(taggedURL: Uri) {
        deepLink = taggedURL
        if (taggedURL.host == CSMApplication.currentHost) {
            processDeepLink()
        }

        val nativePage = Intent(this, MainActivity::class.java)
        arguments.keySet().forEach { nativePage.putExtra(it, arguments.getString(it)) }
        nativePage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(nativePage)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Maps deepLink to preference entries in order: a /track-job or /collect.php link is first
     * rewritten into the link it carries, then campaign parameters are logged, then the first
     * matching path writes its flag and returns. Every write uses commit = true, so the value is
     * stored before the method returns and before any next screen starts. Most routes also set
     * CSMApplication.locationEnabled; forgot-password and career-fair links matching no sub-check
     * return without it.
     */
    fun processDeepLink() {

        // Everything after the first "tl=" becomes the new link, or the whole link if "tl=" is
        // absent. When that text holds "/?jobRedirectUrl=", the part before it is kept and the
        // Base64 text after it is decoded as UTF-8 and appended directly, dropping the marker. The
        // result is stored as track_url and reparsed, so the checks below route the carried link.
        if (deepLink.path != null && deepLink.host != null && deepLink.path!!.startsWith("/track-job")) {
            val deepLinkUrl = deepLink.toString()
            var deepLinkUrlTl = deepLinkUrl.substringAfter("tl=")
            if (deepLinkUrlTl.contains("/?jobRedirectUrl=")) {
                val rubyLink = deepLinkUrlTl.substringBefore("/?jobRedirectUrl=")
                val decodedUrl = Base64.decode(deepLinkUrlTl.substringAfter("/?jobRedirectUrl="), Base64.NO_WRAP)
                deepLinkUrlTl = rubyLink + String(decodedUrl, Charsets.UTF_8)
            }
            PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                putString("track_url", PreferenceStore.encode(deepLinkUrlTl))
            }
            deepLink = Uri.parse(deepLinkUrlTl)
        }

        // The collect link itself is saved as track_url before decoding. The payload is the Base64
        // text between "q=" and "&campaignSource", decoded as UTF-8 JSON; bad Base64 throws
        // IllegalArgumentException and bad JSON throws JSONException, and either leaves an empty
        // object so the url read below takes the default passed to optObjectValue.
        if (deepLink.path != null && deepLink.host != null && deepLink.path!!.startsWith("/collect.php")) {
            PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                putString("track_url", PreferenceStore.encode(deepLink.toString()))
            }
            val deepLinkUrl = deepLink.toString()
            val json = try {
                val rubyLink = Base64.decode(deepLinkUrl.substringAfter("q=").substringBefore("&campaignSource"), Base64.NO_WRAP)
                val deepLinkUrlTl = String(rubyLink, Charsets.UTF_8)
                JSONObject(deepLinkUrlTl)
            } catch (e: IllegalArgumentException) {
                JSONObject()
            } catch (e: JSONException) {
                JSONObject()
            }
            val urlValue = JsonWrapper.optObjectValue(json, "url", "")
            // non-string values are used as text, booleans fall back to an empty url
            val deepPathCollect: String = try {
                urlValue as String
            } catch (e: ClassCastException) {
                if (urlValue is Boolean) "" else urlValue.toString()
            }
            // The payload's url replaces deepLink, so the checks below route the carried link
            // instead of the collect link.
            deepLink = Uri.parse(deepPathCollect)
        }

        // Runs only when the link, after any rewrite above, has both a path and a host; otherwise
        // control drops to the slide_in_link store at the end without logging app_open.
        if (deepLink.path != null && deepLink.host != null) {
            deepLink.let { uri ->
                val source = uri.getQueryParameter("source")
                val medium = uri.getQueryParameter("utm_medium")
                val utmSource = uri.getQueryParameter("utm_source")
                val utmCampaign = uri.getQueryParameter("utm_campaign")

                // Log campaign info in Firebase
                val analytics: FirebaseAnalytics = AnalyticsHolder.analytics
                // Only parameters present in the query go into the bundle, so app_open is still
                // logged with an empty bundle when none are.
                val bundle = Bundle()
                source?.apply { bundle.putString("source", source) }
                medium?.apply { bundle.putString("utm_medium", medium) }
                utmSource?.apply { bundle.putString("utm_source", utmSource) }
                utmCampaign?.apply { bundle.putString("utm_campaign", utmCampaign) }
                analytics.logEvent("app_open", bundle)
            }

            // Text after the first occurrence of the host, that is path plus query, used for the
            // event forms matched below; a link whose text after the host is "/students/?s=event"
            // matches the events route.
            val deepLinkUrl: String = deepLink.toString().substringAfter(deepLink.host!!)
            // A non-empty reset link in the arguments wins over the launching intent's data, which
            // is used as given, so after a track or collect rewrite it can differ from deepLink.
            // No flag or locationEnabled is set; onResume acts on resetPasswordUrl.
            if (deepLink.path!!.startsWith("/forgot-password")) {
                resetPasswordUrl = if (arguments.getString(resetPwEmailUrlKey)?.isNotEmpty() == true) {
                    arguments.getString(resetPwEmailUrlKey)
                } else {
                    intent.data.toString()
                }
                return
            }
            // Exact path match, unlike the prefix checks around it. A non-blank agent_id is stored
            // alone; otherwise the whole raw query string is stored.
            if (deepLink.path == "/students/app/jobs/search") {
                val agentId = deepLink.getQueryParameter("agent_id")
                if (agentId != null && !agentId.isBlank()) {
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("search_from_agent_id", PreferenceStore.encode(agentId))
                    }
                } else {
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("search_from_web", PreferenceStore.encode(deepLink.query))
                    }
                }
                CSMApplication.locationEnabled = true
                return
            }

            // The last path segment is stored, so "/students/app/jobs/detail/123" stores "123".
            if (deepLink.path!!.startsWith("/students/app/jobs/detail/")) {
                PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                    putString("show_job_detail", PreferenceStore.encode(deepLink.pathSegments[deepLink.pathSegments.size - 1]))
                }
                CSMApplication.locationEnabled = true
                return
            }

            // Favorites and applied links store different show_tab values, and both match by
            // prefix, so deeper paths match as well.
            if (deepLink.path!!.startsWith("/students/app/jobs/favorites")) {
                PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                    putString("show_tab", PreferenceStore.encode("1"))
                }
                CSMApplication.locationEnabled = true
                return
            }

            if (deepLink.path!!.startsWith("/students/app/jobs/applied")) {
                PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                    putString("show_tab", PreferenceStore.encode("2"))
                }
                CSMApplication.locationEnabled = true
                return
            }

            // These checks are independent ifs, not else-ifs, and positions are counted from the
            // end of the path. For "/students/app/career-fairs/42/overview" the segments are
            // students, app, career-fairs, 42, overview, so size - 2 picks "42". The method
            // returns after this block even when nothing matched.
            if (deepLink.path!!.startsWith("/students/app/career-fairs/")) {
                if (deepLink.lastPathSegment == "overview") {
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("cf_overview_deep_link", PreferenceStore.encode(deepLink.pathSegments[deepLink.pathSegments.size - 2]))
                    }
                    CSMApplication.locationEnabled = true
                }
                if (deepLink.lastPathSegment == "upcoming") {
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("events_upcoming_deep_link", PreferenceStore.encode("true"))
                    }
                    CSMApplication.locationEnabled = true
                }
                if (deepLink.lastPathSegment == "employers") {
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("cf_employers_deep_link", PreferenceStore.encode(deepLink.pathSegments[deepLink.pathSegments.size - 2]))
                    }
                    CSMApplication.locationEnabled = true
                }
                // For ".../career-fairs/42/employers/7" size - 3 gives "42" for
                // cf_employers_deep_link and size - 1 gives "7" for the detail key. A link ending
                // in "/employers" has "42" at size - 2 instead, so only the check above fires.
                if (deepLink.pathSegments[deepLink.pathSegments.size - 2] == "employers") {
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("cf_employers_deep_link", PreferenceStore.encode(deepLink.pathSegments[deepLink.pathSegments.size - 3]))
                    }
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("cf_employer_detail_deep_link", PreferenceStore.encode(deepLink.pathSegments[deepLink.pathSegments.size - 1]))
                    }
                    CSMApplication.locationEnabled = true
                }
                // For ".../career-fairs/42/employers/7/positions" there are seven segments, so
                // size - 4 is "42" and size - 2 is "7"; the employers check above did not fire
                // because the segment before "positions" is "7".
                if (deepLink.lastPathSegment == "positions") {
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("cf_employers_deep_link", PreferenceStore.encode(deepLink.pathSegments[deepLink.pathSegments.size - 4]))
                    }
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("cf_employer_detail_deep_link", PreferenceStore.encode(deepLink.pathSegments[deepLink.pathSegments.size - 2]))
                    }
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("cf_employer_positions_deep_link", PreferenceStore.encode("true"))
                    }
                    CSMApplication.locationEnabled = true
                }
                // For ".../career-fairs/42/chats" the segment before "chats", "42", is stored.
                if (deepLink.lastPathSegment == "chats") {
                    PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                        putString("cf_chats_deep_link", PreferenceStore.encode(deepLink.pathSegments[deepLink.pathSegments.size - 2]))
                    }
                    CSMApplication.locationEnabled = true
                }
                return
            }

            // Matches the app events path or three event list forms compared against deepLinkUrl,
            // so the query is part of the match; the first form must match exactly, the other two
            // by prefix.
            if (deepLink.path!!.startsWith("/students/app/events") || deepLinkUrl == "/students/?s=event" || deepLinkUrl.startsWith("/students/?s=event&ss=ws&mode=list") || deepLinkUrl.startsWith("/students/?s=event&ss=is&mode=list")) {
                PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                    putString("events_upcoming_deep_link", PreferenceStore.encode("true"))
                }
                CSMApplication.locationEnabled = true
                return
            }

            // This and the next check store the link's id query parameter; prefix matching lets
            // extra parameters such as "&id=5" follow mode=form.
            if (deepLinkUrl.startsWith("/students/?s=event&ss=ws&mode=form")) {
                PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                    putString("workshop_detail_deep_link", PreferenceStore.encode(deepLink.getQueryParameter("id")))
                }
                CSMApplication.locationEnabled = true
                return
            }

            if (deepLinkUrl.startsWith("/students/?s=event&ss=is&mode=form")) {
                PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                    putString("info_session_detail_deep_link", PreferenceStore.encode(deepLink.getQueryParameter("id")))
                }
                CSMApplication.locationEnabled = true
                return
            }
        }

        // any other link is kept as a slide-in link
        PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
            putString("slide_in_link", PreferenceStore.encode(deepLink.toString()))
        }
        CSMApplication.locationEnabled = true
    }

    /**
     * Forwards every argument as a string extra and finishes this activity, so it is not left on
     * the back stack.
     */
    fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        arguments.keySet().forEach {
            intent.putExtra(it, arguments.getString(it))
        }
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Removes auth_token from a separate preference store and clears AppSettings.prefix before
     * opening ElteLorActivity without forwarding arguments. An empty prefix is what onCreate and
     * onResume test, so later launches take their no-prefix paths.
     */
    fun goToElteLor() {
        PreferenceStore.getPrefs(this, "com.torlator.sympcore").sharedPreferences
            .edit(commit = true) {
                remove("auth_token")
            }

        AppSettings.prefix = ""
        val nativePage = Intent(this, ElteLorActivity::class.java)
        startActivity(nativePage)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Same forwarding and finishing as goToLogin, aimed at the web login screen.
     */
    fun goToWebLogin() {
        val intent = Intent(this, WebLoginActivity::class.java)
        arguments.keySet().forEach {
            intent.putExtra(it, arguments.getString(it))
        }
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Applies the account carried with the restrictions, if any, then passes the whole
     * ViewSettings as JSON in extra_restrictions.
     */
    override fun showResetPassword(passwordRestrictions: ViewSettings) {
        passwordRestrictions.account?.let { (application as CSMApplication).applySchoolInfo(it) }
        val resetPage = Intent(this, ResetPasswordActivity::class.java)
        resetPage.putExtra("extra_restrictions", JsonMapper().toJson(passwordRestrictions))
        startActivity(resetPage)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * A null account sets show_no_school_from_deeplink and goes to ElteLorActivity. Otherwise the
     * account is applied, and web login is chosen only when webLogin is false and the token is
     * non-empty; every other combination goes to the regular login.
     */
    override fun onSessionReady(account: Account?) {
        when (account != null) {
            true -> {
                (application as CSMApplication).applySchoolInfo(account)
                val hasToken = account.token.isNotEmpty()
                when {
                    !account.webLogin and hasToken -> {
                        goToWebLogin()
                    }
                    else -> {
                        goToLogin()
                    }
                }
            }
            false -> {
                PreferenceStore.getPrefs(this, "com.torlator.csmandroid").sharedPreferences.edit(commit = true) {
                    putString("show_no_school_from_deeplink", PreferenceStore.encode("1"))
                }
                goToElteLor()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (userSession != null) {
            CSMApplication.AppUtils.setHost(userSession!!.host)
        }
        // Link handling needs both a network and intent data; without a network the link is
        // ignored here and onResume shows the network dialog, and without a link only a bare
        // app_open event is logged.
        if (isNetworkAvailable(this) && intent.data != null) {
            deepLink = intent.data!!

            if (deepLink.path != null) {
                // Links outside /students/, /track-job and /collect.php are processed at once with
                // no host check. Links under those prefixes get the host check below only when a
                // prefix is set; a host differing from currentHost then shows a dialog instead,
                // while with an empty prefix they are processed directly and onResume may switch
                // hosts.
                if (!deepLink.path!!.startsWith("/students/") && !deepLink.path!!.startsWith("/track-job") && !deepLink.path!!.startsWith("/collect.php")) {
                    processDeepLink()
                    return
                }
                if (AppSettings.prefix.isNotEmpty()) {
                    if (deepLink.host != CSMApplication.currentHost) {
                        val positiveListener = EntryDialogListener(0, this)
                        val negativeListener = ActivityClickListener(this, 3)
                        val alertBuilder = AlertDialog.Builder(this).apply {
                            setMessage(R.string.alert_no_deep_link_found_msg)
                            setTitle(R.string.alert_no_deep_link_found_title)
                            setPositiveButton(R.string.settings_ok, positiveListener)
                            setNegativeButton(R.string.settings_cancel, negativeListener)
                        }
                        val alert = alertBuilder.create()
                        alert.setCanceledOnTouchOutside(false)
                        alert.show()
                        // The dialog can't be dismissed by an outside touch, and alertShown keeps
                        // the onResume timer from navigating underneath it.
                        alertShown = true
                        return
                    }
                }
            }
            processDeepLink()
            return
        }
        AnalyticsHolder.analytics.logEvent("app_open", Bundle())
    }

    /**
     * New users see the intro animation and go on to the location permission screen,
     * everyone else is sent on to the school, login or reset password flow.
     */
    override fun onResume() {
        super.onResume()
        // Delay in milliseconds before navigating, used after the intro fade and alone for
        // returning users; the 100 ms ticks do nothing.
        val timerDuration = 300L
        if (isNetworkAvailable(this)) {
            val prefs = PreferenceStore.getPrefs(this, "com.torlator.csmandroid")
            // A missing flag counts as a new user. The same 2000 ms fade starts on both labels,
            // and its end starts the timer that opens LocPermissionActivity.
            if (prefs.getBoolean("prefs_is_new_user", true)) {
                val fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_login).apply {
                    duration = 2000
                    fillBefore = true
                    fillAfter = true
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            object : CountDownTimer(timerDuration, 100) {
                                override fun onTick(millisUntilFinished: Long) {}
                                override fun onFinish() {
                                    val activity = this@EntryActivity
                                    activity.startActivity(Intent(activity, LocPermissionActivity::class.java))
                                    activity.overridePendingTransition(R.anim.fade_out_login, R.anim.fade_in_login)
                                    activity.finish()
                                }
                            }.start()
                        }
                    })
                }
                binding.primaryLabel.startAnimation(fadeOut)
                binding.secondaryLabel.startAnimation(fadeOut)
            } else {
                object : CountDownTimer(timerDuration, 100) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        when {
                            // This block only ends the callback or falls through: it returns when
                            // the dialog is up, or when a /students/app link points at a host
                            // other than currentHost while prefix is empty, in which case the host
                            // is switched and the presenter is asked for that host's user. Other
                            // cases fall through to the routing below.
                            alertShown -> {
                                return
                            }
                            this@EntryActivity::deepLink.isInitialized && deepLink.path!!.startsWith("/students/app") -> {

                                if (deepLink.host != CSMApplication.currentHost) {
                                    if (AppSettings.prefix.isEmpty()) {
                                        CSMApplication.AppUtils.setHost(deepLink.host!!)
                                        presenter?.requestUser(deepLink.host!!)
                                        return
                                    }
                                }
                            }
                        }
                        when {
                            // A stored session with a host and a pending reset URL sends a request
                            // to that URL; the response goes to
                            // SessionApi.handleResetPasswordResponse and errors to
                            // ResetPasswordListener.onError, both tied to the presenter.
                            // SessionApi.instance is created if absent before use.
                            userSession != null
                                && userSession!!.host.isNotEmpty()
                                && resetPasswordUrl.isNullOrEmpty().not() -> {
                                val entryPresenter = presenter!!
                                val resetUrl = resetPasswordUrl!!
                                if (SessionApi.instance == null) {
                                    SessionApi.instance = SessionApi()
                                }
                                val sessionApi = SessionApi.instance!!
                                val resetListener = ResetPasswordListener(entryPresenter)
                                val request = ApiRequest.Builder(resetUrl)
                                request.successListener = Response.Listener<JSONObject> { response -> sessionApi.handleResetPasswordResponse(response, resetListener) }
                                request.errorListener = Response.ErrorListener { error -> resetListener.onError(error) }
                                request.method = 0
                                ApiClient.enqueue(request.build(), false)
                            }
                            // With a host and no reset URL, a set prefix asks SessionApi for a
                            // tagged url reported to TaggedUrlListener, skipped if presenter is
                            // null; an empty prefix applies the same login choice as
                            // onSessionReady.
                            userSession != null
                                && userSession!!.host.isNotEmpty()
                                && resetPasswordUrl.isNullOrEmpty() -> {
                                when {
                                    AppSettings.prefix.isNotEmpty() ->
                                        presenter?.let { entryPresenter ->
                                            if (SessionApi.instance == null) {
                                                SessionApi.instance = SessionApi()
                                            }
                                            SessionApi.getTaggedUrl(TaggedUrlListener(entryPresenter))
                                        }
                                    else -> {
                                        val hasToken = userSession!!.token.isNotEmpty()
                                        when {
                                            !userSession!!.webLogin and hasToken ->
                                                goToWebLogin()
                                            else ->
                                                goToLogin()
                                        }
                                    }
                                }
                            }
                            else -> {
                                // No stored session, or one with an empty host, goes to
                                // ElteLorActivity.
                                goToElteLor()
                            }
                        }
                    }
                }.start()
            }
        } else {
            // Shown on every resume without a network; it can't be closed by an outside touch and
            // its button goes to DialogClickListener with INITIAL_STATE.
            val okButton = getString(R.string.ok)
            val errorMessage = resources.getString(R.string.network_error_message)
            val networkErrorMsg = resources.getString(R.string.network_error_title)
            val alertBuilder = AlertDialog.Builder(this).apply {
                setMessage(errorMessage)
                setTitle(networkErrorMsg)
                setPositiveButton(okButton, DialogClickListener(this@EntryActivity, INITIAL_STATE))
            }
            val alert = alertBuilder.create()
            alert.setCanceledOnTouchOutside(false)
            alert.show()
        }
    }

    /**
     * Saves the pending reset URL under resetPwEmailUrlKey, the key processDeepLink checks in
     * arguments before falling back to the intent data.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(resetPwEmailUrlKey, resetPasswordUrl)
        super.onSaveInstanceState(outState)
    }

    override fun goToForgotPassword() {
        val nativePage = Intent(this, ForgotPasswordActivity::class.java)
        nativePage.putExtra("extra_email_expire", true)
        startActivity(nativePage)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Supplies the factory PresenterActivity uses to build this activity's EntryPresenter.
     */
    override fun createPresenterFactory(): PresenterFactory<EntryPresenter> {
        return EntryPresenter.EntryPresenterFactory()
    }
}
