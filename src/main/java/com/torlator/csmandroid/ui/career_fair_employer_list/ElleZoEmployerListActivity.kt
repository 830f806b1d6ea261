/*
 * Shows one career fair's employers in a paged list with All and Top Ten tabs, a search field,
 * pull-to-refresh and a filter button, and opens employer detail or the booth map. Every reload
 * goes through onRefresh, which asks the presenter for the first page using the current tab and
 * search text. The presenter answers through the callback methods, and both onListChanged and
 * onError rebuild the adapter from the presenter's employers. Scrolling to the footer requests the
 * next page, guarded by isLoadingMore until onListChanged clears it. The error message appears
 * only once until a successful list change resets errorShown, and onListChanged also consumes a
 * stored employer-detail deep link.
 */
package com.torlator.csmandroid.ui.career_fair_employer_list

import android.content.Context
import android.content.Intent
import android.graphics.ColorFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import com.torlator.csmandroid.R
import app.binding.EmployerListBinding as ActivityElleZoEmployerListBinding
import app.ellezo.employerlist.ActionClickListener
import app.ellezo.employerlist.ActivityClickListener
import app.ellezo.employerlist.EmployerDetailFetchCallback
import app.ellezo.employerlist.EmployerListAdapter
import app.ellezo.employerlist.EmployerListCallback
import app.ellezo.employerlist.NavClickListener
import app.ellezo.employerlist.RefreshRunnable
import app.ellezo.employerlist.SearchEditorActionListener
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import app.event.Employer
import app.event.EventRepository
import app.json.AppSettings
import app.json.JsonWrapper
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import prefs.PreferenceStore
import com.google.android.material.tabs.TabLayout
import com.torlator.csmandroid.ui.booth_map.SelteToActivity
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity
import org.json.JSONObject
import android.content.res.ColorStateList

/**
 * The activity is its own presenter callback and swipe refresh listener, so both the presenter and
 * the refresh layout call back into the methods below.
 */
