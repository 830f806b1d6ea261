/*
 * Boots shared process state in onCreate (preference stores, display and version info, a Volley
 * request queue with a persistent cookie jar), then watches every activity through lifecycle
 * callbacks. Those callbacks track the foreground activity and count started activities to time
 * sessions, which are saved to preferences. On resume they also restore the school host, refresh
 * server settings and show a one-off app-switch prompt. AppUtils and the companion object hold
 * process-wide statics (current school, host, job) that are read from and written to JSON strings
 * in the "com.torlator.csmandroid" store, while the auth token lives in the
 * "com.torlator.sympcore" store. Location helpers geocode a fix into an address that is cached
 * both in memory and in preferences.
 */
package com.torlator.csmandroid

import com.google.gson.Gson
import actions.AppClickListener
import app.analytics.EventLogger as AnalyticsLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.multidex.MultiDexApplication
import app.api.ApiClient
import app.api.ApiEndpoint
import app.callback.ApiCallback
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.gms.location.LocationServices
import com.torlator.csmandroid.ui.entry.EntryActivity
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.login.WebLoginActivity
import com.torlator.csmandroid.ui.main.MainActivity
import app.documents.conversion.ActionDialogClickListener
import app.documents.conversion.ResponseDispatcher
import errors.RequestErrorListener
import app.events.filter.DialogShowListener
import app.handlers.AppSwitchDismissListener
import app.handlers.EmptyClickListener
import app.handlers.LocationResultHandler
import app.handlers.OnboardingNextListener
import app.handlers.ResponseHandler
import app.jobs2.AddressList
import app.jobs2.ItemState
import app.jobs2.JobStatusFlags
import kotlin.jvm.internal.Ref
import app.account.Account
import app.mvp.PresenterActivity
import app.http.AuthErrorInterceptor
import app.http.JsonObjectRequest
import app.http.NetworkConfig
import app.http.PersistentCookieStore
import org.json.JSONObject
import ratings.RateDialogShowListener
import responses.RequestResponseListener
import settings.SettingsRepository
import settings.SystemSettings
import prefs.PreferenceStore
import app.analytics.AnalyticsHolder as AnalyticsProvider
import app.account.UserProfile
import app.json.ActivityProvider
import app.json.AppSettings
import app.json.StateAbbreviations
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Date
import java.util.Locale

class CSMApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks, AuthErrorInterceptor.AuthErrorListener, ActivityProvider {
    /**
     * Last geocoded address. saveAddressFromLocation fills it, savedLocation fills it lazily from
     * "current_location", and it is reset to null when geocoding throws.
     */
    var cachedLocation: AddressList.Address2? = null
    /**
     * Most recently resumed activity, set in onActivityResumed and returned by getActivity. Pause
     * and destroy never clear it, so it can point at an activity that has already gone away.
     */
    var currentActivity: Activity? = null

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    /**
     * Drops the stored auth token from the sympcore store and empties AppSettings.prefix, which
     * onCreate loaded from that token, so onActivityResumed stops refreshing settings. The user is
     * then sent to EntryActivity on a fresh task.
     */
    override fun onAuthError() {
        val editor = PreferenceStore.getInstance(applicationContext, "com.torlator.sympcore").preferences.edit()
        editor.remove("auth_token")
        editor.commit()
        AppSettings.prefix = ""
        val intent = Intent(applicationContext, EntryActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.flags = 268468224
        startActivity(intent)
    }

    /**
     * Callback handed to the location helpers; onLogout runs after a fix has been geocoded and
     * saved.
     */
    interface LogoutListener {
        fun onLogout()
    }

    object AppUtils {
        @JvmStatic
        fun setHost(newHost: String) {
            var newHost = newHost
            if (newHost.startsWith("https://", false)) {
                newHost = newHost.substring(8)
            } else if (newHost.startsWith("http://", false)) {
                newHost = newHost.substring(7)
            }
            currentHost = newHost
        }

        /**
         * Marks a job as selected and sets its expanded state, telling pendingJobListener first
         * when one is registered. A new ItemState is made only when currentJob is null. An
         * existing currentJob is updated in place and keeps its own id even when jobId differs.
         */
        @JvmStatic
        fun setJob(jobId: String, expanded: Boolean) {
            if (pendingJobListener != null) {
                pendingJobListener!!.setSavedFlag(jobId, expanded)
            }
            if (currentJob == null) {
                currentJob = ItemState(jobId)
            }
            if (currentJob != null) {
                currentJob!!.selected = true
            }
            if (currentJob != null) {
                currentJob!!.expanded = expanded
            }
        }

        /**
         * Decodes the settings JSON that SettingsCallback saves under "pref_settings". A missing
         * key reads as "", for which Gson returns null; that case and any parse exception both
         * yield a default SystemSettings, so the result is never null.
         */
        @JvmStatic
        fun getSystemSettings(context: Context): SystemSettings {
            val preferenceStore = PreferenceStore.getInstance(context, "com.torlator.csmandroid")
            return try {
                val settings: SystemSettings? = Gson().fromJson(preferenceStore.getString("pref_settings", ""), SystemSettings::class.java)
                settings ?: SystemSettings()
            } catch (e: Exception) {
                SystemSettings()
            }
        }

        /**
         * Returns the school account and caches it in currentSchool after the first successful
         * read, so later calls skip preferences. A null context falls back to appContext, which
         * onCreate must already have set. An absent or empty "school_info" gives null. Unreadable
         * JSON removes the key and clears the host, so the bad value is not parsed again.
         */
        @JvmStatic
        fun getSchoolInfo(context: Context?): Account? {
            if (currentSchool != null) {
                return currentSchool
            }
            val store: PreferenceStore
            store = if (context == null) {
                PreferenceStore.getInstance(appContext, "com.torlator.csmandroid")
            } else {
                PreferenceStore.getInstance(context, "com.torlator.csmandroid")
            }
            if (store.contains("school_info") && store.getString("school_info", "").length > 0) {
                try {
                    currentSchool = Gson().fromJson(store.getString("school_info", ""), Account::class.java)
                } catch (e: Exception) {
                    val editor = store.preferences.edit()
                    editor.remove("school_info")
                    editor.commit()
                    currentSchool = null
                    setHost("")
                }
            }
            return currentSchool
        }

        /**
         * Reads the signed-in profile from "prefs_user". If it is missing (Gson gives null for "")
         * or cannot be parsed, the given activity starts EntryActivity, finishes itself and null
         * is returned, so callers must stop their own work on null. Every profile alias in the
         * companion and in Session ends up here.
         */
        @JvmStatic
        fun getUserPrefs(activity: Activity): UserProfile? {
            val store = PreferenceStore.getInstance(activity, "com.torlator.csmandroid")
            return try {
                val profile: UserProfile? = Gson().fromJson(store.getString("prefs_user", ""), UserProfile::class.java)
                profile ?: run {
                    activity.startActivity(Intent(activity, EntryActivity::class.java))
                    activity.finish()
                    null
                }
            } catch (e: Exception) {
                activity.startActivity(Intent(activity, EntryActivity::class.java))
                activity.finish()
                null
            }
        }

        /**
         * Rearranges an AlertDialog's button bar: the negative button gets left gravity, the
         * positive one right gravity, and the bar's second child view moves to the third slot. The
         * buttons exist only once the dialog has been shown, so this must run after show(). Taps
         * outside the dialog no longer cancel it.
         */
        @JvmStatic
        fun styleDialogButtons(alert: AlertDialog) {
            val button = alert.getButton(-2)
            val llp = button.layoutParams as LinearLayout.LayoutParams
            llp.gravity = 3
            button.layoutParams = llp
            val button2 = alert.getButton(-1)
            val llp2 = button2.layoutParams as LinearLayout.LayoutParams
            llp2.gravity = 5
            button2.layoutParams = llp2
            val layout = button.parent as LinearLayout
            val view = layout.getChildAt(1)
            layout.removeViewAt(1)
            layout.addView(view, 2)
            alert.setCanceledOnTouchOutside(false)
        }

        /**
         * Registers a push token with the server. The JSON body carries the token, the Android id
         * read in onCreate and the OS name, and the request joins the shared queue uncached.
         * NetworkConfig must already have been set up by onCreate.
         */
        @JvmStatic
        fun registerDevice(token: String) {
            val params = JSONObject()
            params.put("device_id", token)
            params.put("udid", androidId)
            params.put("os", "Android")
            params.toString()
            val builder = JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_NOTIFICATION_DEVICE_REGISTER.url)
            builder.method = 1
            builder.jsonParams = params
            builder.responseListener = RequestResponseListener(11)
            builder.errorListener = RequestErrorListener(7)
            builder.authErrorListeners = true
            val request = builder.build()
            request.setShouldCache(false)
            NetworkConfig.addToRequestQueue(request, false)
        }

        /**
         * Shows a plain alert with a title, a message and a single button, all taken from string
         * resources.
         */
        @JvmStatic
        fun showErrorDialog(activity: PresenterActivity<*, *, *>) {
            AlertDialog.Builder(activity).setTitle(activity.getString(2131887037)).setMessage(activity.getString(2131887036)).setPositiveButton(activity.getString(2131886962), EmptyClickListener()).create().show()
        }

        /**
         * Shows the star-rating dialog unless rating was completed. Showings are spaced at least
         * 14 days apart, and normally no more than three fall in one yearly window.
         */
        @JvmStatic
        fun showRateDialog(activity: FragmentActivity) {
            val prefs = PreferenceStore.getInstance(activity, "com.torlator.csmandroid")
            if (!prefs.getBoolean("app_rate_completed", false)) {
                // At most once every two weeks after the last dismissal
                val sinceLastDismiss = Date().getTime() - prefs.getLong("last_rate_dismiss_date", Date().getTime())
                if (1L > sinceLastDismiss || sinceLastDismiss >= 1209600000L) {
                    val sinceAnnualStart = Date().getTime() - prefs.getLong("annual_rate_start_date", Date().getTime())
                    val annualCount = prefs.getInt("annual_rate_count", 0)
                    // Passes when no yearly window has started yet (difference 0), after
                    // 31536000001 ms (just over 365 days), or while fewer than three showings are
                    // counted. For example, counts 0, 1 and 2 pass, and 3 is refused until the
                    // year runs out.
                    if (1L > sinceAnnualStart || sinceAnnualStart >= 31536000001L || annualCount <= 2) {
                        prefs.preferences.edit().putString("last_rate_dismiss_date", PreferenceStore.encode(Date().getTime().toString())).commit()
                        // Restart the yearly count once a year has passed
                        if (sinceAnnualStart > 31536000000L) {
                            prefs.preferences.edit().putString("annual_rate_start_date", PreferenceStore.encode(Date().getTime().toString())).commit()
                            prefs.preferences.edit().putString("annual_rate_count", PreferenceStore.encode("0")).commit()
                        } else {
                            if (!prefs.contains("annual_rate_start_date")) {
                                prefs.preferences.edit().putString("annual_rate_start_date", PreferenceStore.encode(Date().getTime().toString())).commit()
                            }
                            val tempInt = annualCount + 1
                            prefs.preferences.edit().putString("annual_rate_count", PreferenceStore.encode(tempInt.toString())).commit()
                        }
                        val alert = AlertDialog.Builder(activity)
                        alert.setTitle(activity.getString(2131887035))
                        val inflater = LayoutInflater.from(activity)
                        val dialogView = inflater.inflate(2131492969, null)
                        alert.setView(dialogView)
                        alert.setNegativeButton(activity.getString(2131887032), EmptyClickListener())
                        alert.setPositiveButton(activity.getString(2131887034), ActionDialogClickListener(activity as AppCompatActivity, 3))
                        val alertDialog = alert.create()
                        val one = dialogView.findViewById<ImageView>(2131297579)
                        val two = dialogView.findViewById<ImageView>(2131297580)
                        val three = dialogView.findViewById<ImageView>(2131297581)
                        val four = dialogView.findViewById<ImageView>(2131297582)
                        val five = dialogView.findViewById<ImageView>(2131297583)
                        // The background view sits in a Ref so the same holder can be given to
                        // every star's listener.
                        val backgroundImg = Ref.ObjectRef<View>()
                        backgroundImg.element = dialogView.findViewById(2131297584)
                        val stars = arrayOf<ImageView>(one, two, three, four, five)
                        // paperHearts[i] is drawn in messages[i] while banners[i] loads; stars,
                        // messages and both arrays line up by index 0 to 4.
                        val paperHearts = arrayOf(2131231004, 2131231005, 2131231006, 2131231007, 2131231008)
                        val banners = arrayOf(2131231256, 2131231257, 2131231258, 2131231259, 2131231260)
                        val messages = arrayOf<ImageView>(dialogView.findViewById<ImageView>(2131297585), dialogView.findViewById<ImageView>(2131297586), dialogView.findViewById<ImageView>(2131297587), dialogView.findViewById<ImageView>(2131297588), dialogView.findViewById<ImageView>(2131297589))
                        Glide.with(activity).asDrawable()
                                .load(2131231255)
                                .placeholder(2131231003)
                                .into(backgroundImg.element as ImageView)
                        for (i in 0..4) {
                            Glide.with(activity).asDrawable()
                                    .load(banners[i])
                                    .placeholder(paperHearts[i])
                                    .into(messages[i])
                        }
                        alertDialog.setOnShowListener(RateDialogShowListener(alertDialog, activity, 1))
                        // Each star gets its own listener carrying its index i, plus the shared
                        // background holder, message views, stars and dialog.
                        for (i in 0..4) {
                            stars[i].setOnClickListener(OnboardingNextListener(backgroundImg, messages, i, alertDialog, stars))
                        }
                        alertDialog.show()
                        // Runs after show() because the dialog's buttons are created only when it
                        // is shown.
                        styleDialogButtons(alertDialog)
                        return
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    /**
     * appContext is assigned first because getSchoolInfo(null) and the companion getters read it.
     * prefs is a lateinit field that every lifecycle callback and the location helpers use.
     */
    public override fun onCreate() {
        super.onCreate()
        CSMApplication.appContext = applicationContext
        this.prefs = PreferenceStore.getInstance(this, "com.torlator.csmandroid")
        androidId = Settings.Secure.getString(contentResolver, "android_id")
        registerActivityLifecycleCallbacks(this)
        val ctx = applicationContext
        // AppSettings.prefix is the in-memory copy of the stored auth token, and an empty value
        // means signed out to onActivityResumed. hasPendingFlag gates the app-switch prompt shown
        // there.
        AppSettings.prefix = PreferenceStore.getInstance(ctx, "com.torlator.sympcore").getString("auth_token", "")
        AppSettings.hasPendingFlag = PreferenceStore.getInstance(ctx, "com.torlator.sympcore").getBoolean("need_app_switch", false)
        val wm = ctx.getSystemService("window") as WindowManager
        val display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()
        AppSettings.cacheName = ctx.packageName
        AppSettings.displaySize = Point()
        display.getMetrics(displayMetrics)
        AppSettings.loadPrimaryColor(ctx)
        AppSettings.displaySize!!.x = display.width
        AppSettings.displaySize!!.y = display.height
        var pInfo: PackageInfo? = null
        try {
            pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // Version name and code go into AppSettings.cachedKey and counter. When the package lookup
        // fails, they become "N/A" and -1.
        if (pInfo != null) {
            AppSettings.cachedKey = pInfo.versionName
            AppSettings.counter = pInfo.versionCode
        } else {
            AppSettings.cachedKey = "N/A"
            AppSettings.counter = -1
        }
        AppSettings.isReady = true
        val manager = getSystemService("location") as LocationManager
        var gps_enabled = false
        var network_enabled = false
        // Each provider is checked in its own try, so a failure on one still lets the other count.
        // Location is reported enabled when either provider is on.
        try {
            gps_enabled = manager.isProviderEnabled("gps")
        } catch (ex: Exception) {
        }
        try {
            network_enabled = manager.isProviderEnabled("network")
        } catch (ex: Exception) {
        }

        locationEnabled = gps_enabled || network_enabled
        NetworkConfig.appContext = applicationContext
        NetworkConfig.requestQueue = Volley.newRequestQueue(applicationContext)
        // The persistent store accepts every cookie and becomes the process-wide default
        // CookieHandler, so connections that consult it, such as HttpURLConnection, share cookies
        // kept from earlier runs.
        NetworkConfig.cookieManager = CookieManager(PersistentCookieStore(this), CookiePolicy.ACCEPT_ALL)
        CookieHandler.setDefault(NetworkConfig.cookieManager)
        NetworkConfig.globalHeaders.put("x-requested-system-user", "students")
        // The first launch records its time and flips "first_run". A later launch within 2160
        // minutes (36 hours) of that time logs the First36hoursReturn event.
        if (prefs.getBoolean("first_run", true)) {
            prefs.preferences.edit().putString("first_run_time", PreferenceStore.encode(Date().getTime().toString())).commit()
            prefs.preferences.edit().putString("first_run", PreferenceStore.encode("false")).commit()
        } else {
            if (minutesFromMillis(Date().getTime() - prefs.getLong("first_run_time", Date().getTime())) < 2160) {
                AnalyticsLogger.logEvent("value", 1.toLong(), AnalyticsProvider.get(), "First36hoursReturn")
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // A pending message notification waits for the first resumed screen that is not
        // JoinChatActivity, then is cleared so it shows only once.
        if (pendingMessageCallback != null && activity !is JoinChatActivity) {
            pendingMessageCallback!!.showNotification(activity)
            pendingMessageCallback = null
        }
        currentActivity = activity
        // With no host yet, the host is restored from the saved school URL. When a host exists and
        // a token is present, server settings are refreshed on every resume except MainActivity,
        // through a lazily created SettingsRepository whose result reaches SettingsCallback.
        if (currentHost.length == 0) {
            val info = AppUtils.getSchoolInfo(applicationContext)
            if (info != null && info.url.length > 0) {
                AppUtils.setHost(info.url)
            }
        } else {
            if (AppSettings.prefix.length > 0 && activity !is MainActivity) {
                if (SettingsRepository.instance == null) {
                    SettingsRepository.instance = SettingsRepository()
                }
                SettingsRepository.instance!!.getSettings(SettingsCallback(activity, this))
            }
        }
        // Outside the login screens this returns if "last_switch_app_msg" is within 900000 ms (15
        // minutes) of now. A missing key defaults to now and gives 0, so these screens return here
        // until the key has been written. Login screens skip this test.
        if (activity !is LoginActivity && activity !is WebLoginActivity) {
            val lastPreviousDay = prefs.getLong("last_switch_app_msg", java.util.Date().getTime())
            if (java.util.Date().getTime() - lastPreviousDay <= 900000) return
        }
        AppUtils.getSchoolInfo(activity)
        val lastPreviousTime = prefs.getLong("last_switch_app_msg", 0)
        // seenMsg is true only when a prompt time is stored and is under 86400000 ms (24 hours)
        // old. The prompt below appears only when hasPendingFlag is set and seenMsg is false.
        val seenMsg = !(lastPreviousTime <= 0 || java.util.Date().getTime() - lastPreviousTime >= 86400000)
        val current = currentActivity
        if (null != current && AppSettings.hasPendingFlag && !seenMsg) {
            // The dialog is kept in activeDialog so onActivityPaused can dismiss it when its
            // activity leaves the foreground.
            activeDialog = AlertDialog.Builder(current)
                    .setMessage(this.getString(2131887186))
                    .setTitle(this.getString(2131887187))
                    .setNegativeButton(this.getString(2131886378), EmptyClickListener())
                    .setPositiveButton(this.getString(2131886404), AppClickListener(this, 2))
                    .create()
            activeDialog!!.setOnDismissListener(AppSwitchDismissListener(this))
            activeDialog?.setOnShowListener(DialogShowListener(this, 1))
            activeDialog?.show()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // An activityCount of 0 means the app is coming back to the foreground. The gap since
        // "user_session_time", when the app last went to the background, picks the event: under
        // 10080 minutes (7 days) logs WeekReturn, else under 43200 minutes (30 days) logs
        // MonthReturn. With no stored time the gap is 0, so WeekReturn is logged.
        if (activityCount == 0) {
            val timeSinceCheckNoti = java.util.Date().getTime() - prefs.getLong("last_check_noti", java.util.Date().getTime())
            val previousSessionTime = prefs.getLong("user_session_time", java.util.Date().getTime())
            val previousSessionLength = prefs.getLong("user_session_length", 0)
            val currentSessionTime = java.util.Date().getTime() - previousSessionTime
            if (minutesFromMillis(currentSessionTime) < 10080) {
                AnalyticsLogger.logEvent("value", 1.toLong(), AnalyticsProvider.get(), "WeekReturn")
            } else {
                if (minutesFromMillis(currentSessionTime) < 43200) {
                    AnalyticsLogger.logEvent("value", 1.toLong(), AnalyticsProvider.get(), "MonthReturn")
                }
            }
            // A gap over 2 whole minutes (at least 180000 ms, since minutesFromMillis truncates)
            // ends the old session. Its length is logged in minutes, isNewSession is set when
            // "last_check_noti" is missing or over 21600 minutes (15 days) old, and timing
            // restarts now. A shorter gap continues the session: with a 10-minute stored length,
            // the start is set 10 minutes back, so the next stop adds to it and the time away is
            // left out.
            if (minutesFromMillis(currentSessionTime) > 2) {
                val analytics = AnalyticsProvider.get()
                val bundle = Bundle()
                bundle.putDouble("value", previousSessionLength.toDouble() / 60000)
                analytics.logEvent("session", bundle)
                isNewSession = if (timeSinceCheckNoti == 0L) true else minutesFromMillis(timeSinceCheckNoti) > 21600
                sessionStartTime = java.util.Date().getTime()
            } else {
                sessionStartTime = java.util.Date().getTime() - previousSessionLength
            }
            java.util.Date().time = previousSessionTime
        }
        // Counted after the check, so only the first start of a foreground spell takes the branch
        // above.
        activityCount++
    }

    /**
     * When the last started activity stops, the session length since sessionStartTime and the
     * current time are saved. onActivityStarted reads both on the next return.
     */
    override fun onActivityStopped(activity: Activity) {
        android.util.Log.e("smf", "Application: onActivityStopped")
        activityCount--
        if (activityCount == 0) {
            val editor = prefs.preferences.edit()
            editor.putString("user_session_length", PreferenceStore.encode((java.util.Date().time - sessionStartTime).toString()))
            editor.putString("user_session_time", PreferenceStore.encode(java.util.Date().time.toString()))
            editor.commit()
        }
    }

    override fun getActivity(): Activity? = currentActivity

    /**
     * A dialog opened by onActivityResumed is dismissed when its activity pauses. The reference is
     * dropped either way, so the next resume can build a new one.
     */
    override fun onActivityPaused(activity: Activity) {
        activeDialog?.run {
            if (isShowing) {
                activeDialog?.dismiss()
            }
        }
        activeDialog = null
    }

    override fun onActivityDestroyed(activity: Activity) {}

    lateinit var prefs: PreferenceStore
    @JvmField var activeDialog: AlertDialog? = null

    /**
     * Asks every enabled provider for a single fix. Each fix that arrives is geocoded and saved
     * before callback.onLogout runs, so with several enabled providers the callback can run more
     * than once. The caller must already hold location permission, as requestSingleUpdate throws
     * SecurityException without it.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(callback: LogoutListener) {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                saveAddressFromLocation(location)
                callback.onLogout()
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        if (locationManager != null) {
            locationManager.getAllProviders()?.let {
                for (provider in it) {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestSingleUpdate(provider, locationListener, null)
                    }
                }
            }
        }
    }

    /**
     * Asks the fused provider for its last known location. Success goes through ResponseDispatcher
     * to LocationResultHandler and failure to ResponseHandler, both given this application and the
     * listener.
     */
    @SuppressLint("MissingPermission")
    fun requestLastLocation(logoutListener: LogoutListener?) {
        val locationTask = LocationServices.getFusedLocationProviderClient(this).lastLocation
        locationTask.addOnSuccessListener(ResponseDispatcher(LocationResultHandler(this@CSMApplication, logoutListener), 2))
        locationTask.addOnFailureListener(ResponseHandler(0, this@CSMApplication, logoutListener))
    }

    /**
     * Turns a fix into one address via Geocoder and saves it as JSON under "current_location". No
     * result, or a result missing either coordinate, changes nothing. Any exception, including
     * geocoder I/O errors, clears both the cached and the stored address.
     */
    fun saveAddressFromLocation(location: Location) {
        val locale = Locale.getDefault()
        val geocoder = Geocoder(this, locale)
        try {
            val addrList = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            if (addrList != null && addrList.size != 0 && addrList[0] != null && addrList[0].hasLatitude() && addrList[0].hasLongitude()) {
                // For a result with locality L, state abbreviation A and country code US, this
                // builds "L, A, US". An empty abbreviation leaves out the state part, and a
                // missing country code leaves out the country.
                var cityState = addrList[0].locality
                if (StateAbbreviations.Abbreviator.abbreviate(addrList[0].adminArea).length > 0) {
                    cityState = cityState + ", " + StateAbbreviations.Abbreviator.abbreviate(addrList[0].adminArea)
                }
                val countryCode = addrList[0].countryCode
                val cityStateCountry = if (countryCode != null && countryCode.length != 0)
                    cityState + ", " + addrList[0].countryCode else cityState
                // Outside the US the full address line is used
                val displayAddress = (if (addrList[0].countryCode != "US") addrList[0].getAddressLine(0) else cityStateCountry)!!
                val city = addrList[0].locality ?: ""
                val state = addrList[0].adminArea ?: ""
                val zip = addrList[0].postalCode ?: ""
                val latitude = addrList[0].latitude.toString()
                val longitude = addrList[0].longitude.toString()
                cachedLocation = AddressList.Address2(displayAddress, city, state, zip, latitude, longitude, "", "")
                val editor = prefs.preferences.edit()
                editor.putString("current_location", PreferenceStore.encode(Gson().toJson(cachedLocation)))
                editor.commit()
                return
            }
        } catch (ex: Exception) {
            cachedLocation = null
            val editor = prefs.preferences.edit()
            editor.remove("current_location")
            editor.commit()
        }
    }

    /**
     * Returns the cached address and reads "current_location" only while the cache is null. A
     * missing key gives "" and so null, which means the read is retried on the next access.
     * Malformed JSON also gives null.
     */
    val savedLocation: AddressList.Address2?
        get() {
            if (cachedLocation == null) {
                cachedLocation = try {
                    Gson().fromJson(prefs.getString("current_location", ""), AddressList.Address2::class.java)
                } catch (e: com.google.gson.JsonSyntaxException) {
                    null
                }
            }
            return cachedLocation
        }

    /**
     * Receives the settings fetched on resume. A non-empty primary color is parsed and saved as
     * the fallback color. The school account's fields are overwritten only by non-empty or
     * non-zero values, except features, which always are. The account then goes through
     * applySchoolInfo, and the settings JSON is saved under "pref_settings", where
     * getSystemSettings reads it.
     */
    class SettingsCallback(private val activity: Activity, private val application: CSMApplication) : ApiCallback<Any> {
        override fun onSettingsLoaded(settings: Any?) {
            settings as SystemSettings
            if (settings.primaryColor.length > 0) {
                val persistentColor = Color.parseColor(settings.primaryColor)
                // A parsed value of -1 is neither stored nor applied, here and in applySchoolInfo.
                if (persistentColor != -1) {
                    activity.getSharedPreferences("com.torlator.sympcore", 0).edit().putInt(PRIMARY_COLOR_FALLBACK_KEY, persistentColor).apply()
                    AppSettings.primaryColor = persistentColor
                }
            }
            val context = application.applicationContext
            val info = AppUtils.getSchoolInfo(context)
            if (settings.primaryColor.length > 0 && info != null) {
                info.primaryColor = settings.primaryColor
            }
            if (settings.schoolName.length > 0 && info != null) {
                info.schoolName = settings.schoolName
            }
            if (settings.logoUrl.length > 0 && info != null) {
                info.logoUrl = settings.logoUrl
            }
            if (settings.bannerUrl.length > 0 && info != null) {
                info.bannerUrl = settings.bannerUrl
            }
            if (settings.themeId != 0 && info != null) {
                info.themeId = settings.themeId
            }
            if (info != null) {
                info.features = settings.features
            }
            // Runs even when info is null; applySchoolInfo then returns at once, leaving the color
            // set above in place.
            application.applySchoolInfo(info)
            val editor = application.prefs.preferences.edit()
            editor.putString("pref_settings", PreferenceStore.encode(Gson().toJson(settings)))
            editor.commit()
        }

        /**
         * A failed fetch leaves the earlier settings, colors and account untouched.
         */
        override fun onError(errorType: ApiClient.ErrorType, response: JSONObject?) {}
    }

    /**
     * Applies a school account after calling info.join(). Its color, or a color resource when that
     * is empty, is saved under PRIMARY_COLOR_FALLBACK_KEY and set as AppSettings.primaryColor. The
     * account then becomes currentSchool and is stored as JSON. An empty URL removes the stored
     * copy again and leaves the host unchanged, though currentSchool still holds the account for
     * this process.
     */
    fun applySchoolInfo(info: Account?) {
        if (info == null) return
        info.join()
        if (info.primaryColor.length > 0) {
            val persistentColor: Int = Color.parseColor(info.primaryColor)
            if (persistentColor != -1) {
                getSharedPreferences("com.torlator.sympcore", 0).edit().putInt(PRIMARY_COLOR_FALLBACK_KEY, persistentColor).apply()
                AppSettings.primaryColor = persistentColor
            }
        } else {
            val persistentColor = ContextCompat.getColor(this, 2131100949)
            if (persistentColor != -1) {
                getSharedPreferences("com.torlator.sympcore", 0).edit().putInt(PRIMARY_COLOR_FALLBACK_KEY, persistentColor).apply()
                AppSettings.primaryColor = persistentColor
            }
        }
        currentSchool = info
        prefs.preferences.edit().putString("school_info", PreferenceStore.encode(Gson().toJson(info))).commit()
        if (info.url.length == 0) {
            prefs.preferences.edit().remove("school_info").commit()
            return
        }
        AppUtils.setHost(info.url)
    }

    companion object {
        @JvmField var sessionCount = 0
        @JvmField var sessionActive = false
        @JvmField var isNewSession = true
        /**
         * Cached school account set by getSchoolInfo and applySchoolInfo; once it is non-null,
         * getSchoolInfo stops reading preferences.
         */
        @JvmField var currentSchool: Account? = null
        @JvmField var showingOfficialMessageIntent = false
        /**
         * Notification waiting to be shown by the next resumed activity other than
         * JoinChatActivity.
         */
        @JvmField var pendingMessageCallback: CSMFirebaseMessagingService.OfflineRepNotification? = null
        @JvmField var pendingJobListener: JobStatusFlags? = null
        @JvmField var currentJob: ItemState? = null
        /**
         * Host without its scheme. It stays empty until restored from school info on resume or set
         * through setHost.
         */
        @JvmField var currentHost: String = ""
        /**
         * Counts whole minutes by integer division, so 179999 ms gives 2 and any span from -59999
         * to 59999 ms gives 0. The floor call leaves the already whole value unchanged.
         */
        @JvmStatic
        fun minutesFromMillis(milliseconds: Long): Int {
            var minutes = milliseconds / (1000 * 60)
            return Math.floor(minutes.toDouble()).toInt()
        }

        /**
         * Number of activities started and not yet stopped; 0 marks the app as in the background.
         */
        @JvmField var activityCount = 0
        /**
         * Start of the current foreground session in epoch milliseconds. It may be moved back by a
         * continued session's earlier length.
         */
        @JvmField var sessionStartTime: Long = 0
        @JvmField var launchCount = 0
        lateinit var appContext: Context
        @JvmField var androidId: String? = ""
        @JvmField var deviceName: String = ""
        @JvmField var boothMapSvgHeight: String = ""
        @JvmField var boothMapSvgWidth: String = ""
        @JvmField var locationEnabled = false
        /**
         * Key under which the parsed primary color is kept in the "com.torlator.sympcore"
         * preferences.
         */
        private val PRIMARY_COLOR_FALLBACK_KEY = "arg_primary_color"
        @JvmField var firstRunCount = 0
        @JvmField var lastRunCount = 0

        /** Whether MainActivity still asks, once in this process, to turn notifications on. */
        @JvmField var shouldPromptNotifications = true

        /** The application object. */
        @JvmStatic
        fun getInstance(context: Context): CSMApplication = context.applicationContext as CSMApplication

        /**
         * Same as getAccount: the cached school account, or the one stored in preferences.
         */
        @JvmStatic
        fun getSchoolInfo(context: Context?): Account? = AppUtils.getSchoolInfo(context)

        @JvmStatic
        fun getAccount(context: Context?): Account? = AppUtils.getSchoolInfo(context)

        @JvmStatic
        fun getSystemSettings(context: Context): SystemSettings = AppUtils.getSystemSettings(context)

        /**
         * The four profile getters below all call AppUtils.getUserPrefs, so each may finish the
         * passed activity and return null.
         */
        @JvmStatic
        fun getUserPrefs(activity: Activity): UserProfile? = AppUtils.getUserPrefs(activity)

        @JvmStatic
        fun getCurrentUser(activity: Activity): UserProfile? = AppUtils.getUserPrefs(activity)

        @JvmStatic
        fun getUserProfile(activity: Activity): UserProfile? = AppUtils.getUserPrefs(activity)

        @JvmStatic
        fun getLoggedInStudent(activity: Activity): UserProfile? = AppUtils.getUserPrefs(activity)

        @JvmStatic
        fun registerDevice(token: String) = AppUtils.registerDevice(token)

        /** The current school's host; setting it is AppUtils.setHost. */
        @JvmStatic
        val domain: String
            get() = currentHost

        @JvmStatic
        fun setSchoolHost(host: String) = AppUtils.setHost(host)

        @JvmStatic
        fun setJob(jobId: String, expanded: Boolean) = AppUtils.setJob(jobId, expanded)

        /** The school's instance name (the first label of its host), as Account.join derives it. */
        @JvmStatic
        val instanceName: String
            get() = AppUtils.getSchoolInfo(null)?.instanceName ?: ""

        /** The signed-in student's id from the stored profile ("prefs_user"), or "". */
        @JvmStatic
        val studentId: String
            get() = try {
                Gson().fromJson(PreferenceStore.getInstance(appContext, "com.torlator.csmandroid").getString("prefs_user", ""), UserProfile::class.java)?.id ?: ""
            } catch (e: Exception) {
                ""
            }

        /** The device id sent with biometric enrolment and login (the Android id). */
        @JvmStatic
        val deviceUuid: String
            get() = androidId ?: ""

        @JvmStatic
        val uuid: String
            get() = deviceUuid

        /**
         * Signs out: the server session is ended with the device's push token (which also drops the
         * stored auth token), the stored profile is removed and the app starts again at EntryActivity.
         */
        /** What screens other than MainActivity call the same sign-out on result 4111. */
        @JvmStatic
        fun refresh(activity: Activity) = logout(activity)

        /**
         * The push token is fetched first, and its completion is handled by JobDetailsHandler with
         * the application context, because the passed activity is finished before that callback
         * can run. The profile removal and restart happen at once, without waiting for the token.
         */
        @JvmStatic
        fun logout(activity: Activity) {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().token
                .addOnCompleteListener(app.jobs.JobDetailsHandler(activity.applicationContext, 14))
            PreferenceStore.getInstance(activity, "com.torlator.csmandroid").preferences.edit().remove("prefs_user").commit()
            val intent = Intent(activity, EntryActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /** The signed-in user, under the name some screens use. */
    object Session {
        @JvmStatic
        fun getUser(activity: Activity): UserProfile? = AppUtils.getUserPrefs(activity)
    }
}
