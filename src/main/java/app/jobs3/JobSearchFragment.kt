/*
 * Runs a job list screen with a search mode layered on top of it. Searches are driven by fields
 * (keywords, location, distance, filterQuery, filterJson, agentId) filled from typed text, the
 * filter screen's result, saved or recent searches, location suggestions, or preference flags set
 * by other screens, and every search is handed to presenter.loadSearchPage. The presenter answers
 * through the JobSearchView callbacks, which swap the result list, empty views, error view and
 * suggestion list. Swiping a row toggles its favorite or dismissed flag locally and sends the
 * change through JobRequests. Several methods use the lateinit menu items, so they only work once
 * onCreateOptionsMenu has run.
 */
package app.jobs3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.job_filter.JobFilterActivity
import com.torlator.csmandroid.ui.main.MainActivity
import app.analytics.AnalyticsHolder
import app.api.ApiClient
import app.binding.JobSearchBinding
import app.ellezo.ui.ClickDispatcher
import app.ellezo.ui.ClickHandler
import app.ellezo.employerlist.ActionClickListener
import app.ellezo.employerlist.NavClickListener
import app.jobs2.AddressList
import jobs.AgentModel
import app.jobs2.JobRequests
import app.jobs2.LocationQuery
import app.json.AppSettings
import app.json.JsonWrapper
import app.listeners.SearchClickListener
import app.login.listeners.FocusHandler
import app.login.listeners.ImeActionListener
import app.login.listeners.PasswordFocusHandler
import app.mvp.PresenterFactory
import app.mvp.PresenterFragment
import prefs.PreferenceStore
import app.filter.FilterJobLoader as SettingsLoader
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the presenter's view, as the item listener for both adapters and as the pull-to-refresh
 * listener. The binding is nullable but most methods dereference it with !!, so they must only run
 * while the view exists.
 */
