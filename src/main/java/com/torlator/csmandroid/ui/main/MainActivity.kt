/*
 * Runs the main screen, which shows five sections through a bottom navigation bar and swaps one
 * fragment at a time into R.id.content. onCreate picks the starting section from the arguments
 * bundle, styles the bar, may open icon selection or a notification prompt, and requests the
 * student record. onResume sends the notification, document and settings requests through the
 * presenter. It then routes any pending notification payload held in arguments to a section and
 * often a detail screen, marks it read, clears those keys and acts on flags stored in
 * SecurePreferences. switchSection and switchFragment share currentFragment, which onCreate must
 * set before anything else reads it.
 */
package com.torlator.csmandroid.ui.main

import app.jobs3.JobSearchFragment as AllJobsFragment
import app.jobs3.JobSearchLocationCallback as LocationPermissionCallback
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mvp.PresenterActivity as BaseActivity
import app.mvp.PresenterFactory
import app.documents.conversion.ResponseDispatcher as FailureListener
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.snackbar.Snackbar
import app.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.Firebase
import com.google.gson.Gson
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.CSMFirebaseMessagingService
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.NotificationEnableActivity
import com.torlator.csmandroid.ui.QRActivity
import com.torlator.csmandroid.ui.WebviewActivity
import com.torlator.csmandroid.ui.announcement.AnnouncementActivity
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.icon_select.IconSelectActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.reachout_list.ReachOutActivity
import com.torlator.csmandroid.ui.student_fair_info.StudentFairInfoActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import app.json.JsonWrapper as JsonReader
import app.json.AppSettings as ThemeColors
import databinding.ActivityMainBinding
import app.binding.ScheduleScreenBinding as FragmentDiscoverBinding
import app.click2.DiscoverFragment
import app.jobs.JobDetailsHandler as ErrorDispatcher
import app.jobs.MultiCallback as SuccessDispatcher
import app.documents.DocumentApi as DocumentService
import app.events.filter.EventsListFragment as EventsFragment
import handlers.StudentResponseHandler
import app.jobs.list.TrackFragment as HomeFragment
import java.util.Date
import app.ui.actions.MultiCallback as ResponseListener
import main.FlagCallback as DocumentsWithCommentCallback
import main.ErrorCallback as MainNavigationListener
import main.MainActivityView as MainView
import main.BadgeCountCallback as NotificationListCallback
import app.ui.NoOpBooleanCallback as NotificationReadCallback
import main.ProfileCallback as SettingsCallback
import app.more.MoreFragment
import app.http.NetworkConfig as ApiClient
import app.http.JsonObjectRequest as ApiRequest
import app.notification.NotificationReadRequester as NotificationService
import org.json.JSONObject
import prefs.PreferenceStore as SecurePreferences
import app.schools.SchoolList as SchoolRegistry
import jobs.AgentModel as SavedSearch
import settings.SystemSettings as Settings
import settings.SettingsRepository as SettingsService
import student.StudentService
import app.api.ApiEndpoint as UrlBuilder
import app.api.LinkHelper as Utils

/**
 * Serves as the MainView for MainPresenter, which is built by the factory below. The presenter
 * reports back through onProfileLoaded, onBadgeCountChanged and onFlagChanged.
 */
