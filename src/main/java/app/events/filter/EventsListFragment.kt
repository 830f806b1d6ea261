/*
 * Shows a searchable, paged list of events with three bottom sheets (type, date and all filters)
 * whose selections are held in one EventsFilterManager. Each load joins the search box text and
 * filterState into a query string through buildQueryString and passes it to EventSearchPresenter.
 * The FilterCallback methods onPageLoaded and onLoadError rebuild the adapter's items from
 * presenter.events, and onPageLoaded also requests the filter definitions. Each sheet is built at
 * most once, by showResults, showDateSheet or showEventDetails. The all-filters sheet reuses the
 * option rows that showResults stores in filterState.rows. Apply and clear buttons are recolored
 * by comparing filterState with its savedState.
 */
package app.events.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiEndpoint
import app.api.ApiClient.ApiRequestFactory
import app.api.ApiClient.ErrorType
import app.binding.EventsListBinding as FragmentEventsListBinding
import app.ellezo.employerlist.SearchEditorActionListener
import app.ui.actions.ClickActionListener as ListClickListener
import app.ellezo.ui.ActionClickListener
import app.click2.NavClickListener
import app.event.EventRepository
import app.event.ListPair as FiltersResponse
import app.messaging.DelegatingCallback
import app.messaging.ResponseHandler
import app.events.filter.EventsFilterManager.CustomFilterField
import app.events.filter.EventsFilterManager.FilterOption
import app.graphics.ColorFilters
import androidx.core.graphics.BlendModeCompat as FilterMode
import app.http.JsonObjectRequest
import app.http.NetworkConfig as NetworkManager
import app.json.AppSettings
import app.mvp.PresenterFactory
import app.mvp.PresenterFragment
import prefs.PreferenceStore as UserPreferences
import compat.ColorCompat
import app.ui.tasks.DeferredActionRunnable
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import androidx.appcompat.widget.SwitchCompat as CompatSwitch
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R.anim
import com.torlator.csmandroid.R.color
import com.torlator.csmandroid.R.drawable
import com.torlator.csmandroid.R
import com.torlator.csmandroid.R.layout
import com.torlator.csmandroid.R.string
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.main.MainActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity

/**
 * The fragment is its own FilterCallback and its own SwipeRefreshLayout listener, so every
 * pull-to-refresh gesture ends up in onRefresh.
 */
