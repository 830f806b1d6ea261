/*
 * Lets the user pick a location, either by typing (suggestions are fetched only when the school's
 * country is "US") or from lists the presenter supplies, and returns the choice in intent extras
 * with RESULT_OK before finishing. The presenter (LocationSearchViewModel) holds searchParams and
 * locations, and refreshResults and updateRecentList copy them into the ResultsAdapter's lists.
 * onStart wires the list and installs a single text watcher that drives the adapter's mode and the
 * suggestion requests. A location permission request with code 1 links onLoadMore to
 * onRequestPermissionsResult.
 */
package com.torlator.csmandroid.ui.location_search

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.jobs2.AddressList
import app.jobs2.JobRequests
import app.jobs2.LocationQuery
import jobs.AgentModel as SearchFilterState
import app.jobs3.ResultsAdapter
import app.jobs3.SearchItemListener
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import app.ui.location.LocationAutocompleteCallback
import app.ui.location.LocationEditorActionListener
import app.ui.location.LocationSearchListener
import app.ui.location.LocationSearchView
import com.torlator.csmandroid.CSMApplication
import app.binding.ActivityLocationSearchBinding

class LocationSearchActivity :
    PresenterActivity<LocationSearchViewModel, LocationSearchView, ActivityLocationSearchBinding>(
        ActivityLocationSearchBinding::inflate
    ), SearchItemListener, LocationSearchView {

    companion object {
        const val NO_RESULT = 0
    }

    /**
     * Rebuilt on every text change as an Address2 whose first field is the typed text and whose
     * other seven fields are empty strings; it becomes null when the input is empty.
     */
    var pendingSearch: AddressList.Address2? = null
    /**
     * Filled from the application's savedLocation in onCreate, but only when that value is
     * non-null.
     */
    var selectedLocation: AddressList.Address2? = null

    val resultAdapter = ResultsAdapter(this)

    private var searchWatcher: TextWatcher? = null

    /**
     * Sends the same extra keys as onFilterSelected, with city, zip, lat and lon as empty strings,
     * so the receiver can read either result the same way; query!! throws on null.
     */
    override fun onJobClicked(query: LocationQuery?) {
        intent.putExtra("location_search_text", query!!.value)
        intent.putExtra("location_search_city", "")
        intent.putExtra("location_search_state", query.region)
        intent.putExtra("location_zip_text", "")
        intent.putExtra("location_lat", "")
        intent.putExtra("location_lon", "")
        intent.putExtra("location_layer", query.layer)
        intent.putExtra("location_data", query.data)
        // The result reuses the intent that launched this activity, so any extras it already
        // carried are returned along with these.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onOnsiteToggled() {

    }

    /**
     * If coarse location is granted, it asks the application for the last location right away;
     * otherwise it requests coarse and fine together with request code 1, and
     * onRequestPermissionsResult resumes the lookup.
     */
    override fun onLoadMore() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val app: CSMApplication = application as CSMApplication
            app.requestLastLocation(LocationSearchListener(this))
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 1
            )
        }
    }

    override fun onSearchKeyword(s: String) {

    }

    /**
     * Both adapter lists are cleared before refilling, so a null searchParams leaves them empty.
     * For example, names go into historyItems and addresses into savedSearches.
     */
    override fun refreshResults() {
        val searchParams : AddressList? = presenter?.searchParams
        val suggestions = resultAdapter.historyItems
        suggestions.clear()

        val searchPlaces = resultAdapter.savedSearches
        searchPlaces.clear()
        if (null != searchParams) {
            suggestions.addAll(searchParams.names)
            searchPlaces.addAll(searchParams.addresses)

        }
        resultAdapter.notifyDataSetChanged()
        resultAdapter.notifyDataSetChanged()
    }

    /**
     * address!! throws on null; unlike onJobClicked, this fills every extra from the chosen
     * address.
     */
    override fun onFilterSelected(address: AddressList.Address2?) {
        intent.putExtra("location_search_text", address!!.label)
        intent.putExtra("location_search_city", address.city)
        intent.putExtra("location_search_state", address.state)
        intent.putExtra("location_zip_text", address.zipCode)
        intent.putExtra("location_lat", address.latitude)
        intent.putExtra("location_lon", address.longitude)
        intent.putExtra("location_layer", address.layer)
        intent.putExtra("location_data", address.data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    /**
     * Sets the toolbar with an up arrow and an empty title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar?.setTitle("")
        }
        binding.resultsList.setVisibility(View.VISIBLE)
        if ((application as CSMApplication).savedLocation != null) {
            selectedLocation = (application as CSMApplication).savedLocation
        }
        resultAdapter.showBadges = false
    }

    override fun createPresenterFactory(): PresenterFactory<LocationSearchViewModel> {
        return LocationSearchViewModel.Factory(JobRequests.Holder.get())
    }

    /**
     * Up returns RESULT_CANCELED, and super is still called afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, which is coarse location, the first entry in the
        // array requested in onLoadMore; an empty result array is skipped.
        if (requestCode == 1 && grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val app: CSMApplication = application as CSMApplication
            app.requestLastLocation(LocationSearchListener(this))
        }
    }

    /**
     * This runs each time the activity becomes visible, so the adapter and watcher are attached
     * again on every start.
     */
    override fun onStart() {
        super.onStart()
        binding.resultsList.setLayoutManager(LinearLayoutManager(this))
        binding.resultsList.setAdapter(resultAdapter)
        binding.resultsList.setVisibility(View.VISIBLE)
        resultAdapter.mode = 1
        // Removing the earlier watcher stops a restart from stacking another one, which would make
        // each keystroke fire the suggestion request more than once.
        searchWatcher?.let { binding.searchInput.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {

                pendingSearch =
                    AddressList.Address2(editable.toString(), "", "", "", "", "", "", "")
                // Empty text returns the adapter to mode 1 and hides the message. Non-empty text
                // requests suggestions only when the school country is "US"; for any other
                // country, only pendingSearch changes.
                if (editable.toString().length == 0) {
                    pendingSearch = null
                    resultAdapter.mode = 1
                    resultAdapter.notifyDataSetChanged()
                    binding.messageText.setVisibility(View.GONE)
                } else if (CSMApplication.getSchoolInfo(this@LocationSearchActivity)?.country == "US") {
                    // Mode 0 is used while suggestions are shown, and the callback hands the
                    // results to the presenter.
                    resultAdapter.mode = 0
                    val viewModel = presenter
                    if (viewModel != null) {
                        val query = editable.toString()
                        JobRequests.suggestLocations(
                            LocationAutocompleteCallback(viewModel), query
                        )
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }
        }
        searchWatcher = watcher
        binding.searchInput.addTextChangedListener(watcher)
        binding.searchInput.setOnEditorActionListener(
            LocationEditorActionListener(this)
        )
    }

    /**
     * Switches the adapter to mode 0, replaces its suggestions with presenter.locations (left
     * empty when null), and turns the footer off.
     */
    override fun updateRecentList() {
        resultAdapter.mode = 0
        val locations = presenter?.locations
        val results = resultAdapter.suggestions
        results.clear()
        resultAdapter.hasFooter = false
        if (null != locations) {
            results.addAll(locations)
        }
        resultAdapter.notifyDataSetChanged()
        binding.resultsList.setVisibility(View.VISIBLE)
    }

    override fun onSearchSelected(filterState: SearchFilterState?) {
    }
}
