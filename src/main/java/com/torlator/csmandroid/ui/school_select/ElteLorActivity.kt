package com.torlator.csmandroid.ui.school_select

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.binding.ElteLorBinding
import app.click2.ActionClickListener
import app.documents.conversion.ResponseDispatcher
import app.eltelor.ui.ElteLorView
import app.eltelor.ui.LocationResultHandler
import app.eltelor.ui.SchoolListAdapter
import app.eltelor.ui.SoftKeyboardHider
import app.employer.ui.ClickRouter
import app.events.filter.RefreshRunnable
import app.jobs.MultiCallback
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.login.WebLoginActivity
import app.account.Account
import schools.School
import prefs.PreferenceStore
import schools.AffiliatedSchoolLoader
import java.util.Locale

/**
 * School select: lists the directory's schools, filters them by the search text and sorts them by
 * distance once a location is known. Picking a school stores it as the school info and opens the
 * login; the trailing "not listed" row opens the future client screen.
 */
class ElteLorActivity : PresenterActivity<ElteLorPresenter, ElteLorView, ElteLorBinding>(ElteLorBinding::inflate), ElteLorView {

    lateinit var adapter: SchoolListAdapter

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SchoolListAdapter(this, this)
        binding.schoolList.layoutManager = LinearLayoutManager(this)
        binding.schoolList.adapter = adapter
        binding.schoolList.setOnTouchListener(SoftKeyboardHider(this))
        binding.searchInput.doAfterTextChanged { text ->
            presenter?.let {
                it.query = text?.toString()?.lowercase(Locale.getDefault()) ?: ""
                showSchools(it.filterSchools())
            }
        }
        binding.swipeRefresh.setOnRefreshListener { presenter?.loadSchools(true) }
        binding.notListedButton.setOnClickListener(ActionClickListener(this, 5))

        // The back button is offered only when the caller left a screen to return to.
        binding.backButton.visibility = if (arguments.getBoolean("back_btn_enabled", false)) View.VISIBLE else View.GONE
        binding.backButton.setOnClickListener(ClickRouter(this, 5))

        if (arguments.getBoolean("use_location_now", hasLocationPermission()) && hasLocationPermission()) {
            requestLastLocation()
        }

        // Set by the entry screen when a deep link named a host that has no school.
        val prefs = PreferenceStore.getInstance(this, "com.torlator.csmandroid")
        if (prefs.getString("show_no_school_from_deeplink", "") == "1") {
            prefs.preferences.edit().remove("show_no_school_from_deeplink").commit()
            AlertDialog.Builder(this)
                .setMessage(R.string.school_select_no_school_from_link)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onStart() {
        super.onStart()
        val presenter = presenter ?: return
        if (presenter.schools.isEmpty()) {
            setRefreshing(true)
            presenter.loadSchools(false)
        } else {
            showSchools(presenter.filterSchools())
        }
    }

    override fun createPresenterFactory(): PresenterFactory<ElteLorPresenter> {
        // One loader is shared; it keeps the last school list it parsed.
        if (AffiliatedSchoolLoader.instance == null) {
            AffiliatedSchoolLoader.instance = AffiliatedSchoolLoader()
        }
        return ElteLorPresenter.Factory(AffiliatedSchoolLoader.instance)
    }

    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * The last known location is used when there is one; otherwise LocationResultHandler asks for
     * a current one.
     */
    @SuppressLint("MissingPermission")
    fun requestLastLocation() {
        val task = LocationServices.getFusedLocationProviderClient(this).lastLocation
        task.addOnSuccessListener(MultiCallback(LocationResultHandler(this), DEFAULT_FLAG))
        task.addOnFailureListener(ResponseDispatcher(this, DEFAULT_FLAG))
    }

    /**
     * Asks once for a fresh location. Without permission, or when none can be had, the schools
     * stay unsorted.
     */
    @SuppressLint("MissingPermission")
    fun requestCurrentLocation() {
        if (!hasLocationPermission()) {
            return
        }
        LocationServices.getFusedLocationProviderClient(this)
            .getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
            .addOnSuccessListener { location ->
                if (location != null) {
                    LocationResultHandler(this).invoke(location)
                }
            }
    }

    /**
     * A null school is the trailing "not listed" row.
     */
    fun onSchoolSelected(school: School?) {
        if (school == null) {
            ActionClickListener(this, 5).onClick(null)
            return
        }
        val account = Account(school.url)
        account.schoolName = school.name
        account.logoUrl = school.logoUrl
        account.primaryColor = school.primaryColor
        // Account.webLogin is the native-login flag (Account.join: useNativeLogin = webLogin); a
        // school that signs in on the web keeps its sign-in page as the token (webLoginUrl).
        account.webLogin = !school.webLogin
        account.token = school.loginUrl
        // Stores school_info and switches the host to the school's url.
        (application as CSMApplication).applySchoolInfo(account)
        val login = if (!account.webLogin && account.token.isNotEmpty()) {
            Intent(this, WebLoginActivity::class.java)
        } else {
            Intent(this, LoginActivity::class.java)
        }
        // A login screen already below this one is replaced rather than stacked.
        login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(login)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    fun closeSelection() {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun showSchools(schools: List<*>) {
        adapter.items = ArrayList(schools.filterIsInstance<School>())
        adapter.notifyDataSetChanged()
        binding.emptyView.visibility = if (schools.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showError(error: ApiClient.ErrorType) {
        setRefreshing(false)
        Toast.makeText(this, R.string.school_select_load_error, Toast.LENGTH_LONG).show()
        binding.emptyView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onLoadComplete() {
        setRefreshing(false)
    }

    /**
     * Puts the query back into the search field, for instance after the screen was recreated. The
     * query is held lower-cased, so the text as typed stays when it differs only in case.
     */
    override fun highlightQuery(query: String) {
        if (!binding.searchInput.text.toString().equals(query, ignoreCase = true)) {
            binding.searchInput.setText(query)
        }
        binding.searchInput.setSelection(binding.searchInput.text.length)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.post(RefreshRunnable(this, refreshing, 1))
    }
}