class JobSearchFragment :
  PresenterFragment<JobSearchPresenter, JobSearchView, JobSearchBinding>(JobSearchBinding::inflate),
  JobSearchView,
  SearchItemListener,
  SwipeRefreshLayout.OnRefreshListener {

  /**
   * Holds the job result rows; setJobs(null, 0) in hideResultViews empties it.
   */
  private val jobAdapter = JobAdapter(this)
  /**
   * Feeds suggestionList: saved searches (results), location suggestions, history items and the
   * remote/onsite/hybrid tags (filterTags); its mode is set to 1 for an empty location field and
   * to 0 while suggestions are fetched.
   */
  val pickAdapter = ResultsAdapter(this)
  /**
   * Assigned in onCreateOptionsMenu; runSearch, exitSearch and onSearchSaved use it without
   * checking, while consumePendingSearch tests isInitialized first.
   */
  lateinit var searchItem: MenuItem
  lateinit var filterItem: MenuItem
  /**
   * Keeps onError from refilling the error view on repeated failures; onPageLoaded resets it.
   */
  private var errorShown = false
  /**
   * Decides whether the filter icon is drawn filled and tinted, and whether onFilterClicked sends
   * filter_json to the filter screen.
   */
  private var filtersActive = false
  /**
   * Null means no location limit. It is set from the filter screen's result, a tapped suggestion,
   * a recent location, a saved search, a web query or the typed text.
   */
  var location: AddressList.Address2? = null
  /**
   * Only assigned here, from the application's saved location when the search fields open.
   */
  var lastLocation: AddressList.Address2? = null
  /**
   * JSON object string mirroring the active filters, "{}" when there are none; buildPicksSummary,
   * onActivityResult and onOnsiteToggled read keys from it.
   */
  var filterJson = "{}"
  /**
   * True from the moment the search fields open until exitSearch leaves search; the location text
   * watcher only acts while it is true.
   */
  var basicSearchMode = false
  /**
   * Id of the saved search being shown; any edit in the keyword or location field clears it.
   */
  private var agentId = ""
  var keywords = ""
  /**
   * Query fragment appended to the search request, built from "&filters%5Bname%5D=value" pieces;
   * empty means no extra filters.
   */
  private var filterQuery = ""
  /**
   * Search radius, reset to 25 whenever search is left or a location is removed.
   */
  var distance = 25
  /**
   * Set just before a programmatic setText so the location watcher does not replace location with
   * bare text or fetch suggestions; only onPageLoaded clears it.
   */
  private var ignoreTextChange = false

  /** True while the search fields or a search's results are showing; back then leaves the search. */
  val isFilterOpen: Boolean
    get() = basicSearchMode

  fun closeFilter() {
    exitSearch()
  }

  fun refreshJobs() {
    onRefresh()
  }

  /**
   * Works in two steps. While a search's summary is showing, it returns to the editing fields and
   * reloads the saved and recent lists. Otherwise it leaves search, resets every search field to
   * its default and reloads the plain list. So the first back press from results reopens the
   * fields, and the second leaves search.
   */
  fun exitSearch() {
    if (binding!!.searchSummary.visibility == View.VISIBLE) {
      filterItem.isVisible = true
      binding!!.searchSummary.visibility = View.GONE
      binding!!.actionBanner.visibility = View.GONE
      binding!!.suggestionList.visibility = View.VISIBLE
      binding!!.locationLayout.visibility = View.VISIBLE
      binding!!.keywordLayout.visibility = View.VISIBLE
      // Focus is forced and the keyboard requested so the user can edit the keywords straight
      // away.
      binding!!.keywordInput.requestFocus()
      val context = binding!!.keywordInput.context

      binding!!.keywordInput.apply {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, 0)
      }

      // Old results are cleared before the suggestion list is refilled, so no stale rows show
      // under it.
      hideResultViews()
      // false asks for a fresh list; the suggestion scroll listener passes true only when the
      // footer is reached.
      presenter?.loadSavedSearches(requireContext(), false)
      presenter?.let { JobRequests.loadRecentSearches(FilterOptionsCallback(it)) }
    } else {
      AnalyticsHolder.get().logEvent("job_search_cancel", Bundle().apply { putLong("value", 1L) })
      // When another screen set back_to_discover, the flag is cleared and the activity switches
      // section instead, leaving this fragment's search state untouched.
      if (PreferenceStore.get(requireContext(), "com.torlator.csmandroid").getBoolean("back_to_discover", false)) {
        PreferenceStore.get(requireContext(), "com.torlator.csmandroid").prefs.edit().apply {
          remove("back_to_discover")
          commit()
        }
        (activity as MainActivity).switchSection(4)
        return
      }
      // The reset below matches the defaults the fields start with, so the request that follows
      // carries no filters.
      basicSearchMode = false
      filterItem.isVisible = true
      (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
      setRefreshing(true)
      searchItem.isVisible = true
      binding!!.headerLayout.visibility = View.VISIBLE
      binding!!.keywordLayout.visibility = View.GONE
      binding!!.keywordInput.text.clear()
      binding!!.locationLayout.visibility = View.GONE
      binding!!.locationInput.text.clear()
      binding!!.actionBanner.visibility = View.GONE
      location = null
      pickAdapter.filterTags.clear()
      agentId = ""
      keywords = ""
      distance = 25
      filterJson = "{}"
      filterQuery = ""
      filtersActive = false
      filterItem.setIcon(R.drawable.ic_outline_filter_24px)
      binding!!.suggestionList.visibility = View.GONE
      binding!!.jobList.isEnabled = true
      // false marks a first-page load; the job list scroll listener passes true to fetch the next
      // page.
      presenter?.loadSearchPage(
          false,
          keywords,
          distance,
          location,
          filterQuery,
          arguments!!.getString("sort_order", ""),
          agentId
        )
    }
  }

  /**
   * Applies a saved search when one is given, or the current fields when it is null, then builds
   * the summary line, switches to results mode and asks for the first page. With null, a banner is
   * shown whose click goes to SearchClickListener with action 9.
   */
  fun runSearch(search: AgentModel?) {
    AnalyticsHolder.get().logEvent("job_search_submit", Bundle().apply { putLong("value", 1L) })

    if (search != null) {
      binding!!.actionBanner.visibility = View.GONE
      agentId = search.agentId
      keywords = search.keywordQuery
      distance = search.pageSize
      location = search.category
      filterJson = search.filtersJson
      filterQuery = search.toQueryString()
      // A saved search counts as filtered when it has a query string or reports other filters.
      if (filterQuery.isNotEmpty() || search.hasOtherFilters) {
        filtersActive = true
        filterItem.setIcon(R.drawable.ic_filter_24px)
        filterItem.icon?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppSettings.primaryColor, BlendModeCompat.SRC_IN)
          )
      }
      binding!!.actionBanner.setOnClickListener(null)
    } else {
      binding!!.actionBanner.visibility = View.VISIBLE
      binding!!.actionBannerText.text = getString(R.string.rst_clear)
      binding!!.actionBannerText.setTextColor(AppSettings.primaryColor)
      binding!!.actionBannerIcon.visibility = View.GONE
      binding!!.actionBanner.setOnClickListener(SearchClickListener(this, 9))
    }
    if (location != null) {
      AnalyticsHolder.get().logEvent("job_search_activate_location", Bundle().apply { putLong("value", 1L) })
    }
    filterItem.isVisible = true
    // The summary joins keywords, the labels of known tags and the location text with " | ".
    // Example: keywords "nurse", tags ["remote", "hybrid"] and location "Austin" give "nurse |
    // <remote label> | <hybrid label> | Austin". Unknown tags add nothing.
    var filters = if (keywords.isNotEmpty()) keywords else ""
    if (pickAdapter.filterTags.isNotEmpty()) {
      filtersActive = true
      for (pick in pickAdapter.filterTags) {
        val label = when (pick) {
          "remote" -> getString(R.string.filter_pick_remote)
          "onsite" -> getString(R.string.filter_pick_onsite)
          "hybrid" -> getString(R.string.filter_pick_hybrid)
          else -> ""
        }
        if (label.isNotEmpty()) {
          filters = if (filters.isEmpty()) label else "$filters | $label"
        }
      }
    }
    val address = location
    if (address != null && address.text.isNotEmpty()) {
      if (filters.isEmpty()) {
        filters = address.text
      } else {
        filters += " | " + address.text
      }
    }
    binding!!.searchSummary.text = filters
    binding!!.searchSummary.visibility = View.VISIBLE
    binding!!.saveSearchButton.setOnClickListener(app.click2.ActionClickListener(this, 9))
    // With no filters and nothing to summarize there is nothing to search. The summary is hidden
    // first, so exitSearch takes its reset branch.
    if (!filtersActive && binding!!.searchSummary.text.isEmpty()) {
      binding!!.searchSummary.visibility = View.GONE
      exitSearch()
      return
    }
    if (filtersActive) {
      filterItem.setIcon(R.drawable.ic_filter_24px)
      filterItem.icon?.setColorFilter(
          BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppSettings.primaryColor, BlendModeCompat.SRC_IN)
        )
    } else {
      filterItem.setIcon(R.drawable.ic_outline_filter_24px)
    }
    basicSearchMode = true
    searchItem.isVisible = false
    binding!!.headerLayout.visibility = View.GONE
    (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    hideResultViews()
    binding!!.suggestionList.visibility = View.VISIBLE

    // The summary can only be empty here when filters are active; it then falls back to the saved
    // search's fallbackText or the picks summary.
    if (binding!!.searchSummary.text.isEmpty()) {
      if (search != null) {
        binding!!.searchSummary.text = search.fallbackText
      } else {
        binding!!.searchSummary.text = buildPicksSummary()
      }
    }
    binding!!.keywordLayout.visibility = View.GONE
    binding!!.locationLayout.visibility = View.GONE
    // When nothing has focus, a new View stands in so there is a view to read a window token from
    // when hiding the keyboard.
    val acti = requireActivity()
    val view = if (acti.currentFocus == null) View(acti) else acti.currentFocus
    val inputManager = acti.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(view!!.windowToken, 0)
    setRefreshing(true)
    presenter?.loadSearchPage(
        false,
        keywords,
        distance,
        location,
        filterQuery,
        arguments!!.getString("sort_order", ""),
        agentId
      )
    // Focus moves off the text fields so they stop taking input while results load.
    binding!!.swipeRefresh.requestFocus()
  }

  override fun createPresenterFactory(): PresenterFactory<JobSearchPresenter> {
    // The presenter is built around the shared JobRequests instance.
    return JobSearchPresenter.JobSearchPresenterFactory(JobRequests.getInstance())
  }

  // Handles searches requested from other screens through the stored preferences.
  fun consumePendingSearch(): Boolean {
    // Checks pending requests in a fixed order: search and filter flags from discover, a saved
    // search from a notification, an employer from a notification, an agent id, then a web query.
    // It returns false only when none is pending, and returns true even when a discover flag is
    // left in place because the menu items are not yet initialized. The flag then stays set, and
    // the call from onCreateOptionsMenu handles it.
    val pref = PreferenceStore.get(requireContext(), "com.torlator.csmandroid")
    val sharedPrefs = pref.prefs
    if (pref.getBoolean("show_search_from_discover", false)) {
      if (this::searchItem.isInitialized) {
        onOptionsItemSelected(searchItem)
        sharedPrefs.edit().apply {
          remove("show_search_from_discover")
          commit()
        }
        return true
      }
    } else {
      if (!pref.getBoolean("show_filter_from_discover", false)) {
        if (pref.contains("saved_search_from_notification")) {
          // The stored value is a Gson-serialized AgentModel.
          val savedSearch = Gson().fromJson(
              pref.getString("saved_search_from_notification", ""),
              AgentModel::class.java
            )
          if (savedSearch != null) {
            applyAgentFilter(savedSearch.fallbackText, savedSearch.agentId)
          }
          // The key is removed whether or not a search could be read from it, so a bad value is
          // not retried.
          sharedPrefs.edit().apply {
            remove("saved_search_from_notification")
            commit()
          }
          return true
        }
        // Both keys must be present. Example: id "42" and name "Acme" give filterJson
        // {"job_emp":"42","job_emp_name":"Acme"} and filterQuery
        // "&job_emp_use_ids=1&filters[job_emp]=42".
        if (pref.contains("search_from_notification_emp_id") && pref.contains("search_from_notification_emp_name")) {
          val employerId = pref.getString("search_from_notification_emp_id", "")
          val employerName = pref.getString("search_from_notification_emp_name", "")
          if (employerId.isNotEmpty() && employerName.isNotEmpty()) {
            // Set before the fields are cleared so the location watcher leaves location alone.
            ignoreTextChange = true
            binding!!.keywordInput.setText("")
            binding!!.locationInput.setText("")
            binding!!.actionBanner.visibility = View.GONE
            agentId = ""
            keywords = ""
            distance = 25
            location = null
            val jSONObject = JSONObject()
            jSONObject.put("job_emp", employerId)
            jSONObject.put("job_emp_name", employerName)
            filterJson = jSONObject.toString()
            filterQuery = "&job_emp_use_ids=1&filters[job_emp]=$employerId"
            filtersActive = true
            // This path can run from onHiddenChanged before the menu exists, so each menu item is
            // checked first.
            if (this::filterItem.isInitialized) {
              filterItem.setIcon(R.drawable.ic_filter_24px)
              filterItem.icon?.setColorFilter(
                  BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppSettings.primaryColor, BlendModeCompat.SRC_IN)
                )
            }
            binding!!.actionBanner.setOnClickListener(null)
            basicSearchMode = true
            (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            if (this::filterItem.isInitialized) {
              filterItem.isVisible = true
            }
            if (this::searchItem.isInitialized) {
              searchItem.isVisible = false
            }
            binding!!.keywordLayout.visibility = View.GONE
            binding!!.locationLayout.visibility = View.GONE
            binding!!.headerLayout.visibility = View.GONE
            binding!!.searchSummary.visibility = View.VISIBLE
            // Summary text is a formatted string resource with the employer name as its argument.
            binding!!.searchSummary.text = resources.getString(2131886675, employerName)
            val acti = requireActivity()
            val view = if (acti.currentFocus == null) View(acti) else acti.currentFocus
            val inputManager = acti.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view!!.windowToken, 0)
            setRefreshing(true)
            presenter?.loadSearchPage(
                false,
                keywords,
                distance,
                location,
                filterQuery,
                arguments!!.getString("sort_order", ""),
                agentId
              )
            binding!!.swipeRefresh.requestFocus()
          }
          // Both keys are removed even when a value was empty and no search ran.
          sharedPrefs.edit().apply {
            remove("search_from_notification_emp_id")
            commit()
          }
          sharedPrefs.edit().apply {
            remove("search_from_notification_emp_name")
            commit()
          }
          return true
        }
        // Saved search by id only; the label is empty, so applyAgentFilter clears the summary
        // text.
        if (pref.contains("search_from_agent_id")) {
          val id = pref.getString("search_from_agent_id", "")
          if (id.isNotEmpty()) {
            applyAgentFilter("", id)
          }
          sharedPrefs.edit().apply {
            remove("search_from_agent_id")
            commit()
          }
          return true
        }
        // The key is removed before parsing so the query is used only once.
        if (pref.contains("search_from_web")) {
          val query = pref.getString("search_from_web", "")
          sharedPrefs.edit().apply {
            remove("search_from_web")
            commit()
          }
          if (query.isNotEmpty()) {
            basicSearchMode = true
            val decoded = Uri.decode(query)
            filterQuery = ""
            val jSONObject = JSONObject()
            var locationText = ""
            var layer = ""
            var locationData = ""
            // Splits the decoded query on "&" and each part at its first "=". Parts without "="
            // are skipped. Example:
            // "keywords=nurse&location_keywords=Austin&distance=50&job_type=1,2" sets the keyword
            // field to "nurse", the location text to "Austin" and distance to 50. It also builds
            // filterQuery "&filters%5Bjob_type%5D=1,2" and filterJson {"job_type":["1","2"]}.
            for (param in decoded.split("&")) {
              val index = param.indexOf("=")
              if (index != -1) {
                when (param.substring(0, index)) {
                  "location_keywords_value" -> locationData = param.substring(index + 1)
                  "layer" -> layer = param.substring(index + 1)
                  "distance" -> distance = param.substring(index + 1).toIntOrNull() ?: distance
                  "location_keywords" -> {
                    locationText = param.substring(index + 1)
                    binding!!.locationInput.setText(locationText)
                  }
                  "keywords" -> binding!!.keywordInput.setText(param.substring(index + 1))
                  else -> {
                    val name = param.substring(0, index)
                    val value = param.substring(index + 1)
                    // Any other parameter becomes a filter: appended to filterQuery and mirrored
                    // in the JSON, where comma-separated values turn into arrays.
                    filterQuery = "$filterQuery&filters%5B$name%5D=$value"
                    if (value.contains(",")) {
                      val array = JSONArray()
                      for (item in value.split(",")) {
                        array.put(item)
                      }
                      jSONObject.put(name, array)
                    } else {
                      jSONObject.put(name, value)
                    }
                  }
                }
              }
            }
            filterJson = jSONObject.toString()
            // Only extra filter parameters tint the icon; keywords, distance and location alone do
            // not.
            if (filterQuery.isNotEmpty()) {
              filtersActive = true
              filterItem.setIcon(R.drawable.ic_filter_24px)
              filterItem.icon?.setColorFilter(
                  BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppSettings.primaryColor, BlendModeCompat.SRC_IN)
                )
            }
            // A location is built only when location_keywords supplied text; layer and
            // location_keywords_value become its layer and data.
            if (locationText.isNotEmpty()) {
              location = AddressList.Address2(locationText, "", "", "", "", "", layer, locationData)
            }
            runSearch(null)
            return true
          }
        }
        // Nothing pending; onHiddenChanged then refreshes the list itself.
        return false
      }
      // Opens the filter screen only once the menu exists; otherwise the flag stays for a later
      // call.
      if (this::filterItem.isInitialized) {
        onOptionsItemSelected(filterItem)
        sharedPrefs.edit().apply {
          remove("show_filter_from_discover")
          commit()
        }
      }
    }
    return true
  }

  /**
   * Disables and empties the job list and hides the empty and error views, so only the suggestion
   * list or the fields remain visible.
   */
  fun hideResultViews() {
    binding!!.jobList.isEnabled = false
    jobAdapter.setJobs(null, 0)
    binding!!.emptyView.visibility = View.GONE
    binding!!.emptyHint.visibility = View.GONE
    binding!!.errorView.visibility = View.GONE
  }

  override fun onCreate(saved: Bundle?) {
    super.onCreate(saved)
    // Without this, onCreateOptionsMenu never runs, the lateinit menu items are never set, and
    // pending requests are not consumed there.
    setHasOptionsMenu(true)
  }

  /**
   * Handles the filter screen opened in onFilterClicked with request 1. On success it rebuilds all
   * search state from the returned extras and runs a search; other results are ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      filterQuery = ""
      agentId = ""
      filtersActive = false
      basicSearchMode = false

      // The sort order lives in the state bundle (arguments), so every search and the saved instance state carry
      // it.
      if (data != null && data.hasExtra("sort_order")) {
        arguments!!.putString("sort_order", data.getStringExtra("sort_order"))
      } else {
        arguments!!.remove("sort_order")
      }
      // filterString and filter_json come together; when they are missing, filters reset to "{}".
      if (data?.hasExtra("filterString")!!) {
        filterQuery = data.getStringExtra("filterString")!!
        filterJson = data.getStringExtra("filter_json")!!
        filtersActive = true
      } else {
        filterJson = "{}"
        filtersActive = false
      }
      // Tags are rebuilt from the symp_remote_onsite entry. Non-string values use toString,
      // booleans become "", and empty values are dropped. Example: ["remote", true, ""] yields
      // ["remote"].
      pickAdapter.filterTags = ArrayList()
      if (JSONObject(filterJson).has("symp_remote_onsite")) {
        val jsonWrapper = JsonWrapper.wrap(JsonWrapper.optValue(JSONObject(filterJson), "symp_remote_onsite", ""))
        if (!jsonWrapper.isEmpty()) {
          val values = (0 until jsonWrapper.length()).map { index ->
            val value = jsonWrapper.get(index)
            try {
              value as String
            } catch (e: ClassCastException) {
              if (value is Boolean) "" else value.toString()
            }
          }
          for (value in values.filter { it.isNotEmpty() }) {
            pickAdapter.filterTags.add(value)
          }
        }
      }
      // A returned location needs all eight location extras, and a chosen location counts as an
      // active filter. Without one, distance resets to 25 and the field is cleared.
      if (data.hasExtra("location_search_text")) {
        ignoreTextChange = true
        binding!!.locationInput.setText(data.getStringExtra("location_search_text")!!)
        location = AddressList.Address2(
            data.getStringExtra("location_search_text")!!,
            data.getStringExtra("location_search_city")!!,
            data.getStringExtra("location_search_state")!!,
            data.getStringExtra("location_zip_text")!!,
            data.getStringExtra("location_lat")!!,
            data.getStringExtra("location_lon")!!,
            data.getStringExtra("location_layer")!!,
            data.getStringExtra("location_data")!!
          )
        distance = data.getIntExtra("location_filter_distance", 25)
        filtersActive = true
      } else {
        distance = 25
        binding!!.locationInput.setText("")
        location = null
      }
      runSearch(null)
    }
  }

  /**
   * Counts each known "*_text" key in filterJson (exclude_applied_jobs adds a fixed label) and
   * lists only the first two, joined with "; ". The rest are reported as " & N <more>". Example:
   * remote, exclude-applied, major and industry keys give "<rmt>: X; <new only> & 2 <more>",
   * because count is 4 and filterCount is 2.
   */
  fun buildPicksSummary(): String {
    // filterJson is parsed again for every check, so it must hold a valid JSON object or this
    // throws.
    val filters = JsonWrapper(JSONObject(filterJson))
    var picks = ""
    var count: Int
    var filterCount: Int
    if (JSONObject(filterJson).has("remote_onsite_picks_text")) {
      picks = "" + getString(R.string.filter_loc_rmt) + ": " + filters.getString("remote_onsite_picks_text")
      count = 1
      filterCount = 1
    } else {
      count = 0
      filterCount = 0
    }
    if (JSONObject(filterJson).has("exclude_applied_jobs")) {
      count++
      if (filterCount < 2) {
        if (filterCount != 0) {
          picks += "; "
        }
        picks += getString(R.string.filter_just_fornew)
        filterCount++
      }
    }
    if (JSONObject(filterJson).has("ocr_pick_text")) {
      count++
      if (filterCount < 2) {
        if (filterCount != 0) {
          picks += "; "
        }
        picks += filters.getString("ocr_pick_text")
        filterCount++
      }
    }
    if (JSONObject(filterJson).has("major_picks_text")) {
      count++
      if (filterCount < 2) {
        if (filterCount != 0) {
          picks += "; "
        }
        picks += getString(R.string.fld_major) + ": " + filters.getString("major_picks_text")
        filterCount++
      }
    }
    if (JSONObject(filterJson).has("class_level_picks_text")) {
      count++
      if (filterCount < 2) {
        if (filterCount != 0) {
          picks += "; "
        }
        picks += getString(R.string.fld_class_level) + ": " + filters.getString("class_level_picks_text")
        filterCount++
      }
    }
    if (JSONObject(filterJson).has("industry_picks_text")) {
      count++
      if (filterCount < 2) {
        if (filterCount != 0) {
          picks += "; "
        }
        picks += getString(R.string.fld_industry) + ": " + filters.getString("industry_picks_text")
        filterCount++
      }
    }
    if (JSONObject(filterJson).has("job_type_picks_text")) {
      count++
      if (filterCount < 2) {
        if (filterCount != 0) {
          picks += "; "
        }
        picks += getString(R.string.fld_job_typ) + ": " + filters.getString("job_type_picks_text")
        filterCount++
      }
    }
    if (JSONObject(filterJson).has("job_function_picks_text")) {
      count++
      if (filterCount < 2) {
        if (filterCount != 0) {
          picks += "; "
        }
        picks += getString(R.string.fld_job_fnc) + ": " + filters.getString("job_function_picks_text")
        filterCount++
      }
    }
    if (JSONObject(filterJson).has("work_authorization_picks_text")) {
      count++
      if (filterCount < 2) {
        if (filterCount != 0) {
          picks += "; "
        }
        picks += getString(R.string.fld_work_auth) + ": " + filters.getString("work_authorization_picks_text")
        filterCount++
      }
    }
    // diff is the number of filters counted but left out of the text.
    val diff = count - filterCount
    if (diff > 0) {
      return picks + " & " + diff + " " + getString(R.string.filter_more)
    }
    return picks
  }

  /**
   * A tapped location suggestion becomes the location, with its state, layer and data but no city,
   * zip or coordinates, and a search runs at once.
   */
  override fun onJobClicked(suggestion: LocationQuery) {
    // Keeps the watcher from replacing this structured location with bare text.
    ignoreTextChange = true
    binding!!.locationInput.setText(suggestion.text)
    location = AddressList.Address2(suggestion.text, "", suggestion.state, "", "", "", suggestion.layer, suggestion.data)
    AnalyticsHolder.get().logEvent("JobSearchFromSuggest", Bundle().apply { putLong("value", 1L) })
    runSearch(null)
  }

  /**
   * Recreates the menu items and restores their icon and visibility from the current state. It
   * then checks pending requests, because the discover flags need the menu items.
   */
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.fragment_job_search, menu)
    searchItem = menu.findItem(R.id.action_search)
    filterItem = menu.findItem(R.id.action_filter)
    if (filtersActive) {
      filterItem.setIcon(R.drawable.ic_filter_24px)
      filterItem.icon?.setColorFilter(
          BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppSettings.primaryColor, BlendModeCompat.SRC_IN)
        )
    } else {
      filterItem.setIcon(R.drawable.ic_outline_filter_24px)
    }
    if (basicSearchMode) {
      searchItem.isVisible = false
      // During search the filter item shows only while results are shown, not while the fields are
      // being edited.
      filterItem.isVisible = binding!!.searchSummary.visibility == View.VISIBLE
    }
    consumePendingSearch()
  }

  /**
   * Home hides the keyboard and steps back through exitSearch, filter opens the filter screen, and
   * search opens the editing fields. It always returns false, and consumePendingSearch calls it
   * directly with the menu items.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      val acti = requireActivity()
      val view = if (acti.currentFocus == null) View(acti) else acti.currentFocus
      val inputManager = acti.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputManager.hideSoftInputFromWindow(view!!.windowToken, 0)
      exitSearch()
    }
    if (item.itemId == R.id.action_filter) {
      filterItem.isVisible = true
      onFilterClicked()
    }
    if (item.itemId == R.id.action_search) {
      AnalyticsHolder.get().setCurrentScreen(requireActivity(), "Job Search - Basic", null)
      basicSearchMode = true
      item.isVisible = false
      filterItem.isVisible = false
      binding!!.headerLayout.visibility = View.GONE
      binding!!.locationLayout.visibility = View.VISIBLE
      if ((activity?.application as CSMApplication).savedLocation != null) {
        lastLocation = (activity?.application as CSMApplication).savedLocation
      }
      binding!!.keywordLayout.visibility = View.VISIBLE
      binding!!.keywordInput.requestFocus()
      val context = binding!!.keywordInput.context

      binding!!.keywordInput.apply {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, 0)
      }

      (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
      hideResultViews()
      binding!!.suggestionList.visibility = View.VISIBLE
      // The saved and recent lists are reloaded each time the fields open.
      presenter?.loadSavedSearches(requireContext(), false)
      presenter?.let { JobRequests.loadRecentSearches(FilterOptionsCallback(it)) }
    }
    return false
  }

  /** Opens JobFilterActivity with the current filters, sort order and location (request 1). */
  fun onFilterClicked() {
    val analytics = AnalyticsHolder.get()
    val bundle = Bundle()
    bundle.putLong("value", 1L)
    analytics.logEvent("VisitJobFilter", bundle)
    AnalyticsHolder.get().setCurrentScreen(requireActivity(), "Job Search - Advanced", null)
    val intent = Intent(activity, JobFilterActivity::class.java)
    // The current filters go along only when active; the location extras use the same keys that
    // onActivityResult reads back.
    if (filtersActive) {
      intent.putExtra("filter_json", filterJson)
    }
    if (arguments!!.containsKey("sort_order")) {
      intent.putExtra("sort_order", arguments!!.getString("sort_order"))
    }
    val location = location
    if (location != null) {
      intent.putExtra("location_search_text", location.text)
      intent.putExtra("location_search_city", location.city)
      intent.putExtra("location_search_state", location.state)
      intent.putExtra("location_zip_text", location.zip)
      intent.putExtra("location_lat", location.lat)
      intent.putExtra("location_lon", location.lon)
      intent.putExtra("location_layer", location.layer)
      intent.putExtra("location_data", location.data)
      intent.putExtra("location_filter_distance", distance)
    }
    startActivityForResult(intent, 1)
    activity?.overridePendingTransition(2130771974, 2130771977)
  }

  /**
   * Reloads the current search so rows that were toggled locally in onSwiped get fresh values,
   * then reports the failure.
   */
  override fun onToggleFailed() {
    onRefresh()
    Snackbar.make(binding!!.jobList, getString(R.string.agnt_tog_err), Snackbar.LENGTH_LONG).show()
  }

  /**
   * A tapped saved search fills both fields and is applied through runSearch.
   */
  override fun onSearchSelected(savedSearchItem: AgentModel) {
    ignoreTextChange = true
    binding!!.keywordInput.setText(savedSearchItem.keywordQuery)
    binding!!.locationInput.setText(savedSearchItem.category?.text)
    AnalyticsHolder.get().logEvent("JobSearchFromSaved", Bundle().apply { putLong("value", 1L) })
    runSearch(savedSearchItem)
  }

  /**
   * A tapped recent location becomes the location exactly as stored.
   */
  override fun onFilterSelected(recentLocation: AddressList.Address2) {
    ignoreTextChange = true
    binding!!.locationInput.setText(recentLocation.text)
    location = recentLocation
    AnalyticsHolder.get().logEvent("JobSearchFromRecent", Bundle().apply { putLong("value", 1L) })
    runSearch(null)
  }

  /**
   * Keeps filterQuery and filterJson in line with pickAdapter.filterTags without running a search.
   * Tags are joined with "%2C", and the existing symp_remote_onsite segment, up to the next "&",
   * is replaced, appended or removed. Example: tags [remote, hybrid] with no segment append
   * "&filters%5Bsymp_remote_onsite%5D=remote%2Chybrid"; no tags remove the segment.
   */
  override fun onOnsiteToggled() {
    var filterText = ""
    var i = 0
    for (historyItem in pickAdapter.filterTags) {
      if (i != 0) {
        filterText += "%2C"
      }
      filterText += historyItem
      i = 1
    }

    val substring = if (filterQuery.contains("&filters%5Bsymp_remote_onsite%5D=")) {
      filterQuery.substringAfter("&filters%5Bsymp_remote_onsite%5D=").substringBefore("&")
    } else {
      ""
    }

    filterQuery = if (filterText.isNotEmpty()) {
      if (substring.isNotEmpty()) {
        filterQuery.replace("&filters%5Bsymp_remote_onsite%5D=$substring", "&filters%5Bsymp_remote_onsite%5D=$filterText")
      } else {
        "$filterQuery&filters%5Bsymp_remote_onsite%5D=$filterText"
      }
    } else {
      if (substring.isNotEmpty()) {
        filterQuery.replace("&filters%5Bsymp_remote_onsite%5D=$substring", "")
      } else {
        filterQuery
      }
    }
    // In the JSON the tags are stored as an array and the key is dropped when there are none.
    val jSONObject = JSONObject(filterJson)
    jSONObject.remove("symp_remote_onsite")
    if (pickAdapter.filterTags.isNotEmpty()) {
      jSONObject.put("symp_remote_onsite", JSONArray(pickAdapter.filterTags))
    }
    filterJson = jSONObject.toString()
  }

  /**
   * Replaces the saved-search rows with the presenter's list. A footer is shown when fewer were
   * loaded than savedResultCode, for example 10 of 25, which lets the scroll listener fetch more.
   * An empty list becomes one placeholder AgentModel("").
   */
  override fun onSavedListLoaded() {
    val list = presenter?.savedResults
    val integer = presenter?.savedResultCode
    pickAdapter.results.clear()
    pickAdapter.hasFooter = false
    if (list != null && list.isNotEmpty()) {
      for (savedSearchItem: AgentModel in list) {
        pickAdapter.results.add(savedSearchItem)
      }
      if (integer != null && list.size < integer) {
        pickAdapter.hasFooter = true
      }
    } else {
      pickAdapter.results.add(AgentModel(""))
    }
    pickAdapter.notifyDataSetChanged()
  }

  /**
   * Applies a change recorded in the application's currentJob, matching a row whose jobId equals
   * its key; with duplicates the last match wins. A note becomes the qualification, and when
   * isSelected is true the favorite flag takes isExpanded. Only the adapter's selectedPosition is
   * redrawn, and currentJob is cleared so the change is applied once.
   */
  override fun onResume() {
    super.onResume()
    if ((activity as MainActivity).currentFragment is JobSearchFragment) {
      val save = CSMApplication.currentJob
      if (save != null) {
        val jobs = jobAdapter.jobs
        var pos = -1
        for ((p, job) in jobs.withIndex()) {
          if (job.jobId == save.key) {
            pos = p
          }
        }
        if (pos != -1) {
          if (save.note.isNotEmpty()) {
            jobs[pos].qualification.set(save.note)
          }
          if (save.isSelected) {
            jobs[pos].favorite.set(save.isExpanded)
          }
          val selected = jobAdapter.selectedPosition
          if (selected != -1) {
            jobAdapter.notifyItemChanged(selected)
          }
        }
        CSMApplication.currentJob = null
      }
    }
  }

  override fun onSaveInstanceState(saved: Bundle) {
    // Saves the state bundle (arguments), which holds the sort order, and the job list's scroll state, which
    // onViewStateRestored reads back.
    saved.putAll(arguments!!)
    saved.putParcelable(
        "alljobfragment.recycler.layout",
        binding!!.jobList.layoutManager?.onSaveInstanceState()
      )
  }

  /**
   * Applies a just-saved search like runSearch does, but keeps the current agentId when the saved
   * one is empty. When the summary is empty, it is set to "keywords | location", to either part
   * alone, or to the picks summary. Example: no keywords and location "Austin" give "Austin".
   */
  override fun onSearchSaved(savedSearchItem: AgentModel) {
    binding!!.actionBanner.visibility = View.GONE
    binding!!.actionBanner.setOnClickListener(null)
    ignoreTextChange = true
    binding!!.keywordInput.setText(savedSearchItem.keywordQuery)
    binding!!.locationInput.setText(savedSearchItem.category?.text)
    if (savedSearchItem.agentId.isNotEmpty()) {
      agentId = savedSearchItem.agentId
    }
    keywords = savedSearchItem.keywordQuery
    distance = savedSearchItem.pageSize
    location = savedSearchItem.category
    filterJson = savedSearchItem.filtersJson
    filterQuery = savedSearchItem.toQueryString()
    if (filterQuery.isNotEmpty() || savedSearchItem.hasOtherFilters) {
      filtersActive = true
      filterItem.setIcon(R.drawable.ic_filter_24px)
      filterItem.icon?.setColorFilter(
          BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppSettings.primaryColor, BlendModeCompat.SRC_IN)
        )
    }
    basicSearchMode = true
    (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    filterItem.isVisible = true
    searchItem.isVisible = false
    binding!!.keywordLayout.visibility = View.GONE
    binding!!.locationLayout.visibility = View.GONE
    binding!!.headerLayout.visibility = View.GONE
    binding!!.searchSummary.visibility = View.VISIBLE
    if (binding!!.searchSummary.text.isEmpty()) {
      binding!!.searchSummary.text = when {
        location == null -> keywords
        keywords.isEmpty() -> location?.text
        else -> keywords + " | " + location?.text
      }
      if (binding!!.searchSummary.text.isEmpty()) {
        binding!!.searchSummary.text = buildPicksSummary()
      }
    }
    val acti = requireActivity()
    val view = if (acti.currentFocus == null) View(acti) else acti.currentFocus
    val inputManager = acti.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(view!!.windowToken, 0)
    setRefreshing(true)
    presenter?.loadSearchPage(
        false,
        keywords,
        distance,
        location,
        filterQuery,
        arguments!!.getString("sort_order", ""),
        agentId
      )
    binding!!.swipeRefresh.requestFocus()
  }

  /**
   * Location suggestions for the typed text replace the previous ones.
   */
  override fun onRecommendedLoaded() {
    val recommended = presenter?.recommendedJobs
    pickAdapter.suggestions.clear()
    pickAdapter.hasFooter = false
    if (recommended != null) {
      for (suggestion: LocationQuery in recommended) {
        pickAdapter.suggestions.add(suggestion)
      }
    }
    pickAdapter.notifyDataSetChanged()
  }

  /**
   * Recent search names and addresses replace the history lists.
   */
  override fun onFilterLoaded() {
    val recent = presenter?.filterOptions
    pickAdapter.historyItems.clear()
    pickAdapter.savedSearches.clear()
    if (recent != null) {
      pickAdapter.historyItems.addAll(recent.names)
      pickAdapter.savedSearches.addAll(recent.addresses)
    }
    pickAdapter.notifyDataSetChanged()
  }

  /**
   * When shown again, the toolbar is reattached; a pending request takes priority, otherwise the
   * list reloads.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    if (!hidden) {
      (activity as MainActivity).setSupportActionBar(binding!!.toolbar)
      if (!consumePendingSearch()) {
        onRefresh()
      }
    }
  }

  /**
   * Fills the keyword field and moves the cursor to the end of the location field.
   */
  override fun onSearchKeyword(s: String) {
    binding!!.keywordInput.setText(s)
    binding!!.locationInput.requestFocus()
    binding!!.locationInput.setSelection(binding!!.locationInput.text.length)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.jobList.layoutManager = LinearLayoutManager(requireContext())
    binding!!.suggestionList.layoutManager = LinearLayoutManager(requireContext())
    // One divider, built from the job list's orientation, is shared by both lists.
    val dividerDecoration = DividerDecoration(
        binding!!.jobList.context,
        (binding!!.jobList.layoutManager as LinearLayoutManager).orientation
      )
    binding!!.jobList.addItemDecoration(dividerDecoration)
    binding!!.suggestionList.addItemDecoration(dividerDecoration)
  }

  /**
   * Restores the job list's scroll position saved by onSaveInstanceState.
   */
  override fun onViewStateRestored(saved: Bundle?) {
    super.onViewStateRestored(saved)
    if (saved != null) {
      val state = saved.getParcelable<Parcelable>("alljobfragment.recycler.layout")
      binding!!.jobList.layoutManager?.onRestoreInstanceState(state)
    }
  }

  /**
   * Wires both lists and inputs once, since the null-adapter check skips this on later starts, and
   * only when this is the activity's current fragment.
   */
  override fun onStart() {
    super.onStart()
    AnalyticsHolder.get().setCurrentScreen(requireActivity(), "Jobs List", JobSearchFragment::class.java.simpleName)
    if ((activity as MainActivity).currentFragment == this) {
      if (binding!!.jobList.adapter == null) {
        binding!!.jobList.adapter = jobAdapter
        binding!!.jobList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
          override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            val lastVisible = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // Loads the next page (true) when the footer is shown and the last item has been
            // reached.
            if (jobAdapter.showFooter && lastVisible >= jobAdapter.itemCount - 1) {
              presenter?.loadSearchPage(
                  true,
                  keywords,
                  distance,
                  location,
                  filterQuery,
                  arguments!!.getString("sort_order", ""),
                  agentId
                )
            }
            val firstVisible = (view.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            // Pull-to-refresh is enabled only while the first row is fully visible; -1, when no
            // row is fully visible, leaves the setting unchanged.
            if (firstVisible != -1) {
              binding!!.swipeRefresh.isEnabled = firstVisible == 0
            }
          }
        })
        // Rows swipe left or right; dragging is off.
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
          // Draws the swipe background and its icon behind the job row.
          override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
          ) {
            // The row moves at most one fifth of its width. Example: with a width of 1000, dX -600
            // is clamped to -200.
            var offset = dX
            // The footer and stale positions draw nothing and get offset 0, so they do not move.
            if (viewHolder !is JobAdapter.FooterViewHolder &&
              viewHolder.adapterPosition < jobAdapter.jobs.size && viewHolder.adapterPosition != -1
            ) {
              val job = jobAdapter.jobs[(viewHolder as JobAdapter.JobViewHolder).adapterPosition]
              val paint = Paint()
              paint.style = Paint.Style.FILL
              var bitmap: Bitmap? = null
              val itemView = viewHolder.itemView
              // The icon depends on direction and state: dismissed or not for a left swipe,
              // favorited or not for a right swipe.
              val drawableId = if (offset < 0f) {
                if (job.notInterested.get()) 2131231127 else 2131230998
              } else {
                if (job.favorite.get()) 2131230994 else 2131231137
              }
              val drawable = ContextCompat.getDrawable(activity!!, drawableId)
              if (drawable != null) {
                // Non-bitmap drawables are drawn into a bitmap at their intrinsic size.
                bitmap = if (drawable is BitmapDrawable) {
                  drawable.bitmap
                } else {
                  Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888).also {
                    val canvas = Canvas(it)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                  }
                }
              }
              if (offset < 0f) {
                if (offset < (itemView.left - itemView.right) / 5f) {
                  offset = (itemView.left - itemView.right) / 5f
                }
                paint.color = ContextCompat.getColor(recyclerView.context, 2131099655)
                c.drawRect(itemView.right + offset, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), paint)
                if (bitmap != null) {
                  // The icon is centred one tenth of the row width in from the right edge and
                  // centred vertically. Example: right 1000, width 1000 and a 48 px icon give left
                  // = 1000 - 100 - 24 = 876.
                  val left = itemView.right - (itemView.right - itemView.left) / 10f - bitmap.width / 2f
                  val top = itemView.top.toFloat()
                  c.drawBitmap(bitmap, left, (itemView.bottom.toFloat() - itemView.top - bitmap.height) / 2 + top, paint)
                }
              } else {
                if (offset > (itemView.right - itemView.left) / 5f) {
                  offset = (itemView.right - itemView.left) / 5f
                }
                paint.color = ContextCompat.getColor(recyclerView.context, 2131100958)
                c.drawRect(itemView.left - offset, itemView.top.toFloat(), offset, itemView.bottom.toFloat(), paint)
                if (bitmap != null) {
                  // On a right swipe the icon sits one tenth of the row width in from the left.
                  val left = (itemView.right - itemView.left) / 10f - bitmap.width / 2f
                  val top = itemView.top.toFloat()
                  c.drawBitmap(bitmap, left, (itemView.bottom.toFloat() - itemView.top - bitmap.height) / 2 + top, paint)
                }
              }
            } else {
              offset = 0f
            }
            super.onChildDraw(c, recyclerView, viewHolder, offset, dY, actionState, isCurrentlyActive)
          }

          override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
          ): Boolean {
            return false
          }

          // Swiping left toggles the dismissal, swiping right toggles the favorite.
          override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            if (viewHolder is JobAdapter.FooterViewHolder) {
              return
            }
            if (viewHolder.adapterPosition == -1) {
              return
            }
            val holder = viewHolder as JobAdapter.JobViewHolder
            val job = jobAdapter.jobs[holder.adapterPosition]
            val dismissed = job.notInterested
            val favorite = job.favorite
            val jobId = job.jobId
            // A right swipe toggles the favorite, and favoriting also clears a local dismissal. A
            // left swipe undoes a dismissal, or dismisses, clears the favorite, bumps the counter
            // and sends the request.
            if (direction != ItemTouchHelper.LEFT) {
              if (direction == ItemTouchHelper.RIGHT) {
                if (favorite.get()) {
                  favorite.set(false)
                  unfavoriteJob(jobId)
                } else {
                  if (dismissed.get()) {
                    dismissed.set(false)
                  }
                  favorite.set(true)
                  favoriteJob(jobId)
                }
              }
            } else if (dismissed.get()) {
              dismissed.set(false)
              undoDismissJob(jobId)
            } else {
              dismissed.set(true)
              favorite.set(false)
              // The dismiss counter is read as an int and written back through
              // PreferenceStore.encode, as in favoriteJob.
              val prefs = PreferenceStore.get(requireContext(), "com.torlator.csmandroid")
              val count = prefs.getInt("dismiss_job_count", 0) + 1
              prefs.prefs.edit().apply {
                putString("dismiss_job_count", PreferenceStore.encode(count.toString()))
                commit()
              }
              AnalyticsHolder.get().setUserProperty("num_job_dismisses", count.toString())
              presenter?.let { JobRequests.setJobDismissed(AgentSubscribeCallback(jobId, it), jobId, false) }
            }
            // Gives a 50 ms vibration, using VibrationEffect on API 26 and above.
            val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= 26) {
              vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
              vibrator.vibrate(50L)
            }
            // ItemTouchHelper leaves a swiped row off screen until the adapter reports it changed,
            // so this brings the row back.
            jobAdapter.notifyItemChanged(holder.adapterPosition)
          }
        })
        touchHelper.attachToRecyclerView(binding!!.jobList)
        binding!!.suggestionList.adapter = pickAdapter
        binding!!.suggestionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
          override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            val lastVisible = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // Loads more saved searches once the footer is reached.
            if (pickAdapter.hasFooter && lastVisible >= pickAdapter.itemCount - 1) {
              presenter?.loadSavedSearches(activity!!, true)
            }
          }

          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scrolling down hides the keyboard.
            if (dy > 0) {
              val acti = activity!!
              val view = if (acti.currentFocus == null) View(acti) else acti.currentFocus
              val inputManager = acti.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
              inputManager.hideSoftInputFromWindow(view!!.windowToken, 0)
            }
          }
        })
        binding!!.swipeRefresh.isEnabled = true
        binding!!.swipeRefresh.setOnRefreshListener(this)
        // Runs on every change, including programmatic setText, so keywords always follow the
        // field and any saved search id is dropped.
        binding!!.keywordInput.addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(s: Editable?) {
            keywords = s.toString()
            agentId = ""
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        )
        binding!!.keywordInput.onFocusChangeListener = FocusHandler(
            this,
            1
          )
        binding!!.locationInput.addTextChangedListener(object : TextWatcher {
          // Clears agentId on every change. Typed text becomes a bare location only while in
          // search mode and not during a programmatic setText. Empty text clears location and
          // switches to mode 1; other text fetches suggestions only for US users.
          override fun afterTextChanged(s: Editable?) {
            agentId = ""
            if (basicSearchMode && !ignoreTextChange) {
              location = AddressList.Address2(s.toString(), "", "", "", "", "", "", "")
              when (s.toString().length) {
                0 -> {
                  location = null
                  pickAdapter.mode = 1
                  pickAdapter.notifyDataSetChanged()
                }
                else -> {
                  if (CSMApplication.AppUtils.getUserPrefs(activity!!)?.country == "US") {
                    pickAdapter.mode = 0
                    presenter?.let {
                      JobRequests.suggestLocations(
                          RecommendedJobsCallback(it),
                          s.toString()
                        )
                    }
                  }
                }
              }
            }
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        )
        binding!!.locationInput.onFocusChangeListener = PasswordFocusHandler(
            this,
            1
          )
        binding!!.locationInput.setOnEditorActionListener(ImeActionListener(this, 1))
        (activity as MainActivity).setSupportActionBar(binding!!.toolbar)
        // The first load is skipped when any pending request exists, because consumePendingSearch
        // will start its own search. Its checks match those in consumePendingSearch: the employer
        // needs both keys, and the web query needs a non-empty value.
        val pref = PreferenceStore.get(requireContext(), "com.torlator.csmandroid")
        if (!pref.getBoolean("show_search_from_discover", false) &&
          !pref.getBoolean("show_filter_from_discover", false) &&
          !pref.contains("saved_search_from_notification") &&
          (!pref.contains("search_from_notification_emp_id") || !pref.contains("search_from_notification_emp_name")) &&
          !pref.contains("search_from_agent_id") &&
          (!pref.contains("search_from_web") || pref.getString("search_from_web", "").isEmpty())
        ) {
          onRefresh()
        }
      }
    }
  }

  /**
   * Loads only while the suggestion list is hidden; during editing it just stops the spinner.
   */
  override fun onRefresh() {
    if (binding!!.suggestionList.visibility != View.VISIBLE) {
      setRefreshing(true)
      presenter?.loadSearchPage(
          false,
          keywords,
          distance,
          location,
          filterQuery,
          arguments!!.getString("sort_order", ""),
          agentId
        )
    } else {
      setRefreshing(false)
    }
  }

  /**
   * Shows the label, stores the id and saves the search through the presenter. When the presenter
   * has no user profile yet, filter settings load first and the callback carries the agentId. No
   * search request is made here.
   */
  fun applyAgentFilter(label: String, agentId: String) {
    binding!!.searchSummary.text = label
    this.agentId = agentId
    val presenter = presenter
    if (presenter != null) {
      val context = requireContext()
      if (presenter.userProfile == null) {
        // The loader instance is created on first use.
        if (SettingsLoader.instance == null) {
          SettingsLoader.instance = SettingsLoader()
        }
        SettingsLoader.loadFilters(SearchSettingsCallback(presenter, context, agentId))
        return
      }
      presenter.saveSearch(context, agentId)
    }
  }

  /**
   * Prompts for notifications, sends the favorite request and bumps the stored favorite count.
   * From the third favorite on, every favorite calls showRateDialog.
   */
  fun favoriteJob(jobId: String) {
    (activity as MainActivity).showNotificationPromptIfNeeded()
    AnalyticsHolder.get().logEvent("JobFavFromAlllist", Bundle().apply { putLong("value", 1L) })
    presenter?.let { JobRequests.setJobFavorite(AgentEnableCallback(jobId, it), jobId, false) }
    PreferenceStore.get(
        requireContext(),
        "com.torlator.csmandroid"
      ).apply {
      val count = getInt("fav_job_count", 0).plus(1)
      prefs.edit().apply {
        putString("fav_job_count", PreferenceStore.encode(count.toString()))
        commit()
      }
      AnalyticsHolder.get().setUserProperty("num_job_favorites", count.toString())
      if (count >= 3) {
        CSMApplication.AppUtils.showRateDialog(requireActivity())
      }
    }
  }

  fun undoDismissJob(jobId: String) {
    presenter?.let { JobRequests.setJobDismissed(AgentDisableCallback(jobId, it), jobId, true) }
  }

  fun unfavoriteJob(jobId: String) {
    AnalyticsHolder.get().logEvent("JobUnFavFromAlllist", Bundle().apply { putLong("value", 1L) })
    presenter?.let { JobRequests.setJobFavorite(AgentUnsubscribeCallback(jobId, it), jobId, true) }
  }

  /**
   * Posted to the view's queue, and binding is checked again inside because the view may be gone
   * when the post runs.
   */
  fun setRefreshing(refreshing: Boolean) {
    binding!!.swipeRefresh.post {
      binding?.swipeRefresh?.isRefreshing = refreshing
    }
  }

  /**
   * With coarse location permission (0 is PERMISSION_GRANTED), the application is asked for the
   * last location. Otherwise both location permissions are requested on the activity with request
   * code 1.
   */
  override fun onLoadMore() {
    if (ContextCompat.checkSelfPermission(
        requireContext(),
        "android.permission.ACCESS_COARSE_LOCATION"
      ) == 0) { // PackageManager.PERMISSION_GRANTED
      (requireActivity().application as CSMApplication).
        requestLastLocation(JobSearchLocationCallback(this))
      return
    }
    ActivityCompat.requestPermissions(
        requireActivity() as MainActivity,
        arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"),
        1
      )
  }

  override fun onPageLoaded(pageSize: Int) {
    // A non-zero pageSize shows a message; resultCode 1 chooses the shorter string, and other
    // codes are passed into it as an argument.
    if (pageSize != 0) {
      if (presenter!!.resultCode == 1) {
        (activity as MainActivity).showSnackbar(
            resources.getString(
                R.string.discovery_load,
                distance,
                location?.text,
                pageSize
              )
          )
      } else {
        (activity as MainActivity).showSnackbar(
            resources.getString(
                R.string.discovery_load_nearby,
                distance,
                location?.text,
                presenter!!.resultCode,
                pageSize
              )
          )
      }
      distance = pageSize
    }
    // Shows the results, hides the suggestion and error views, and shows the empty views when no
    // jobs came back.
    jobAdapter.setJobs(presenter!!.results, presenter!!.resultCode)
    binding!!.jobList.isEnabled = true
    binding!!.suggestionList.visibility = View.GONE
    binding!!.resultsLayout.visibility = View.VISIBLE
    binding!!.errorView.visibility = View.GONE
    errorShown = false
    setRefreshing(false)
    if (jobAdapter.jobs.isEmpty()) {
      binding!!.emptyView.visibility = View.VISIBLE
      binding!!.emptyHint.visibility = View.VISIBLE
    } else {
      binding!!.emptyView.visibility = View.GONE
      binding!!.emptyHint.visibility = View.GONE
    }
    // Programmatic text set before a search stays ignored by the location watcher until this first
    // page arrives.
    ignoreTextChange = false
  }

  /**
   * Keeps whatever rows the presenter holds and builds the error content. Two error types replace
   * the title, message and secondary button. The error view is filled and shown only once until a
   * page loads again.
   */
  override fun onError(errorType: ApiClient.ErrorType) {
    jobAdapter.setJobs(presenter!!.results, presenter!!.resultCode)
    setRefreshing(false)
    val error = ApiClient.errorInfo(requireContext(), errorType)
    var secondaryActionListener: View.OnClickListener = ActionClickListener(
        this,
        14
      )
    if (errorType == ApiClient.ErrorType.RECOMMENDED_JOBS_OFF) {
      secondaryActionListener = NavClickListener(this, 16)
      error.updateTitle(getString(R.string.obr_notactive_err))
      error.updateMessage(getString(R.string.askadmin))
      error.updateSecondaryButton(getString(R.string.goback))
    } else if (errorType == ApiClient.ErrorType.NO_ACCESS_TO_JOBS) {
      secondaryActionListener = ClickDispatcher(this, 15)
      error.updateTitle(getString(R.string.no_search))
      error.updateMessage(getString(R.string.go))
      error.updateSecondaryButton(getString(R.string.contact_admin))
    }
    if (!errorShown) {
      binding!!.errorView.setImage(error.image)
      binding!!.errorView.setTitleText(error.title)
      binding!!.errorView.setMessageText(error.message)
      binding!!.errorView.setPrimaryButton(error.primaryButton)
      binding!!.errorView.setPrimaryActionListener(
          ClickHandler(
            this,
            19
          )
        )
      binding!!.errorView.setSecondaryButton(error.secondaryButton)
      binding!!.errorView.setSecondaryActionListener(secondaryActionListener)
      binding!!.jobList.isEnabled = false
      binding!!.resultsLayout.visibility = View.GONE
      binding!!.errorView.visibility = View.VISIBLE
      errorShown = true
    }
  }
}