class EventsListFragment :
    PresenterFragment<EventSearchPresenter, FilterCallback, FragmentEventsListBinding>(FragmentEventsListBinding::inflate),
    FilterCallback, SwipeRefreshLayout.OnRefreshListener {
    @JvmField var pendingRefresh = false
    /**
     * Single adapter for the list. Every callback clears its items and refills them from
     * presenter.events rather than appending.
     */
    val eventsAdapter: EventsAdapter = EventsAdapter(this)

    // Type sheet
    lateinit var typeFilterBottomSheet: BottomSheetDialog
    lateinit var typeSheetApplyBtn: Button
    lateinit var typeSheetClearBtn: TextView

    // Date sheet
    lateinit var dateFilterBottomSheet: BottomSheetDialog
    lateinit var dateFilterSheetView: View
    lateinit var dateSheetClearBtn: TextView

    // All Filters sheet
    lateinit var allFiltersBottomSheet: BottomSheetDialog
    lateinit var allFiltersApplyBtn: Button
    lateinit var allFiltersClearBtn: TextView
    lateinit var allFilterDatePickersWrapper: ViewGroup
    lateinit var allFiltersDoneBtn: CompatSwitch

    /**
     * Current and saved filter selections, shared by all three sheets and by every query built
     * with buildQueryString.
     */
    @JvmField val filterState = EventsFilterManager(this)

    /**
     * Set once the error view has been filled. onLoadError returns before touching the error view
     * while this is true, and onPageLoaded clears it. After a failed load, only that first error
     * is shown until a page loads.
     */
    var errorShown = false
    @JvmField var selectedFilterIndex: Int = -1

    // ================================================================
    // Presenter Factory
    // ================================================================
    override fun createPresenterFactory(): PresenterFactory<EventSearchPresenter> {
        val eventRepository = EventRepository.getInstance()
        return EventSearchPresenter.EventSearchPresenterFactory(eventRepository)
    }

    // ================================================================
    // View Setup
    // ================================================================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider takes its orientation from the layout manager that was just set.
        // LinearLayoutManager defaults to vertical.
        binding!!.recycler.layoutManager = LinearLayoutManager(activity)
        val divider = DividerDecoration(
            binding!!.recycler.context, (binding!!.recycler.layoutManager as LinearLayoutManager).orientation
        )
        binding!!.recycler.addItemDecoration(divider)
    }

    /**
     * The adapter-null check limits the body to one run. After that, later calls skip the listener
     * setup and the initial load.
     */
    override fun o0() {
        super.o0()
        // The cast throws if the host activity is not MainActivity. While another fragment is
        // current, nothing is wired, so a later call can still do the setup.
        val mainActivity = (activity as MainActivity)
        if (mainActivity.currentFragment != this) return

        if (binding!!.recycler.getAdapter() == null) {
            binding!!.recycler.setAdapter(eventsAdapter)
            binding!!.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Paging rule: when the adapter has more and the last visible row is the last
                    // item, the next page is requested with true as the second argument. Refresh
                    // uses false. For example, with 20 items a last visible position of 19
                    // triggers the request.
                    val lastVisible = (recyclerView.getLayoutManager() as LinearLayoutManager).findLastVisibleItemPosition()
                    if (eventsAdapter.hasMore && lastVisible >= eventsAdapter.itemCount - 1) {
                        presenter?.loadEvents(
                            filterState.buildQueryString(binding!!.searchInput.text.toString()), true
                        )
                    }
                    // Pull-to-refresh is enabled only while the first row is at the top, so
                    // dragging down mid-list scrolls instead. NO_POSITION, for an empty list,
                    // leaves the current state unchanged.
                    val firstVisible = (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (firstVisible != RecyclerView.NO_POSITION) {
                        binding!!.swipeRefresh.setEnabled(firstVisible == 0)
                    }
                }
            })
            // The refresh listener is attached before onRefresh, which shows the spinner and
            // starts the first load.
            binding!!.swipeRefresh.setEnabled(true)
            binding!!.swipeRefresh.setOnRefreshListener(this)
            onRefresh()
            binding!!.searchInput.setOnEditorActionListener(SearchEditorActionListener(this, 1))
            binding!!.searchInput.addTextChangedListener(SearchTextWatcher(this))
            binding!!.searchInput.setOnFocusChangeListener(SearchFocusListener(this))
            binding!!.clearSearchButton.setOnClickListener(FilterSheetClickListener(this, 2))
            binding!!.resetButton.setOnClickListener(ResetClickListener(this, 1))
        }
    }

    // ================================================================
    // Data Loading
    // ================================================================
    /**
     * Opens pending deep links and loads events for the current search and filters
     */
    override fun onRefresh() {
        // Shows the spinner and hides the zero report before loading. onPageLoaded and onLoadError
        // both turn the spinner off again.
        setRefreshing(true)
        binding!!.zeroReport.setVisibility(View.GONE)

        // check for any saved deep link info
        val prefs = UserPreferences.getInstance(
            requireContext(), "com.torlator.csmandroid"
        )
        val preferences = prefs.preferences
        // A deep-link key is acted on only when it is present and non-empty. The info-session and
        // workshop keys open the detail screen with the matching event class. They are then
        // removed, so the next refresh does not open them again.
        if (prefs.contains("info_session_detail_deep_link")
            && prefs.getString("info_session_detail_deep_link", "")!!.length != 0
        ) {
            onEventOpenFailed(prefs.getString("info_session_detail_deep_link", "")!!, "info_session")
            val editor = preferences.edit()
            editor.remove("info_session_detail_deep_link")
            editor.commit()
        }

        if (prefs.contains("workshop_detail_deep_link")
            && prefs.getString("workshop_detail_deep_link", "")!!.length != 0
        ) {
            onEventOpenFailed(prefs.getString("workshop_detail_deep_link", "")!!, "workshop")
            val editor = preferences.edit()
            editor.remove("workshop_detail_deep_link")
            editor.commit()
        }

        // The fair overview key goes to presenter.openEvent and is removed in the same way.
        if (prefs.contains("cf_overview_deep_link")
            && prefs.getString("cf_overview_deep_link", "")!!.length != 0
        ) {
            presenter?.openEvent(prefs.getString("cf_overview_deep_link", "")!!)
            val editor = preferences.edit()
            editor.remove("cf_overview_deep_link")
            editor.commit()
        }

        // The employers and chats keys are also passed to presenter.openEvent.
        if (prefs.contains("cf_employers_deep_link")
            && prefs.getString("cf_employers_deep_link", "")!!.length != 0
        ) {
            presenter?.openEvent(prefs.getString("cf_employers_deep_link", "")!!)
        }

        if (prefs.contains("cf_chats_deep_link")
            && prefs.getString("cf_chats_deep_link", "")!!.length != 0
        ) {
            presenter?.openEvent(prefs.getString("cf_chats_deep_link", "")!!)
        }

        // The upcoming-events key is only cleared; nothing is opened for it.
        if (prefs.contains("events_upcoming_deep_link")) {
            val editor = preferences.edit()
            editor.remove("events_upcoming_deep_link")
            editor.commit()
        }

        // The list load runs after all deep-link checks, using the current search text and
        // filters, with false as the second argument.
        if (presenter != null) {
            val searchQuery = binding!!.searchInput.text.toString()
            presenter!!.loadEvents(filterState.buildQueryString(searchQuery), false)
        }
    }

    // Reloads when the fragment is shown again without loaded events
    override fun j0(deferred: Boolean) {
        // A true flag skips the check entirely. Otherwise, a null or empty event list in the
        // presenter triggers a full onRefresh, deep-link checks included.
        if (!deferred && (presenter?.events == null || presenter?.events?.size == 0)) {
            onRefresh()
        }
    }

    /** The attending-only switch of the all-filters sheet. */
    val allFilterAttendingSwitch: CompatSwitch
        get() = allFiltersDoneBtn

    /**
     * Backed by a lateinit field, so calling this before showEventDetails throws
     * UninitializedPropertyAccessException. resetDatePickerStyles has the same precondition.
     */
    fun getAllFilterDatePickers(): ViewGroup = allFilterDatePickersWrapper

    override fun hideProgress() {
        binding!!.progressBar.setVisibility(View.GONE)
    }

    override fun showProgress() {
        // Copies presenter.events into the adapter. If a row was marked pending, it redraws that
        // row and resets the marker to NO_POSITION. Nothing happens while events is null.
        if (presenter?.events != null) {
            val events = presenter?.events!!
            // loadedPage is asserted non-null whenever events is non-null.
            val limit = presenter?.loadedPage!!
            eventsAdapter.items.clear()
            eventsAdapter.hasMore = false
            eventsAdapter.items.addAll(events)
            if (events.size < limit) {
                eventsAdapter.hasMore = true
            }
            val pendingPosition = eventsAdapter.pendingPosition
            if (pendingPosition != RecyclerView.NO_POSITION) {
                eventsAdapter.notifyItemChanged(pendingPosition)
                eventsAdapter.pendingPosition = RecyclerView.NO_POSITION
            }
        }
    }

    /**
     * When the adapter has a pending row, this reloads all loaded events in one request. Cached
     * employers are dropped, the repository page is reset to 0, and the current event count is
     * passed along. With 40 events loaded, 40 is passed.
     */
    override fun m0() {
        super.m0()
        if (eventsAdapter.pendingPosition == RecyclerView.NO_POSITION) return

        val eventsPresenter = presenter
        if (eventsPresenter != null) {
            val searchQuery = binding!!.searchInput.text.toString()
            val queryString = filterState.buildQueryString(searchQuery)
            val repository = eventsPresenter.repository
            repository.cachedEmployers = null
            repository.page = 0
            // events is asserted non-null here. The result is delivered to an
            // EventsRefreshCallback wrapping this presenter.
            repository.loadUnifiedEvents(EventsRefreshCallback(eventsPresenter), 1, eventsPresenter.events!!.size, queryString)
        }
    }

    override fun onPageLoaded(filterString: String, reachedEnd: Boolean) {
        // Hide keyboard
        val decorView: Activity = requireActivity()
        // With nothing focused, a new View built on the activity stands in, so
        // hideSoftInputFromWindow still has a view to take a token from.
        var view = decorView.currentFocus
        if (view == null) {
            view = View(decorView)
        }
        val imm = decorView.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
        binding!!.progressBar.setVisibility(View.VISIBLE)

        val events = presenter!!.events
        val limit = presenter!!.loadedPage
        eventsAdapter.items.clear()
        // loading is set true here and false in onLoadError. hasMore is recomputed from the event
        // count and loadedPage in both places.
        eventsAdapter.loading = true
        eventsAdapter.hasMore = false
        if (events != null) {
            eventsAdapter.items.addAll(events)
            if (events.size < limit) {
                eventsAdapter.hasMore = true
            }
        }
        eventsAdapter.notifyDataSetChanged()

        // Jumps to the top only for a non-empty filter string with reachedEnd false; otherwise the
        // current scroll position stays.
        if (filterString.isNotEmpty() && !reachedEnd) {
            binding!!.recycler.scrollToPosition(0)
        }

        // Re-enables the list that onLoadError disabled and hides every overlay. Clearing
        // errorShown lets the next failure be shown again.
        binding!!.recycler.setEnabled(true)
        binding!!.recycler.requestFocus()
        binding!!.errorView.visibility = View.GONE
        binding!!.zeroReport.visibility = View.GONE
        binding!!.stillNotActiveLayout.visibility = View.GONE
        errorShown = false
        setRefreshing(false)

        // Empty results with an empty filter string show the zero report and hide the progress
        // bar. With a non-empty string, the stillNotActive layout shows and the progress bar made
        // visible above stays on.
        if (eventsAdapter.items.isEmpty()) {
            if (filterString.isEmpty()) {
                binding!!.zeroReport.visibility = View.VISIBLE
                binding!!.progressBar.setVisibility(View.GONE)
            } else {
                binding!!.stillNotActiveLayout.visibility = View.VISIBLE
            }
        }

        // Also fetch filters
        val eventsPresenter = presenter
        // Every page load also issues the filters request. Responses go through ResponseHandler
        // and errors through DelegatingCallback, both wrapping the same FiltersSuccessCallback.
        // The request is queued with authErrorEnabled set.
        if (eventsPresenter != null) {
            val callback = FiltersSuccessCallback(eventsPresenter)
            val paging = eventsPresenter.paging
            val url = ApiEndpoint.URL_UNIFIED_EVENTS_FILTERS.getUrl()
            val requestBuilder = JsonObjectRequest.JsonObjectRequestBuilder(url)
            requestBuilder.authErrorEnabled = true
            requestBuilder.responseListener = ResponseHandler(1, callback, paging)
            requestBuilder.errorListener = DelegatingCallback(callback, 3)
            NetworkManager.addToRequestQueue(requestBuilder.build(), true)
        }
    }

    /**
     * Refreshes the adapter from whatever events are already loaded and stops the spinners. The
     * error view is then filled only when no error is already showing.
     */
    override fun onLoadError(errorType: ErrorType) {
        val eventsPresenter = presenter
        if (eventsPresenter != null) {
            val events = eventsPresenter.events
            val limit = eventsPresenter.loadedPage
            eventsAdapter.items.clear()
            eventsAdapter.loading = false
            eventsAdapter.hasMore = false
            if (events != null) {
                eventsAdapter.items.addAll(events)
                if (events.size < limit) {
                    eventsAdapter.hasMore = true
                }
            }
            eventsAdapter.notifyDataSetChanged()
        }
        setRefreshing(false)
        binding!!.progressBar.setVisibility(View.GONE)

        var error = ApiRequestFactory.create(requireContext(), errorType)
        // When system settings report events as disabled, the NO_EVENTS error replaces the one
        // built from errorType. The secondary listener chosen below still keys on the original
        // errorType.
        if (!CSMApplication.getSystemSettings(requireContext()).eventsEnabled) {
            error = ApiRequestFactory.create(
                requireContext(),
                ErrorType.NO_EVENTS
            )
        }

        val retryListener = FilterActionListener(this, 0)

        // Don't stack errors
        if (errorShown == true) return

        // Access denied uses its own title, message and image
        if (error.type == ErrorType.ACCESS_DENIED) {
            // Access denied uses fixed strings and the ic_401 image instead of the built error's
            // title, message and image. The buttons still come from the built error.
            binding!!.errorView.setTitleText(getString(string.access_denied))
            binding!!.errorView.setMessageText(getString(string.not_a_valid_login))
            binding!!.errorView.setImage(drawable.ic_401)
        } else {
            binding!!.errorView.setTitleText(error.title)
            binding!!.errorView.setMessageText(error.message)
            binding!!.errorView.setImage(error.image)
        }
        binding!!.errorView.setPrimaryButton(error.primaryButton)
        binding!!.errorView.setPrimaryActionListener(FilterToggleListener(this, 1))
        binding!!.errorView.setSecondaryButton(error.secondaryButton)

        // Only ErrorType ordinal 11 gets FilterSheetClickListener as its secondary action; every
        // other ordinal gets retryListener. Because the match is on the ordinal, reordering the
        // ErrorType constants changes which case is caught.
        when (errorType.ordinal) {
            11 -> binding!!.errorView.setSecondaryActionListener(FilterSheetClickListener(this, 1))

            else -> binding!!.errorView.setSecondaryActionListener(retryListener)
        }

        // The list stays disabled until onPageLoaded re-enables it.
        binding!!.recycler.setEnabled(false)
        binding!!.errorView.visibility = View.VISIBLE
        errorShown = true
    }

    // ================================================================
    // Event Actions
    // ================================================================
    /**
     * Opens the virtual fair screen for the given event
     */
    override fun onEventSelected(eventId: String) {
        // Both this screen and the detail screen receive the id under the same event_id extra.
        // overridePendingTransition is called after startActivity so that the slide applies to
        // that launch.
        val virtualFairIntent = Intent(context, VirtualFairActivity::class.java)
        virtualFairIntent.putExtra("event_id", eventId)
        startActivity(virtualFairIntent)
        requireActivity().overridePendingTransition(
            anim.slide_in_right, anim.slide_out_left
        )
    }

    /**
     * Opens the event detail screen for the given event and event class
     */
    override fun onEventOpenFailed(eventId: String, classLabel: String) {
        val detailIntent = Intent(context, EventDetailActivity::class.java)
        detailIntent.putExtra("event_id", eventId)
        // event_class carries the caller's label. The deep-link checks in onRefresh pass
        // info_session or workshop.
        detailIntent.putExtra("event_class", classLabel)
        startActivity(detailIntent)
        requireActivity().overridePendingTransition(
            anim.slide_in_right, anim.slide_out_left
        )
    }

    // ================================================================
    // Type Filter Sheet
    // ================================================================
    override fun showResults(options: ArrayList<FilterOption>) {
        // The sheet is built once. Later calls return here even when given new options, so the
        // rows and listeners from the first call remain.
        if (this::typeFilterBottomSheet.isInitialized) return // already built

        typeFilterBottomSheet = BottomSheetDialog(requireContext())
        val typeSheetView = requireActivity().layoutInflater.inflate(layout.type_filter_bottom_sheet, null)
        typeFilterBottomSheet.setOnShowListener(TypeSheetShowListener(this))
        // skipCollapsed makes the sheet move between expanded and hidden without stopping at a
        // collapsed height.
        typeFilterBottomSheet.behavior.skipCollapsed = true

        typeSheetView.findViewById<ImageView>(R.id.type_sheet_back).setOnClickListener(SheetDismissListener(this, 1))

        typeSheetClearBtn = typeSheetView.findViewById(R.id.type_sheet_clear)
        typeSheetClearBtn.setOnClickListener(ActionClickListener(this, 2))

        val container = typeSheetView.findViewById<LinearLayout>(R.id.type_fields)
        val context = requireContext()
        val state = filterState
        // The options are stored in filterState.rows, which showEventDetails partitions again for
        // the all-filters sheet.
        state.rows = options
        container.removeAllViews()
        // secondRowViews is refilled with this sheet's row views in build order.
        val secondRowItems = state.secondRowViews
        secondRowItems.clear()

        val filterOptions = ArrayList<FilterOption>()
        val filterOptions1 = ArrayList<FilterOption>()
        val filterOptions2 = ArrayList<FilterOption>()

        // Partition results
        for (option in state.rows) {
            // Options are grouped by optionField into workshop, info_session and everything else.
            // Rows are then added with the general group first, then info-session, then workshop.
            val group = option.optionField
            if (group == "workshop") {
                filterOptions2.add(option)
            } else if (group == "info_session") {
                filterOptions1.add(option)
            } else {
                filterOptions.add(option)
            }
        }

        // Build standard rows
        for (i in filterOptions.indices) {
            val row = filterOptions.get(i)
            // The index restarts at 0 in each group, so buildOptionView gets the position within
            // the group. It is passed true here and false in showEventDetails.
            val rowView = state.buildOptionView(
                row, context, i, true
            )
            // The option with id virtual is inserted at index 1, right after whichever row was
            // added first. Its entry in secondRowViews stays in build order.
            if (row.optionId == "virtual") {
                container.addView(rowView, 1)
            } else {
                container.addView(rowView)
            }
            secondRowItems.add(rowView)
        }

        // Build info session rows
        for (i in filterOptions1.indices) {
            val rowView = state.buildOptionView(
                filterOptions1.get(i), context, i, true
            )
            container.addView(rowView)
            secondRowItems.add(rowView)
        }

        // Build workshop rows
        for (i in filterOptions2.indices) {
            val rowView = state.buildOptionView(
                filterOptions2.get(i), context, i, true
            )
            container.addView(rowView)
            secondRowItems.add(rowView)
        }

        // Apply Button
        typeSheetApplyBtn = typeSheetView.findViewById(R.id.type_sheet_apply)
        typeSheetApplyBtn.setOnClickListener(FilterSelectListener(this, 1))

        typeFilterBottomSheet.setContentView(typeSheetView)
        // Touches outside the sheet do not dismiss it; cancelling goes through
        // CancelDialogListener.
        typeFilterBottomSheet.setCanceledOnTouchOutside(false)

        typeFilterBottomSheet.setOnCancelListener(CancelDialogListener(this, 0))

        // The type filter chip gets its click listener only here, once the sheet exists.
        binding!!.typeFilterContainer.setOnClickListener(FilterActionListener(this, 1))
    }

    // ================================================================
    // Date Filter Sheet
    // ================================================================
    override fun showDateSheet() {
        // Built once; later calls return without changing labels or listeners.
        if (this::dateFilterBottomSheet.isInitialized) return

        dateFilterBottomSheet = BottomSheetDialog(requireContext())
        dateFilterSheetView =
            requireActivity().layoutInflater.inflate(layout.date_filter_bottom_sheet, null)

        dateFilterBottomSheet.setOnShowListener(DateSheetShowListener(this))
        dateFilterBottomSheet.behavior.skipCollapsed = true

        dateFilterSheetView.findViewById<ImageView>(R.id.date_sheet_back)
            .setOnClickListener(FilterSelectListener(this, 2))
        val radioGroup = dateFilterSheetView.findViewById<RadioGroup>(R.id.when_filter)
        dateSheetClearBtn = dateFilterSheetView.findViewById(R.id.date_sheet_clear)
        dateSheetClearBtn.setOnClickListener(
            NavClickListener(
                4,
                this,
                radioGroup
            )
        )

        // Update labels
        for (i in 0..<radioGroup.getChildCount()) {
            // Only RadioButton children are relabelled. Each button's tag selects a string under
            // the when node of presenter.paging, and a null or blank value keeps the text from the
            // layout.
            if (radioGroup.getChildAt(i) is RadioButton) {
                val rb = radioGroup.getChildAt(i) as RadioButton
                val paging = presenter?.paging
                val dynamicText = if (paging != null) paging.getChild("when").getString(
                    rb.getTag() as String
                ) else null
                if (dynamicText != null && !dynamicText.isBlank()) {
                    rb.text = dynamicText
                }
            }
        }

        radioGroup.setOnCheckedChangeListener(
            DateRangeCheckedListener(
                this
            )
        )
        dateFilterBottomSheet.setContentView(dateFilterSheetView)
        dateFilterBottomSheet.setCanceledOnTouchOutside(false)

        // The date filter chip gets its click listener only after this sheet has been built.
        binding!!.dateFilterContainer.setOnClickListener(FilterOptionClickListener(this, 1))
    }

    // ================================================================
    // All Filters Sheet
    // ================================================================
    override fun showEventDetails(filtersResponse: FiltersResponse) {
        // Built once; later calls keep the first response's custom fields and views.
        if (this::allFiltersBottomSheet.isInitialized) return

        allFiltersBottomSheet = BottomSheetDialog(requireContext())
        val allFilterSheetView =
            requireActivity().layoutInflater.inflate(layout.all_filters_bottom_sheet, null)

        allFiltersBottomSheet.setOnShowListener(DialogShowListener(this, 0))
        allFiltersBottomSheet.behavior.skipCollapsed = true

        allFilterDatePickersWrapper = allFilterSheetView.findViewById(R.id.all_filter_date_pickers)
        for (i in 0..<allFilterDatePickersWrapper.getChildCount()) {
            // Every child of the date-picker wrapper is cast to TextView, so the layout must
            // contain only TextViews. Labels come from the same when node the date sheet uses.
            val picker = allFilterDatePickersWrapper.getChildAt(i) as TextView
            val paging = presenter?.paging
            val label = if (paging != null) paging.getChild("when").getString(
                picker.getTag() as String
            ) else null
            if (label != null && !label.isBlank()) {
                picker.text = label
            }
            picker.setOnClickListener(FilterOptionClickListener(this, 0))
        }

        allFiltersDoneBtn = allFilterSheetView.findViewById(R.id.all_filter_done)
        allFiltersDoneBtn.setOnClickListener(FilterToggleListener(this, 0))

        allFilterSheetView.findViewById<ImageView>(R.id.all_filter_close)
            .setOnClickListener(FilterSheetClickListener(this, 0))

        allFiltersClearBtn = allFilterSheetView.findViewById(R.id.all_filter_clear)
        allFiltersClearBtn.setOnClickListener(ResetClickListener(this, 0))

        val fieldsContainer = allFilterSheetView.findViewById<LinearLayout>(R.id.all_filter_fields)
        val context = requireContext()
        val state = filterState
        fieldsContainer.removeAllViews()
        // The response's labels are cast to ArrayList<CustomFilterField>, so a list of any other
        // class throws ClassCastException.
        state.customFields = filtersResponse.labels as ArrayList<CustomFilterField>
        val rowViews = state.firstRowViews
        rowViews.clear()

        val filterOptions = ArrayList<FilterOption>()
        val filterOptions1 = ArrayList<FilterOption>()
        val filterOptions2 = ArrayList<FilterOption>()
        val customFields = ArrayList<CustomFilterField>()
        val customFields1 = ArrayList<CustomFilterField>()

        // Partition standard and custom options
        for (option in state.rows) {
            // Option rows come from state.rows as stored by showResults. Custom fields are split
            // into info-session and workshop lists, and fields of any other group get no view.
            val group = option.optionField
            if (group == "workshop") filterOptions2.add(option)
            else if (group == "info_session") filterOptions1.add(option)
            else filterOptions.add(option)
        }
        for (field in state.customFields) {
            val group = field.group
            if (group == "workshop") customFields1.add(field)
            else if (group == "info_session") customFields.add(field)
        }

        // Build standard rows
        for (i in filterOptions.indices) {
            val row = filterOptions.get(i)
            val rowView = state.buildOptionView(
                row, context, i, false
            )
            // The virtual option is again placed at index 1, the same as in the type sheet.
            if (row.optionId == "virtual") {
                fieldsContainer.addView(rowView, 1)
            } else {
                fieldsContainer.addView(rowView)
            }
            rowViews.add(rowView)
        }

        // Build info session rows + custom fields
        for (i in filterOptions1.indices) {
            val rowView = state.buildOptionView(
                filterOptions1.get(i), context, i, false
            )
            fieldsContainer.addView(rowView)
            rowViews.add(rowView)
        }

        // Custom fields of a group are added after that group's option rows. The group's option
        // count is passed along with each field's index.
        for (i in customFields.indices) {
            val field = customFields.get(i)
            val fieldView = state.buildCustomFieldView(
                field, context, i, filterOptions1.size
            )
            fieldsContainer.addView(fieldView)
            // boundView links the field to its view. onActivityResult uses it to rewrite the
            // field's label and returns early when it is null.
            field.boundView = fieldView
        }

        // Build workshop rows + custom fields
        for (i in filterOptions2.indices) {
            val rowView = state.buildOptionView(
                filterOptions2.get(i), context, i, false
            )
            fieldsContainer.addView(rowView)
            rowViews.add(rowView)
        }

        for (i in customFields1.indices) {
            val field = customFields1.get(i)
            val fieldView = state.buildCustomFieldView(
                field, context, i, filterOptions2.size
            )
            fieldsContainer.addView(fieldView)
            field.boundView = fieldView
        }

        allFiltersApplyBtn = allFilterSheetView.findViewById(R.id.all_filter_apply)
        // Whether the apply button is enabled is controlled by updateAllFiltersApplyState.
        allFiltersApplyBtn.setOnClickListener(SheetDismissListener(this, 0))

        allFiltersBottomSheet.setContentView(allFilterSheetView)
        allFiltersBottomSheet.setCanceledOnTouchOutside(false)

        // Cancelling the sheet runs CancelFilterListener; touches outside are ignored.
        allFiltersBottomSheet.setOnCancelListener(CancelFilterListener(this))

        binding!!.allFilterContainer.setOnClickListener(FilterSelectListener(this, 0))
        binding!!.allFilterButton.setOnClickListener(ListClickListener(this, 1))
    }

    /**
     * Restores every date picker to black text on the plain picker background.
     */
    fun resetDatePickerStyles() {
        for (i in 0..<allFilterDatePickersWrapper.getChildCount()) {
            val picker = allFilterDatePickersWrapper.getChildAt(i) as TextView
            picker.setTextColor(ColorCompat.getColor(requireContext(), color.black_value))
            picker.setBackground(
                ColorCompat.DrawableHelper.getDrawable(
                    requireContext(), drawable.date_picker_background
                )
            )
        }
    }

    fun createStrokedBackground(): GradientDrawable {
        val background = ColorCompat.DrawableHelper.getDrawable(
            requireContext(), drawable.date_picker_background_stroke
        ) as GradientDrawable
        // Converts 1dp to whole pixels with rounding. At density 2.625, 3.125 truncates to 3 px;
        // at density 1.5, the result is 2 px.
        val density = requireContext().getResources().getDisplayMetrics().density
        val strokeWidth = (1.0f * density + 0.5f).toInt()
        // The stroke takes the app's primary color at call time.
        background.setStroke(strokeWidth, AppSettings.primaryColor)
        return background
    }

    fun updateAllFiltersApplyState() {
        val state = filterState
        val saved = state.savedState

        // The cheap checks come first: the when filter, the attending flag, pending option
        // changes, and the number of custom filters. The size check catches a removed custom
        // filter, which hasCustomFilterChanges cannot see because it walks only current entries.
        val filtersChanged = (state.whenFilter != saved.whenFilter
                || state.attending != saved.attending
                || state.hasPendingChanges() || state.customFilterMap.size != saved.customFilterMap.size)

        // Both enabled branches apply the same primary-colored background and white text. The
        // disabled state uses gray with SRC_ATOP.
        if (filtersChanged) {
            allFiltersApplyBtn.setEnabled(true)
            allFiltersApplyBtn.getBackground()
                .setColorFilter(ColorFilters.create(AppSettings.primaryColor, FilterMode.SRC))
            allFiltersApplyBtn.setTextColor(
                ColorCompat.getColor(requireContext(), color.white)
            )
        } else if (hasCustomFilterChanges(state, saved)) {
            allFiltersApplyBtn.setEnabled(true)
            allFiltersApplyBtn.getBackground()
                .setColorFilter(ColorFilters.create(AppSettings.primaryColor, FilterMode.SRC))
            allFiltersApplyBtn.setTextColor(
                ColorCompat.getColor(requireContext(), color.white)
            )
        } else {
            allFiltersApplyBtn.setEnabled(false)
            allFiltersApplyBtn.getBackground()
                .setColorFilter(ColorFilters.create(Color.GRAY, FilterMode.SRC_ATOP))
            allFiltersApplyBtn.setTextColor(
                ColorCompat.getColor(requireContext(), color.hr_gray_color)
            )
        }

        // The clear button is recolored on every call, whatever the apply state.
        updateClearColor()
    }

    // True when a current custom filter has no saved entry with the same key and value
    private fun hasCustomFilterChanges(
        state: EventsFilterManager, saved: EventsFilterManager.SavedFilterState
    ): Boolean {
        // For each current entry, the saved entries are scanned for one with the same key whose
        // value also matches. A single match sets found.
        for (entry in state.customFilterMap.entries) {
            var found = false
            for (savedEntry in saved.customFilterMap.entries) {
                if (savedEntry.key != entry.key) continue

                // The saved entry's type picks the comparison. Text types compare keywordSearch,
                // picklist types compare the selected values, and any other type never counts as a
                // match.
                when (savedEntry.value.type) {
                    "tinymce", "textarea", "text" -> {
                        if (entry.value.keywordSearch != savedEntry.value.keywordSearch) continue
                    }

                    "picklist", "yesno", "hierpicklist" -> {
                        if (savedEntry.value.selectedValues.size != entry.value.selectedValues.size) {
                            continue
                        }

                        // Lists must have equal size, and each saved value must appear among the
                        // current values. Presence is checked rather than counts, so [1,2] against
                        // saved [2,1] matches, while [1,3] against saved [1,2] does not.
                        if (savedEntry.value.selectedValues.size > 0) {
                            var matched = true
                            for (a in savedEntry.value.selectedValues) {
                                var present = false
                                for (b in entry.value.selectedValues) {
                                    if (b == a) present = true
                                }
                                if (!present) matched = false
                            }
                            if (!matched) continue
                        }
                    }

                    else -> continue
                }
                found = true
            }
            // One current entry without a matching saved entry is enough to report a change.
            if (!found) return true
        }
        return false
    }

    private fun updateClearColor() {
        // hasActiveFilters decides the color: primary when any filter is active, gray otherwise.
        if (filterState.hasActiveFilters()) {
            allFiltersClearBtn.setTextColor(AppSettings.primaryColor)
        } else {
            allFiltersClearBtn.setTextColor(
                ColorCompat.getColor(requireContext(), color.hr_gray_color)
            )
        }
    }

    fun updateTypeSheetApplyState() {
        val state = filterState
        // Apply is enabled only when there are pending option changes. Clear is colored while any
        // option is selected, even if nothing changed.
        if (state.hasPendingChanges()) {
            typeSheetApplyBtn.setEnabled(true)
            typeSheetApplyBtn.getBackground()
                .setColorFilter(ColorFilters.create(AppSettings.primaryColor, FilterMode.SRC))
            typeSheetApplyBtn.setTextColor(
                ColorCompat.getColor(requireContext(), color.white)
            )
        } else {
            typeSheetApplyBtn.setEnabled(false)
            typeSheetApplyBtn.getBackground()
                .setColorFilter(ColorFilters.create(Color.GRAY, FilterMode.SRC_ATOP))
            typeSheetApplyBtn.setTextColor(
                ColorCompat.getColor(requireContext(), color.hr_gray_color)
            )
        }

        if (state.selectedOptions.size > 0) {
            typeSheetClearBtn.setTextColor(AppSettings.primaryColor)
        } else {
            typeSheetClearBtn.setTextColor(
                ColorCompat.getColor(requireContext(), color.hr_gray_color)
            )
        }
    }

    fun setRefreshing(isRefreshing: Boolean) {
        // View.post queues RefreshRunnable with the flag on the view's message queue, so it runs
        // on the main thread after the current work rather than immediately.
        binding!!.swipeRefresh.post(RefreshRunnable(this, isRefreshing, 0))
    }

    /** Reloads the first page for the current search text and filters. */
    fun loadEvents() {
        setRefreshing(true)
        presenter?.loadEvents(filterState.buildQueryString(binding!!.searchInput.text.toString()), false)
    }

    fun postOnMainThread() {
        // runOnUiThread runs DeferredActionRunnable at once when already on the UI thread;
        // otherwise it posts it there.
        requireActivity().runOnUiThread(DeferredActionRunnable(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 with RESULT_OK is handled. The ids, names, filter key and field
        // class are asserted non-null below, so a result without them throws.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val selectedIds = data?.getStringArrayListExtra("selected_picks_ids")
            val selectedNames = data?.getStringArrayListExtra("selected_picks")
            val filterKey = data?.getStringExtra("filter_key")
            val fieldClassKey = data?.getStringExtra("field_class")

            val state = filterState
            // The field is looked up by class and key. Without a boundView, the result is dropped
            // before filterState changes.
            val field = state.findCustomField(fieldClassKey!!, filterKey!!)
            val fieldView = field!!.boundView
            if (fieldView == null) return

            // The map entry is removed first, so an empty selection leaves the field out of
            // customFilterMap. A non-empty selection re-adds the refreshed field under
            // compositeKey().
            state.customFilterMap.remove(fieldClassKey + "::" + filterKey)

            // Update stored field values
            if (selectedIds!!.size > 0) {
                val updated = state.findCustomField(fieldClassKey, filterKey)
                updated!!.selectedValues.clear()
                updated.selectedValues.addAll(selectedIds)
                state.customFilterMap.put(updated.compositeKey(), updated)
            }

            // Update the chip label
            if (selectedIds.size > 0) {
                // Joins the names with commas. isFirst turns true after the first name, so
                // ["Math","Art"] becomes "Math, Art".
                var label = ""
                var isFirst = false
                for (name in selectedNames!!) {
                    if (isFirst) {
                        label = label + ", "
                    } else {
                        isFirst = true
                    }
                    label = label + name
                }
                (fieldView.findViewById<View>(R.id.result) as TextView).text = label

                val updated = state.findCustomField(fieldClassKey, filterKey)
                updated!!.displayText = label
            } else {
                // With nothing selected, the label goes back to the generic select-field text.
                val labelView = fieldView.findViewById<TextView>(R.id.result)
                labelView.setText(requireContext().getString(string.filter_select_field))
            }

            // Recomputes the apply and clear states, since the custom filter map may now differ
            // from the saved one.
            updateAllFiltersApplyState()
        }
    }
}