class MainActivity :
    BaseActivity<MainPresenter, MainView, ActivityMainBinding>(ActivityMainBinding::inflate),
    MainView {

    /**
     * Each section fragment is created once per activity and reused. switchFragment compares
     * fragments by identity and detaches rather than removes them, so every section keeps one
     * instance across switches.
     */
    @JvmField val discoverFragment = DiscoverFragment()
    @JvmField val allJobsFragment = AllJobsFragment()
    @JvmField val homeFragment = HomeFragment()
    @JvmField val moreFragment = MoreFragment()
    @JvmField val eventsFragment = EventsFragment()
    /**
     * Ensures the kiosk check-in shortcut is pushed at most once per activity instance. It is
     * reset when kiosk check-in is off, so a later enable pushes the shortcut again.
     */
    var qrShortcutShown = false
    /**
     * Assigned in onCreate before any switch. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentFragment: Fragment

    override fun createPresenterFactory(): PresenterFactory<MainPresenter> = MainPresenter.MainPresenterFactory()

    /**
     * Acts only while the application-wide flag is set and system notifications are off. Clearing
     * the flag first limits the prompt to once until something sets the flag again. The timestamp
     * is milliseconds since the epoch, stored as an encrypted string. commit = true writes it
     * synchronously before the prompt activity starts.
     */
    fun showNotificationPromptIfNeeded() {
        if (CSMApplication.shouldPromptNotifications && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            CSMApplication.shouldPromptNotifications = false
            SecurePreferences.getInstance(this, "com.torlator.csmandroid").preferences.edit(commit = true) {
                putString("last_check_noti", SecurePreferences.encrypt(Date().time.toString()))
            }
            startActivity(Intent(this, NotificationEnableActivity::class.java))
            // The prompt slides up from the bottom while this screen stays still beneath it.
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_still)
        }
    }

    fun showSnackbar(msg: String) {
        // The cast below requires binding.container to be a CoordinatorLayout; any other parent's
        // layout params would throw ClassCastException.
        val snackbar = Snackbar.make(binding.container, msg, Snackbar.LENGTH_LONG)
        // A null tint list drops the default tint, so the snackbar's background drawable shows
        // untinted.
        snackbar.setBackgroundTintList(null)
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
        // Keeps the snackbar above the bottom navigation.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, binding.bottomNav.height)
        // The margin uses the bar's height at call time, so before the first layout pass the
        // bottom margin is 0.
        snackbarView.layoutParams = params
        snackbar.show()
    }

    /** Stops the refresh spinner of the fragment being left. */
    private fun stopSwipeRefreshIfNeeded(fragment: Fragment) {
        // Only fragments implementing OnRefreshListener are checked, and only when their current
        // view holds an R.id.refresh layout. A fragment whose view is gone is skipped.
        if (fragment is SwipeRefreshLayout.OnRefreshListener) {
            val refresh = fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refresh)
            if (refresh?.isRefreshing == true) {
                refresh.isRefreshing = false
            }
        }
    }

    /**
     * Hides the keyboard, swaps the visible fragment and then refreshes the nav badge. Example:
     * the first move from Discover to Events detaches Discover and adds Events. Going back to
     * Discover finds it detached and re-attaches it.
     */
    fun switchFragment(fragment: Fragment) {
        // With no focused view, a fresh unattached View is used so the call still has a view. Its
        // window token is null.
        val focusView = currentFocus ?: View(this)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focusView.windowToken, 0)
        // Nothing is swapped when the target is already shown or the current fragment has no view
        // yet. In the second case currentFragment keeps its old value, but onFlagChanged still
        // runs.
        if (fragment != currentFragment && currentFragment.view != null) {
            stopSwipeRefreshIfNeeded(currentFragment)
            supportFragmentManager.beginTransaction().apply {
                // Detach destroys the fragment's view but keeps the instance in the manager, so it
                // can be attached again later.
                detach(currentFragment)
                currentFragment = fragment
                // A fragment detached earlier is re-attached. One never shown is not detached and
                // is added for the first time.
                if (currentFragment.isDetached) {
                    attach(currentFragment)
                } else {
                    add(R.id.content, currentFragment, null)
                }
                // commit() is asynchronous: the swap happens on a later main-thread pass, while
                // currentFragment has already changed.
                commit()
            }
        }
        // Runs after currentFragment is updated, so the badge rule sees the section being entered.
        onFlagChanged()
    }

    /**
     * Stores non-null settings as encrypted JSON under pref_settings, then applies the settings
     * from CSMApplication.getSystemSettings to the bar and the kiosk shortcut. A null argument
     * skips only the save.
     */
    override fun onProfileLoaded(newSettings: Settings?) {
        val prefs = SecurePreferences.getInstance(this, "com.torlator.csmandroid")
        newSettings?.let {
            prefs.preferences.edit(commit = true) {
                putString("pref_settings", SecurePreferences.encrypt(Gson().toJson(it)))
            }
        }
        val settings = CSMApplication.getSystemSettings(this)
        if (!settings.eventsEnabled) {
            // Once removed, the Events item is not added back in this activity, even if a later
            // profile enables events again.
            binding.bottomNav.menu.removeItem(R.id.events)
        }
        if (settings.kioskCheckinEnabled) {
            val kioskCheckinTaskShortcutId = "kiosk_checkin_id"
            val user = CSMApplication.getUserPrefs(this)
            val checkInId = user?.id
            // Needs a non-empty user id. The id is the text the QR screen encodes. Pushing the
            // same shortcut id again updates the existing dynamic shortcut rather than adding a
            // second one.
            if (checkInId != null && checkInId.isNotEmpty() && !qrShortcutShown) {
                qrShortcutShown = true
                val intent = Intent(this, QRActivity::class.java).apply {
                    // Shortcut intents must carry an action, or the shortcut builder rejects them.
                    action = Intent.ACTION_VIEW
                    putExtra("code_label", getString(R.string.kiosk_checkin))
                    putExtra("encode_text", checkInId)
                }

                val shortcut = ShortcutInfoCompat
                    .Builder(this, kioskCheckinTaskShortcutId)
                    .setShortLabel(getString(R.string.kiosk_checkin))
                    .setLongLabel(getString(R.string.kiosk_checkin))
                    .setIcon(IconCompat.createWithResource(resources, packageName, R.drawable.empr_qr_scan))
                    .setIntent(intent)
                    .build()

                ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)
            }
        } else {
            qrShortcutShown = false
        }
    }

    /**
     * Updates the new-fairs banner only while Discover is the current fragment. The count comes
     * from CSMApplication.firstRunCount. Example: 0 shows the first-fair text and hides the count.
     * 1 shows the single-fair text and count "1". 3 formats discover_x_new_fairs with 3 and shows
     * "3". The fragment's binding must be a FragmentDiscoverBinding, or each cast throws.
     */
    override fun onBadgeCountChanged() {
        if (currentFragment !is DiscoverFragment) {
            return
        }
        val f = currentFragment as DiscoverFragment
        val numJ = CSMApplication.firstRunCount
        if (numJ == 0) {
            val view = f.binding as FragmentDiscoverBinding
            val string = f.getString(R.string.discover_first_n_fair)
            view.newFairsTitle.setText(string)
            (f.binding as FragmentDiscoverBinding).newFairsCount.visibility = View.GONE
        } else {
            if (numJ == 1) {
                val view = f.binding as FragmentDiscoverBinding
                val string = f.getString(R.string.discover_n_new_fair)
                view.newFairsTitle.setText(string)
            } else {
                val view = f.binding as FragmentDiscoverBinding
                val string = f.getString(R.string.discover_x_new_fairs)
                val formatted = String.format(string, numJ)
                view.newFairsTitle.text = formatted
            }
            (f.binding as FragmentDiscoverBinding).newFairsCount.visibility = View.VISIBLE
            (f.binding as FragmentDiscoverBinding).newFairsCount.text = numJ.toString()
        }
        // The arrow follows the banner's layout direction: a right arrow for left-to-right and a
        // left arrow for right-to-left, so it points toward the line's end.
        if ((f.binding as FragmentDiscoverBinding).newFairsBanner.layoutDirection ==
            View.LAYOUT_DIRECTION_LTR) {
            (f.binding as FragmentDiscoverBinding).newFairsArrow.setImageResource(R.drawable.arrow_right)
        } else {
            (f.binding as FragmentDiscoverBinding).newFairsArrow.setImageResource(R.drawable.arrow_left)
        }
    }

    /**
     * Adds or removes a dot on the last item of the bottom bar. The dot shows while a session is
     * active and the current fragment is not MoreFragment. The bar's first child is the menu view,
     * and its last child is the last item view.
     */
    override fun onFlagChanged() {
        val menuContainer = binding.bottomNav.getChildAt(0) as BottomNavigationMenuView
        val menuItem = menuContainer.getChildAt(menuContainer.childCount - 1) as BottomNavigationItemView
        if (CSMApplication.sessionActive && currentFragment !is MoreFragment) {
            val hasDot = menuItem.findViewById<View>(R.id.badge) != null
            if (!hasDot) {
                // Inflating against menuItem without attaching gives the dot FrameLayout params,
                // which the casts below rely on.
                val dot = LayoutInflater.from(this).inflate(R.layout.nav_badge, menuItem, false)
                val titleTiny = dot.layoutParams as FrameLayout.LayoutParams
                titleTiny.gravity = Gravity.CENTER_HORIZONTAL
                val metrics = resources.displayMetrics
                // Example: at density 2.625, 18 × 2.625 + 0.5 = 47.75, which truncates to a 47 px
                // top margin.
                val density = metrics.density
                val floatDensity = density
                // 18dp converted to pixels, rounded.
                (dot.layoutParams as FrameLayout.LayoutParams).topMargin = (18.0f * floatDensity + 0.5f).toInt()
                menuItem.addView(dot)
            }
        } else {
            val hasDot = menuItem.findViewById<View>(R.id.badge) != null
            if (hasDot) {
                // The dot was appended by addView above, so it is the item's last child and
                // removing that index removes the dot.
                menuItem.removeViewAt(menuItem.childCount - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bar's selection listener is built from this activity and 0.
        binding.bottomNav.setOnNavigationItemSelectedListener(
            MainNavigationListener(this, 0)
        )
        // The first matching state set wins. Checked and enabled items use the theme's primary
        // color, and unchecked enabled items use the unchecked color. Any disabled item, checked
        // or not, matches only the last set and uses the disabled color.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
            ),
            intArrayOf(
                ThemeColors.primaryColor,
                ContextCompat.getColor(this, R.color.unchecked_unfocused_tab_item_color),
                ContextCompat.getColor(this, R.color.disabled_tab_item_color)
            ),
        )
        binding.bottomNav.itemIconTintList = colorStateList
        binding.bottomNav.itemTextColor = colorStateList

        // Logged on every onCreate, whichever section is shown first.
        Firebase.analytics.logEvent("VisitDiscover") { param("value", 1L) }

        // onSaveInstanceState writes this id from the bar's selected item. Any id not listed
        // below, including an absent value, starts on Discover.
        val from = arguments.getInt("current_section_id")
        currentFragment = when (from) {
            R.id.all_jobs -> allJobsFragment
            R.id.events -> eventsFragment
            R.id.more -> moreFragment
            R.id.home -> homeFragment
            else -> discoverFragment
        }

        val transaction = supportFragmentManager.beginTransaction()
        // replace, not add, clears any fragment already in R.id.content, such as one the fragment
        // manager restored after recreation.
        transaction.replace(R.id.content, currentFragment, null)
        transaction.commit()

        val prefs = SecurePreferences.getInstance(this, "com.torlator.csmandroid")
        val apiUrls = SchoolRegistry.SchoolListFactory.create().schools.map { it.url }
        // The host must match a registered school URL exactly, with the https scheme and the
        // /api/v2/ path included.
        val supportsIcon = apiUrls.contains("https://" + CSMApplication.currentHost + "/api/v2/")
        // The stored host defaults to the current host, so a missing key never counts as a
        // different host. Example: has_school_icon is true, and the stored host differs from the
        // current one. Icon selection then opens even when show_select_icon_first_time is false.
        val differentHost = prefs.getBoolean("has_school_icon", false) &&
            CSMApplication.currentHost != prefs.getString("show_select_icon_host", CSMApplication.currentHost)
        if ((prefs.getBoolean("show_select_icon_first_time", true) || differentHost) && supportsIcon) {
            startActivity(Intent(this, IconSelectActivity::class.java))
        }

        // ReminderCheck decides whether to prompt. The encrypted timestamp is then saved under the
        // ACTION_LOGIN key before the prompt opens.
        if (NotificationEnableActivity.ReminderCheck.shouldPromptNotifications(this, "ACTION_LOGIN")) {
            prefs.preferences.edit(commit = true) {
                putString(
                    "ACTION_LOGIN",
                    SecurePreferences.encrypt(Date().time.toString())
                )
            }
            startActivity(Intent(this, NotificationEnableActivity::class.java))
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_still)
        }

        Firebase.analytics.setUserProperty("LoginStatus", "Login")
        Firebase.analytics.setUserProperty("login_method", prefs.getString("login_method", "username"))
        Firebase.analytics.setUserProperty("csm_instance", CSMApplication.getSchoolInfo(this)?.instanceName)

        // The StudentService singleton is created if absent before the authenticated student
        // request is sent. StudentResponseHandler receives a successful response.
        if (StudentService.instance == null) {
            StudentService.instance = StudentService()
        }
        val request = ApiRequest.Builder(UrlBuilder.URL_STUDENT.url())
        request.requiresAuth = true
        request.onSuccess = StudentResponseHandler()
        ApiClient.execute(request.build(), false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled, and only the first result is checked. An empty result
        // array, as when the request is interrupted, does nothing. Location updates start only
        // while All Jobs is the current fragment, with a callback that wraps that fragment.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val fragment = currentFragment
            if (fragment is AllJobsFragment) {
                val app = fragment.requireActivity().application as CSMApplication
                app.requestLocationUpdates(LocationPermissionCallback(fragment))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The section id goes into the arguments bundle, which onCreate reads back to choose the
        // starting fragment. It is written before super so the save happens first.
        arguments.putInt("current_section_id", binding.bottomNav.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    /**
     * On All Jobs, the first back press closes an open filter. The next one goes to Discover once
     * if back_to_discover is set, consuming the flag. Otherwise, and on every other section, the
     * default back handling runs.
     */
    override fun onBackPressed() {
        if (currentFragment is AllJobsFragment) {
            val fragment = allJobsFragment
            if (fragment.isFilterOpen) {
                fragment.closeFilter()
            } else {
                val prefs = SecurePreferences.getInstance(this, "com.torlator.csmandroid")
                if (prefs.getBoolean("back_to_discover", false)) {
                    prefs.preferences.edit(commit = true) {
                        remove("back_to_discover")
                    }
                    switchSection(4)
                } else {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 411 with result code 4111 logs the user out. Every other result is
        // ignored here.
        if (requestCode == 411 && resultCode == 4111) {
            CSMApplication.logout(this)
        }
    }

    override fun onResume() {

        // Runs on every resume. It refreshes server data, routes a pending notification payload,
        // clears it, and then acts on flags in SecurePreferences. Later section switches override
        // earlier ones: with both show_tab and a search key set, the screen ends on All Jobs.
        super.onResume()

        // -1 means no section was requested. The extra is removed from the intent once read, so the
        // section is selected only on the first resume.
        arrayOf(
            intent.getIntExtra("switchFragment", -1),

        ).filter { it != -1 }.forEach { switchSection(it) }
        intent.removeExtra("switchFragment")

        // Each of the three requests is sent only while a presenter exists. Each callback wraps
        // that presenter.
        presenter?.let {
            // The NotificationService singleton is created if absent before the list is requested.
            if (NotificationService.instance == null) {
                NotificationService.instance = NotificationService()
            }
            val callback = NotificationListCallback(it)
            val request = ApiRequest.Builder(UrlBuilder.URL_NOTIFICATION_LIST.url())
            request.requiresAuth = true
            request.onSuccess = ResponseListener(callback, 5)
            request.onError = ErrorDispatcher(callback, 10)
            ApiClient.execute(request.build(), false)
        }

        presenter?.let {
            DocumentService.Companion.getInstance()
            val callback = DocumentsWithCommentCallback(it)
            val request = ApiRequest.Builder(UrlBuilder.URL_STUDENT_DOCUMENTS_WITH_COMMENT.url())
            request.requiresAuth = true
            request.onSuccess = SuccessDispatcher(callback, 2)
            request.onError = FailureListener(callback, 5)
            ApiClient.execute(request.build(), false)
        }

        presenter?.let {
            // The SettingsService singleton is created if absent before the fetch.
            if (SettingsService.instance == null) {
                SettingsService.instance = SettingsService()
            }
            SettingsService.fetch(SettingsCallback(it))
        }

        val prefs = SecurePreferences.getInstance(this, "com.torlator.csmandroid")

        // Routes a notification payload. extra_data must be empty, "[]" or a JSON object: both of
        // the first two give an empty object, and any other non-object text makes JSONObject
        // throw. A module value not listed below falls to the last branch.
        if(arguments.containsKey("module")) {
            val module = arguments.getString("module")
            val data = arguments.getString("extra_data", "")
            val extraJson = if(data.isNotEmpty() && data != "[]") JSONObject(data) else JSONObject()
            when(module) {
                "agents" -> {
                    // Stores a saved search for the All Jobs section. The stored key makes the
                    // check near the end of onResume switch to section 2.
                    val search = SavedSearch(arguments.getString("module_id", ""))
                    val title = arguments.getString("label", "")
                    // Removes at most one quote from each end: "\"Nurses\"" becomes Nurses.
                    search.fallbackText = title.removePrefix("\"").removeSuffix("\"")

                    prefs.preferences.edit(commit = true) {
                        putString("saved_search_from_notification", SecurePreferences.encrypt(Gson().toJson(search)))
                    }
                }
                "job_recommendation" -> {
                    binding.bottomNav.selectedItemId = R.id.discover
                    switchFragment(discoverFragment)
                }
                "reps_offline" -> {
                    val eventJson = JsonReader(extraJson)
                    val eventId = eventJson.getString("event")
                    val employerId = eventJson.getString("registrationId")
                    // The employer's id is dropped from the offline-rep notification ids. Events
                    // is selected first, so it lies beneath the fair screen on return.
                    CSMFirebaseMessagingService.offlineRepNotificationIds.remove(employerId)
                    switchSection(3)
                    prefs.preferences.edit(commit = true) {
                        putString("emp_offline_id", SecurePreferences.encrypt(employerId))
                    }
                    val intent = Intent(this, VirtualFairActivity::class.java)
                    intent.putExtra("event_id", eventId)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                "rep_is_online" -> {
                    val eventJson = JsonReader(extraJson)
                    val employerId = eventJson.getString("employerId")
                    val intent = Intent(this, VirtualFairActivity::class.java)
                    val eventId = eventJson.getString("event")
                    // The module id and the employer id are stored under two separate keys before
                    // the fair screen opens.
                    CSMFirebaseMessagingService.employerNotificationIds.remove(employerId)
                    switchSection(3)
                    prefs.preferences.edit(commit = true) {
                        putString("favorite_employer_online", SecurePreferences.encrypt(arguments.getString("module_id")))
                    }

                    prefs.preferences.edit(commit = true) {
                        putString("favorite_employer_online_id", SecurePreferences.encrypt(employerId))
                    }
                    intent.putExtra("event_id", eventId)
                    intent.putExtra("employerId", employerId)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

                }
                "rep_concluded_chat" -> {
                    (CSMFirebaseMessagingService.concludedChatNotificationIds as MutableMap<String?, Any?>)
                        .remove(arguments.getString("module_id"))
                    switchSection(3)
                    // The event value may be any JSON type. A string or null is used as is. Any
                    // other type fails the cast and is caught: a Boolean becomes "" and anything
                    // else its text, so 42 becomes "42".
                    val eventValue = JsonReader.JsonAccess.optObjectValue(extraJson, "event", "")
                    val eventId = try {
                        eventValue as String?
                    } catch (e: ClassCastException) {
                        if (eventValue is Boolean) "" else eventValue.toString()
                    }
                    prefs.preferences.edit(commit = true) {
                        putString("chat_end_id", SecurePreferences.encrypt(arguments.getString("module_id")))
                    }
                    val intent = Intent(this, VirtualFairActivity::class.java)
                    intent.putExtra("event_id", eventId)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                "jobs" -> {
                    // Branches on the object_class prefix. interview classes open the job detail.
                    // Other classes, except saved_jobs, that carry both employer keys store the
                    // employer, which later switches to All Jobs. Every remaining case stores
                    // show_tab, which later switches to Home.
                    if(arguments.getString("object_class", "").startsWith("interview")) {
                        val jobPhaseIntent = Intent(this, JobDetailActivity::class.java)
                        jobPhaseIntent.putExtra("job_id", arguments.getString("module_id"))
                        startActivity(jobPhaseIntent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    } else if(!arguments.getString("object_class", "").startsWith("saved_jobs") && extraJson.has("employer_name") && extraJson.has("employer_id")) {
                        val employerJson = JsonReader(extraJson)
                        prefs.preferences.edit(commit = true) {
                            putString("search_from_notification_emp_name", SecurePreferences.encrypt(employerJson.getString("employer_name")))
                        }
                        prefs.preferences.edit(commit = true) {
                            putString("search_from_notification_emp_id", SecurePreferences.encrypt(employerJson.getString("employer_id")))
                        }
                    } else {
                        prefs.preferences.edit(commit = true) {
                            putString("show_tab", SecurePreferences.encrypt(1.toString()))
                        }
                    }
                }
                "event" -> {
                    // Events is selected first, then one screen opens. Follow-ups open the
                    // reach-out screen. Virtual events set the virtual_fair_begins flag and open
                    // the fair. Events whose attendee is "student" open the student fair info. All
                    // others open the event detail.
                    switchSection(3)

                    val eventJson = extraJson
                    val eventObj = JsonReader(eventJson)
                    if(eventObj.getBoolean("isFollowUpNotification", false)) {
                        val intent = Intent(this, ReachOutActivity::class.java)
                        intent.putExtra("reachout_notification_id", eventObj.getString("id"))
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    } else if (eventObj.getBoolean("isVirtual", false)) {
                        prefs.preferences.edit(commit = true) {
                            putString("virtual_fair_begins", SecurePreferences.encrypt(true.toString()))
                        }
                        val intent = Intent(this, VirtualFairActivity::class.java)
                        intent.putExtra("event_id", arguments.getString("module_id"))
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    } else if (eventObj.getString("attendee") == "student") {
                        val intent = Intent(this, StudentFairInfoActivity::class.java)
                        intent.putExtra("student_fair_event_id", arguments.getString("module_id"))
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    } else {
                        val intent = Intent(this, EventDetailActivity::class.java)
                        intent.putExtra("event_id", arguments.getString("module_id"))
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }

                "presentations" -> {
                    // Same detail screen as events, marked with the info_session event class.
                    val intent = Intent(this, EventDetailActivity::class.java)
                    intent.putExtra("event_id", arguments.getString("module_id"))
                    intent.putExtra("event_class", "info_session")
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }

                "announcement" -> {
                    // The notification's own id is passed along, defaulting to "". This screen
                    // slides in from the top, unlike the others.
                    val eventJson = JsonReader(extraJson)
                    val annId = eventJson.getString("annId")
                    val annTitle = eventJson.getString("title")
                    val annIntent = Intent(this, AnnouncementActivity::class.java)
                    annIntent.putExtra("annId", annId)
                    annIntent.putExtra("annTitle", annTitle)
                    annIntent.putExtra("notification_id", arguments.getString("id", ""))
                    startActivity(annIntent)
                    overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top)
                }
                "upcoming_vcf" -> {
                    // Same as the virtual branch of "event", but always treated as virtual.
                    switchSection(3)
                    prefs.preferences.edit(commit = true) {
                        putString("virtual_fair_begins", SecurePreferences.encrypt(true.toString()))
                    }

                    val intent = Intent(this, VirtualFairActivity::class.java)
                    intent.putExtra("event_id", arguments.getString("module_id"))
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                "documents" -> {
                    // Without a module_id, this notification opens nothing.
                    if (arguments.containsKey("module_id")) {
                        Firebase.analytics.logEvent("VisitDocDetailFromNotification") { param("value", 1L) }
                        val jobPhaseIntent = Intent(this, DocumentDetailActivity::class.java).apply {
                            putExtra("document_id", arguments.getString("module_id"))
                        }
                        startActivity(jobPhaseIntent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }

                "workshops" -> {
                    // Same detail screen as events, marked with the workshop event class.
                    val intent = Intent(this, EventDetailActivity::class.java)
                    intent.putExtra("event_id", arguments.getString("module_id"))
                    intent.putExtra("event_class", "workshop")
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                "rep_started_chat" -> {
                    (CSMFirebaseMessagingService.startedChatNotificationIds as MutableMap<String?, Any?>)
                        .remove(arguments.getString("module_id"))
                    switchSection(3)
                    // Same value coercion as in rep_concluded_chat. Here the module id is stored
                    // under ready_to_chat_id.
                    val eventValue = JsonReader.JsonAccess.optObjectValue(extraJson, "event", "")
                    val eventId = try {
                        eventValue as String?
                    } catch (e: ClassCastException) {
                        if (eventValue is Boolean) "" else eventValue.toString()
                    }
                    prefs.preferences.edit(commit = true) {
                        putString("ready_to_chat_id", SecurePreferences.encrypt(arguments.getString("module_id")))
                    }
                    val intent = Intent(this, VirtualFairActivity::class.java)
                    intent.putExtra("event_id", eventId)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                "ocr-interviews" -> {
                    // More is selected, then the interviews list opens in a web view on the
                    // current host with a matching help link.
                    switchSection(5)
                    val url = "https://" + CSMApplication.currentHost + "/sso/students/mobile-jwt/jwt-passthru.php?s=interviews&mode=list"
                    val webviewIntent = Intent(this, WebviewActivity::class.java).apply {
                        putExtra("arg_title", getString(R.string.on_campus_interviews))
                        putExtra("arg_init_url", url)
                        putExtra("arg_help_url", "https://${CSMApplication.currentHost}/utils/help.php?sy=students&se=interviews")
                    }

                    startActivity(webviewIntent)
                }
                "jobapplicationready",
                "jobresumes" -> {
                    // Without a module_id, these two modules open nothing.
                    if (arguments.containsKey("module_id")) {
                        if (arguments.getString("object_class", "").startsWith("exp_learning")) {
                            val host = CSMApplication.currentHost
                            // The url value is coerced like the event value above and appended as
                            // the query. A Boolean value leaves the URL ending in "?".
                            val urlValue = JsonReader.JsonAccess.optObjectValue(extraJson, "url", "")
                            val query = try {
                                urlValue as String?
                            } catch (e: ClassCastException) {
                                if (urlValue is Boolean) "" else urlValue.toString()
                            }
                            val url = "https://" + host + "/sso/students/mobile-jwt/jwt-passthru.php?" + query
                            val webviewIntent = Intent(this, WebviewActivity::class.java).apply {
                                putExtra("arg_init_url", url)
                            }
                            startActivity(webviewIntent)
                        } else {
                            Firebase.analytics.logEvent("VisitJobDetailFromNotification") { param("value", 1L) }
                            val jobIntent = Intent(this, JobDetailActivity::class.java)
                            jobIntent.putExtra("job_id", arguments.getString("module_id"))
                            startActivity(jobIntent)
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        }
                    }
                }
                else -> {
                    // Only acts when a url key is present. Its value is appended unchanged as the
                    // query to the passthrough URL.
                    if (arguments.containsKey("url")) {
                        switchSection(5)
                        val url = "https://" + CSMApplication.currentHost + "/sso/students/mobile-jwt/jwt-passthru.php?" + arguments.getString("url")
                        val webviewIntent = Intent(this, WebviewActivity::class.java).apply {
                            putExtra("arg_init_url", url)
                        }
                        startActivity(webviewIntent)
                    }
                }
            }
        }

        // A payload with an id is marked read whatever its module. The flags passed are whether an
        // employer_activity key is present, whether the module is announcement, and true.
        if(arguments.containsKey("id")) {
            val moduleName = arguments.getString("module")
            if (NotificationService.instance == null) {
                NotificationService.instance = NotificationService()
            }
            NotificationService.markNotificationRead(NotificationReadCallback(), arguments.getString("id", ""), arguments.containsKey("employer_activity"), moduleName == "announcement", true)
        }

        // Clearing the payload keys stops the next resume from routing the same notification
        // again. current_section_id is kept.
        arguments.remove("url")
        arguments.remove("module")
        arguments.remove("module_id")
        arguments.remove("employer_activity")
        arguments.remove("label")
        arguments.remove("object_class")
        arguments.remove("id")
        arguments.remove("extra_data")

        // Reset to false on every resume.
        CSMApplication.locationEnabled = false

        if(prefs.contains("track_url")) {
                // Tracking needs a presenter, but the key is removed either way, so each stored
                // URL gets one attempt.
                if(presenter != null) {
                    val trackUrl = prefs.getString("track_url", "")
                    if (StudentService.instance == null) {
                        StudentService.instance = StudentService()
                    }
                    StudentService.track(trackUrl)
                }
                prefs.preferences.edit(commit = true) {
                    remove("track_url")
                }
        }

        // The key is removed before the activity starts, so a stored job opens only once.
        if(prefs.contains("show_job_detail") && prefs.getString("show_job_detail", "")?.isNotEmpty()!!) {
            val intent = Intent(this, JobDetailActivity::class.java)
            intent.putExtra("job_id", prefs.getString("show_job_detail", ""))
            prefs.preferences.edit(commit = true) {
                remove("show_job_detail")
            }
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // This method reads show_tab but does not remove it, so it switches to Home on each resume
        // while the key exists.
        if(prefs.contains("show_tab")) {
            switchSection(1)
        }
        // Any of these four keys moves to All Jobs. Both notification branches above can write two
        // of them.
        if(prefs.contains("saved_search_from_notification") || prefs.contains("search_from_web") || prefs.contains("search_from_agent_id") || prefs.contains("search_from_notification_emp_id")) {
            switchSection(2)
        }


        // Any of these deep-link keys moves to Events. They are only read here.
        if(
            prefs.contains("cf_overview_deep_link")
            || prefs.contains("workshop_detail_deep_link")
            || prefs.contains("info_session_detail_deep_link")
            || prefs.contains("events_upcoming_deep_link")
            || prefs.contains("cf_employers_deep_link")
            || prefs.contains("cf_chats_deep_link")
        ) {
            switchSection(3)
        }

        // The key is removed before the web view starts, so each stored link opens once.
        if (prefs.contains("slide_in_link")) {
            val url = Utils.buildSsoLink(prefs.getString("slide_in_link", ""))

            prefs.preferences.edit(commit = true) {
                remove("slide_in_link")
            }

            val webviewIntent = Intent(this, WebviewActivity::class.java).apply {
                putExtra("arg_init_url", url)
            }
            startActivity(webviewIntent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Maps 1 to Home, 2 to All Jobs, 3 to Events, 4 to Discover and 5 to More. Any other number
     * does nothing. Setting selectedItemId goes through the bar's selection listener registered in
     * onCreate. The following switchFragment call swaps nothing when that fragment is already
     * current.
     */
    fun switchSection(section: Int) {
        when (section) {
            1 -> {
                binding.bottomNav.selectedItemId = R.id.home
                switchFragment(homeFragment)
            }
            2 -> {
                Firebase.analytics.logEvent("VisitAllJobs") { param("value", 1L) }
                binding.bottomNav.selectedItemId = R.id.all_jobs
                switchFragment(allJobsFragment)
            }
            3 -> {
                Firebase.analytics.logEvent("VisitEvents") { param("value", 1L) }
                binding.bottomNav.selectedItemId = R.id.events
                switchFragment(eventsFragment)
            }
            4 -> {
                Firebase.analytics.logEvent("VisitDiscover") { param("value", 1L) }
                binding.bottomNav.selectedItemId = R.id.discover
                switchFragment(discoverFragment)
            }
            5 -> {
                Firebase.analytics.logEvent("VisitMoreMenu") { param("value", 1L) }
                binding.bottomNav.selectedItemId = R.id.more
                switchFragment(moreFragment)
            }
        }
    }

    companion object {
        /** The section shown when none is requested: Discover, in switchSection's numbering. */
        const val DEFAULT_SECTION = 4
    }
}