class ElleZoEmployerListActivity : PresenterActivity<EmployerListViewModel, EmployerListCallback, ActivityElleZoEmployerListBinding>(ActivityElleZoEmployerListBinding::inflate), EmployerListCallback, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * True while the Top Ten tab is selected. It is passed to every loadEmployers call, so
     * first-page reloads and next-page loads use the same mode.
     */
    private var topTenOnly: Boolean = false
    /**
     * Raw JSON from the filter screen result. It is reset to empty on each result and set only
     * when has_filter is true.
     */
    var filterJson: String = ""
    var hasFilter: Boolean = false
    @JvmField val adapter: EmployerListAdapter = EmployerListAdapter(this)
    var eventId: String = ""
    /**
     * Set when the scroll listener starts a next-page load and cleared only in onListChanged, so
     * repeated scroll events do not request the same page again.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Set once the error message is on screen, so repeated errors do not rebuild it. Cleared by
     * onListChanged.
     */
    private var errorShown : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty id is used when the argument is missing. It becomes the presenter's query on
        // every refresh.
        eventId = arguments.getString("career_fair_id", "")
        val isVirtualFair = arguments.getBoolean("is_virtual_fair", false)
        adapter.isVirtual = isVirtualFair

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar?.title = getString(R.string.employer_list_title)

        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this, 0))
        val layoutManager =  LinearLayoutManager(this)
        binding.resultList.layoutManager = layoutManager
        val decoration =  DividerDecoration(binding.resultList.context, (binding.resultList.layoutManager as LinearLayoutManager).orientation)
        binding.resultList.addItemDecoration(decoration)
        binding.tabLayout.setSelectedTabIndicatorColor(AppSettings.primaryColor)
        // Selected tabs use the app's primary color, like the indicator above, and unselected tabs
        // use dove gray.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected))
        val colors = intArrayOf(
                AppSettings.primaryColor,
                ContextCompat.getColor(this, R.color.dove_gray))
        val myList: ColorStateList =  ColorStateList(states, colors)
        binding.tabLayout.setTabTextColors(myList)
        // All is added first at index 0, and Top Ten second at index 1.
        binding.tabLayout.newTab().also { tab -> tab.text = this.getString(R.string.tab_all); binding.tabLayout.addTab(tab) };
        binding.tabLayout.newTab().also { tab -> tab.text = this.getString(R.string.tab_top_ten); binding.tabLayout.addTab(tab) };

        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { }
            override fun onTabUnselected(tab: TabLayout.Tab) { }
            // The mode comes from comparing the tab label with the Top Ten string. Selecting the
            // second tab sets topTenOnly to true, and any other tab sets it to false. The list
            // then reloads from the first page.
            override fun onTabSelected(tab: TabLayout.Tab) { topTenOnly = tab.text == getString(R.string.tab_top_ten); onRefresh() }
        }
        binding.tabLayout.addOnTabSelectedListener(tabListener)
        binding.clearImage.setOnClickListener(ActivityClickListener(this, 0))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.employer_list, menu)
        // The booth map item stays hidden unless has_selteto is passed as true.
        menu.findItem(R.id.action_booth_map).isVisible = arguments.getBoolean("has_selteto")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes back, but the item still falls through to super below.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        if (item.itemId == R.id.action_booth_map) {
            // Forwards the event name, id and days from this screen's arguments to the booth map
            // screen.
            val intent = Intent(this, SelteToActivity::class.java)
            intent.putExtra("event_name", arguments.getString("event_name"))
            intent.putExtra("event_id", eventId)
            intent.putStringArrayListExtra("event_days", arguments.getStringArrayList("event_days"))
            startActivity(intent)
            overridePendingTransition(R.anim.slide_up, R.anim.stay)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen becomes visible again, for example after returning from the
        // detail screen.
        onRefresh()
    }

    override fun onBackPressed() {
        finish()
        // Pairs with the slide_up and stay transition used when this screen's children open.
        overridePendingTransition(R.anim.hold, R.anim.slide_down)
        super.onBackPressed()
    }

    override fun onRefresh() {
        setRefreshing(true)
        // Hides the empty-result view until onListChanged decides again from the new item count.
        binding.searchLayout.visibility = View.GONE
        presenter?.query = eventId
        // The false argument requests the first page, not the next one.
        presenter?.loadEmployers(false, topTenOnly, binding.searchInput.text.toString())

        val currentFocus = this.currentFocus
        // Falls back to a new View when nothing has focus, so there is always a view to take a
        // window token from.
        val view = currentFocus ?: View(this)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onStart() {
        super.onStart()
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.setOnRefreshListener(this)

        // onStart runs on every return to the screen, so this check attaches the adapter and the
        // scroll listener only once.
        if (binding.resultList.adapter == null) {
            binding.resultList.adapter = adapter
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisible = manager.findLastVisibleItemPosition()

                    // Loads the next page only while the footer is shown, the last row is visible
                    // and no load is pending. For example, with an itemCount of 20 the load starts
                    // once position 19 is the last visible row.
                    if (adapter.showFooter && lastVisible >= adapter.itemCount -1 && !isLoadingMore) {
                        isLoadingMore = true
                        presenter?.loadEmployers(true, topTenOnly, binding.searchInput.text.toString())
                    }

                    val manager2 = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisible = manager2.findFirstVisibleItemPosition()
                    // Pull-to-refresh works only while the first row is at the top, so dragging
                    // down mid-list scrolls instead of reloading.
                    if (firstVisible != RecyclerView.NO_POSITION) {
                        val topRow = firstVisible == 0
                        binding.refreshLayout.isEnabled = topRow
                    }
                }
            }

            binding.resultList.addOnScrollListener(listener)
            binding.refreshLayout.isEnabled = true
            binding.refreshLayout.setOnRefreshListener(this)
            onRefresh()
        }
    }

    override fun createPresenterFactory(): PresenterFactory<EmployerListViewModel> = EmployerListViewModel.EmployerListViewModelFactory(EventRepository.instance)

    override fun onTopTenIdAssigned(index: Int, topTenId: String) {
        // Indexes at or beyond the list size are ignored. With five employers, index 5 changes
        // nothing.
        if (index < adapter.employersList.size) {
            val e = adapter.employersList[index]
            e.topTen = true
            e.topTenId = topTenId
            adapter.updateItem(index)
        }
    }

    override fun onError(errorType: ApiClient.ErrorType) {
        // Rebuilds the list from what the presenter already holds, so earlier pages stay visible
        // after a failed request. The footer stays only if fewer employers are loaded than the
        // total itemCount.
        presenter?.apply {
            val newEmployers = employers
            val allItemsCount = itemCount

            adapter.employersList.clear()
            adapter.showFooter = false
            newEmployers?.let {
                adapter.employersList.addAll(it)

                if (it.size < allItemsCount) {
                    adapter.showFooter = true
                }
            }
            adapter.refresh()
        }

        setRefreshing(false)
        // The request factory supplies the image, texts and button labels for this error type.
        val flags = ApiClient.ApiRequestFactory.create(this, errorType)
        val retryActionListener = ActionClickListener(this, 0)
        // The list is refreshed on every error, but the message is built only once until
        // onListChanged clears errorShown.
        if (errorShown) {
            return
        }
        binding.messageLayout.setImage(flags.image)
        binding.messageLayout.setTitleText(flags.title)
        binding.messageLayout.setMessageText(flags.message)
        binding.messageLayout.setPrimaryButton(flags.primaryButton)

        binding.messageLayout.setPrimaryActionListener(NavClickListener(this, 0))

        binding.messageLayout.setSecondaryButton(flags.secondaryButton)
        binding.messageLayout.setSecondaryActionListener(retryActionListener)

        // Disable the list and show the message.
        binding.resultList.isEnabled = false
        binding.messageLayout.visibility = View.VISIBLE
        errorShown = true
    }

    override fun onUnmarked(index: Int) {
        // Same bounds rule as onTopTenIdAssigned. Clearing topTenId leaves no id on the unmarked
        // employer.
        if (index < adapter.employersList.size) {
            val e = adapter.employersList[index]
            e.topTen = false
            e.topTenId = ""
            adapter.updateItem(index)
        }
    }

    override fun onListChanged() {
        val newEmployers = presenter?.employers
        // Throws if the presenter is null. For example, with 20 employers loaded and an itemCount
        // of 45, the footer is shown so scrolling can load more.
        val allItemsCount = presenter!!.itemCount

        adapter.employersList.clear()
        adapter.showFooter = false
        newEmployers?.let {
            adapter.employersList.addAll(it)

            if (it.size < allItemsCount) {
                adapter.showFooter = true
            }
        }

        adapter.refresh()

        binding.resultList.isEnabled = true
        binding.messageLayout.visibility = View.GONE
        binding.searchLayout.visibility = View.GONE
        // The search layout works as the empty-result view and appears only when the presenter
        // reports zero items.
        if (presenter!!.itemCount == 0) {
            binding.searchLayout.visibility = View.VISIBLE
        }

        errorShown = false
        setRefreshing(false)
        // Clearing this lets the scroll listener request the next page again.
        isLoadingMore = false
        val storage = PreferenceStore.get(this, "com.torlator.csmandroid");
        if (storage.contains("cf_employer_detail_deep_link")) {
            val eventId = storage.getString("cf_employer_detail_deep_link", "")
            // The key is removed with commit before the detail load, so the deep link is acted on
            // only once even though onListChanged runs on every reload. The local eventId holds
            // the stored value and shadows the field.
            storage.preferences.edit().remove("cf_employer_detail_deep_link").commit()

            presenter?.apply {
                val employerFetchCallback = EmployerDetailFetchCallback(this)
                // The presenter's query, which is the fair id set in onRefresh, goes along with
                // the stored value.
                EventRepository.loadEmployerDetail(employerFetchCallback, eventId, query, "")
            }
        }
    }

    /** Runs the search typed in the search field; the text is sent by onRefresh. */
    fun search() = onRefresh()

    override fun onItemAdded(employer: Employer) {
        openEmployerDetail(employer)
    }

    fun setRefreshing(refreshing: Boolean) {
        binding.refreshLayout.let {
            // Posting the change runs it on the refresh layout's message queue, not in the middle
            // of the current callback.
            it.post(RefreshRunnable(this, refreshing, 0))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 1 that carry data are handled. A result without data
        // leaves the current filter as it is.
        if (requestCode == 1 && data != null) {
            filterJson = ""
            hasFilter = data.getBooleanExtra("has_filter", false)
            if (hasFilter) {
                // When has_filter is true, filter_json must be present because of the non-null
                // assertion, and it must be valid JSON or JSONObject throws.
                filterJson = data.getStringExtra("filter_json")!!
                val filterObject = JsonWrapper(JSONObject(filterJson))
                var filterString = filterObject.getString("filter_string")
                val sessFilter = filterObject.getBoolean("topten", false)
                if (sessFilter) {
                    // For example, a filter_string of "a=b" with topten set becomes
                    // "a=b&topten=1".
                    filterString = filterString + "&topten=1"
                }
                presenter!!.filter = filterString
                binding.clearImage.setImageResource(R.drawable.ic_clear_filter)
                // Tints the clear-filter icon with the primary color so an active filter stands
                // out. The unfiltered branch does not set or reset this tint.
                val filter: ColorFilter? = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppSettings.primaryColor, BlendModeCompat.SRC_IN)
                binding.clearImage.colorFilter = filter
            } else {
                binding.clearImage.setImageResource(R.drawable.ic_unfilter)
                // Clears the presenter's filter. The list is reloaded by onResume when the screen
                // returns.
                presenter!!.filter = ""
            }
        }
    }

    fun openEmployerDetail(employer: Employer) {
        // Besides the employer's own logo, registration id and notify flag, it forwards this
        // screen's event id, name and days.
        val i = Intent(this, EmployerDetailActivity::class.java)
        i.putExtra("event_id", eventId);
        i.putExtra("logo_url", employer.logoUrl);
        i.putExtra("registration_id", employer.registrationId);
        i.putExtra("top_ten_notified", employer.topTenNotified);
        i.putExtra("event_name", arguments.getString("event_name"));
        i.putStringArrayListExtra("event_days", arguments.getStringArrayList("event_days"));
        startActivity(i)
        overridePendingTransition(R.anim.slide_up, R.anim.stay)
    }


}
