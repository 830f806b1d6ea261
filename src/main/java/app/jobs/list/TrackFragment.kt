/*
 * Shows a paged list of jobs under three tabs, whose positions 0, 1 and 2 are stored as the
 * presenter's filterMode and map to the modes "track", "favorite" and "applied". onViewCreated
 * builds the tabs and layout manager, and onStart then attaches the single adapter, the scroll,
 * swipe and refresh listeners once, while this fragment is MainActivity's current fragment.
 * loadJobs asks the presenter for the first page of the current mode, and scrolling to the end
 * asks for the next one. The presenter answers through showLoaded, showError or showEmpty, which
 * feed the presenter's items into the adapter. Swipes toggle a row's dismissed or favorite state
 * locally, send the change through JobRequests and keep counters in preferences.
 */
package app.jobs.list

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.EventLogger as Analytics
import app.binding.FragmentTrackBinding
import app.ellezo.employerlist.NavClickListener
import app.ellezo.ui.ActionClickListener
import app.ellezo.ui.ClickHandler
import app.compat.ContextResources
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import app.employer.ui.ClickRouter
import app.api.ApiClient as ErrorInfo
import app.api.ApiClient.ErrorType
import app.analytics.AnalyticsHolder
import app.haptics.VibrationEffects
import app.jobs.list.JobListAdapter.FooterViewHolder
import app.jobs.list.JobListAdapter.JobViewHolder
import app.jobs2.Job
import app.jobs2.JobRequests
import app.json.AppSettings
import app.mvp.PresenterFactory
import app.mvp.PresenterFragment
import prefs.PreferenceStore
import app.ranking.RefreshRunnable
import app.ui.actions.ClickActionListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.main.MainActivity

class TrackFragment : PresenterFragment<ListViewModel, ProfileView, FragmentTrackBinding>(
    FragmentTrackBinding::inflate
), ProfileView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Runs restoreSavedTab before loadJobs, so a stored tab has already set filterMode when the
     * mode string for the request is chosen.
     */
    override fun onLoadingChanged(loading: Boolean) {
        if (!loading) {
            restoreSavedTab()
            loadJobs()
        }
    }


    /**
     * This one adapter lives as long as the fragment; onStart attaches it to the RecyclerView only
     * while the view has no adapter, and the show methods and onResume all update this same
     * instance.
     */
    val adapter = JobListAdapter(this)

    /**
     * The view model gets the shared JobRequests instance, the same object whose static calls
     * carry the favorite and dismiss requests below.
     */
    override fun createPresenterFactory(): PresenterFactory<ListViewModel> {
        return ListViewModel.Factory(JobRequests.getInstance())
    }


    /**
     * Selects the tab stored under "show_tab" in the preferences and removes the entry.
     */
    fun restoreSavedTab() {
        val preferenceStore = PreferenceStore.get(requireContext(), "com.torlator.csmandroid")
        val key = "show_tab"
        if (preferenceStore.contains(key)) {
            // If getInt falls back to -1, no tab is selected, but the entry is still removed
            // below.
            val showTab = preferenceStore.getInt(key, -1)

            if (showTab != -1) {
                // filterMode is set before the tab is selected; select() fires the tab listener
                // only when the tab is not already selected, and that listener sets filterMode
                // again and reloads.
                presenter?.filterMode = showTab
                val tab: TabLayout.Tab? = binding!!.tabLayout.getTabAt(showTab)
                tab?.select()
            }
            // The entry is removed with a synchronous commit, so the stored tab is applied only
            // once.
            val editor: SharedPreferences.Editor = preferenceStore.preferences.edit()
            editor.remove("show_tab")
            editor.commit()
        }
    }

    /**
     * Requires the host activity to be MainActivity, because the cast throws otherwise; it also
     * needs an attached context for the preference store and the rate dialog.
     */
    fun favoriteJob(jobId: String) {
        val mainActivity = activity as MainActivity
        mainActivity.showNotificationPromptIfNeeded()
        Analytics.logEvent("value", 1L, AnalyticsHolder.get(), "JobFavFromViewed")
        presenter?.let {
            // The request is sent only while a presenter exists; the last argument is false here
            // and true in unfavoriteJob.
            JobRequests.setJobFavorite(ApproveCallback(it, jobId), jobId, false)
        }
        val preferenceStore =
            PreferenceStore.get(requireContext(), "com.torlator.csmandroid")
        // The counter is read through the store's getInt and written back as an encoded string, so
        // both directions go through PreferenceStore's helpers. For example, a stored 2 becomes 3
        // and reaches the rating check.
        val favoriteCount = preferenceStore.getInt("fav_job_count", 0) + 1
        val editor: SharedPreferences.Editor = preferenceStore.preferences.edit()
        editor.putString("fav_job_count", PreferenceStore.encode(Integer.toString(favoriteCount)))
        editor.commit()
        // Analytics code
        AnalyticsHolder.get().setUserProperty("num_job_favorites", favoriteCount.toString())

        // Ask for a rating once at least 3 jobs were favorited
        if (favoriteCount >= 3) {
            // The check is "at least", so the third favorite and every later one reach this call.
            CSMApplication.AppUtils.showRateDialog(requireActivity())
        }
    }

    /** Save icon tapped on an unsaved row (DelegatingClickListener case 2). */
    fun onJobSaved(jobId: String) {
        favoriteJob(jobId)
    }

    /** Save icon tapped on a saved row (DelegatingClickListener case 2). */
    fun onJobUnsaved(jobId: String) {
        unfavoriteJob(jobId)
    }

    /**
     * Passes true as the last argument, while the dismissal branch of onSwiped passes false.
     * onSwiped calls this when a dismissed row is swiped left again.
     */
    fun clearViewedJob(jobId: String) {
        presenter?.let {
            JobRequests.setJobDismissed(ShowCallback(it, jobId), jobId, true)
        }
    }

    /**
     * Mirrors favoriteJob with true as the last argument, but it does not touch the favorite
     * counter or the rate dialog.
     */
    fun unfavoriteJob(jobId: String) {
        Analytics.logEvent("value", 1L, AnalyticsHolder.get(), "JobUnFavFromViewed")
        presenter?.let {
            JobRequests.setJobFavorite(HideCallback(it, jobId), jobId, true)
        }
    }

    fun setRefreshing(refreshing: Boolean) {

        // The change is posted to the SwipeRefreshLayout's queue rather than applied at once, so
        // it runs on the UI thread after the current work finishes.
        binding!!.swipeRefresh.post(RefreshRunnable(this, refreshing, 1))
    }

    /**
     * Reached from the presenter on a failed load. The adapter is refreshed first with whatever
     * the presenter still holds, so the list stays current even when the error panel is already
     * up.
     */
    override fun showError(errorType: ErrorType) {
        val items: List<Job>? = presenter!!.items
        val hasMore = presenter!!.pageIndex
        val appliedOnly = presenter?.filterMode == 2
        // pageIndex is passed as the adapter's first argument, and the third is true only in
        // applied mode. The cast requires the presenter's list to be an ArrayList or null.
        adapter.setData(hasMore, items as ArrayList<Job>?, appliedOnly)
        setRefreshing(false)

        // Starts from the texts that ErrorInfo.create gives for this error type, and only the two
        // special types replace them. The secondary action defaults to ClickHandler(this, 12)
        // unless one of those branches swaps it.
        val req = ErrorInfo.create(requireContext(), errorType)
        var onHideClickListener: View.OnClickListener = ClickHandler(this, 12)
        if (errorType == ErrorType.RECOMMENDED_JOBS_OFF) {
            onHideClickListener = ActionClickListener(this, 5)
            req.setTitle(getString(R.string.employment_offline_title))
            req.setMessage(getString((R.string.employment_offline_message)))
            req.setButton(getString((R.string.employment_offline_button)))
        } else if (errorType == ErrorType.NO_ACCESS_TO_JOBS) {
            onHideClickListener = ClickRouter(this, 6)
            req.setTitle(getString(R.string.access_not_available_title))
            req.setMessage(getString(R.string.access_not_available_message))
            req.setButton(getString(R.string.access_not_available_btn))
        }

        // only the first error is shown
        if (errorShown) return

        binding!!.messageLayout.setImage(req.image)
        binding!!.messageLayout.setTitleText(req.title)
        binding!!.messageLayout.setMessageText(req.message)
        binding!!.messageLayout.setPrimaryButton(req.primaryButton)
        // The primary button always gets the same listener, whatever the error type.
        binding!!.messageLayout.setPrimaryActionListener(ClickActionListener(this, 3))
        binding!!.messageLayout.setSecondaryButton(req.secondaryButton)
        binding!!.messageLayout.setSecondaryActionListener(onHideClickListener)

        // don't show any tabs in this state
        binding!!.tabLayout.visibility = View.GONE
        // Disabling the list and hiding the tabs leaves the message panel as the only active
        // content until showLoaded reverses these three steps.
        binding!!.recyclerView.isEnabled = false
        binding!!.messageLayout.visibility = View.VISIBLE
        errorShown = true
    }

    /**
     * Set by showError and cleared by showLoaded, so at most one panel setup happens between two
     * successful loads.
     */
    var errorShown = false

    /**
     * Starts a new load and tells the user, through a long Snackbar anchored on the list, that
     * there are no viewed jobs.
     */
    override fun showEmpty() {
        loadJobs()

        Snackbar.make(binding!!.recyclerView, getString(R.string.no_viewed_jobs), Snackbar.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity

        // Only the visible tab fragment consumes the shared job state, so a hidden instance leaves
        // it for the right one.
        if (mainActivity.currentFragment is TrackFragment) {
            // update the matching job with the state stored in the application
            val currentJob = CSMApplication.currentJob
            if (currentJob != null) {
                // find the corresponding job in the list and update:
                var position = -1
                // The loop does not stop at a match, so if two rows share the key, the last one
                // wins.
                adapter.items.forEachIndexed { index, job ->
                    if (job.jobId == currentJob.key) {
                        position = index
                    }
                }
                if (position != -1) {
                    // An empty note leaves the row's qualification unchanged, and the favorite
                    // flag is copied from isExpanded only when isSelected is set.
                    if (currentJob.note.isNotEmpty()) {
                        adapter.items[position].qualification.set(currentJob.note)
                    }
                    if (currentJob.isSelected) {
                        adapter.items[position].favorite.set(currentJob.isExpanded)
                    }
                    // The redraw targets the adapter's selectedPosition, not the matched position,
                    // and is skipped when selectedPosition is -1.
                    val selectedPosition = adapter.selectedPosition
                    if (selectedPosition != -1) {
                        adapter.notifyItemChanged(selectedPosition)
                    }
                }
                // Cleared even when no row matched, so the stored state is applied at most once.
                CSMApplication.currentJob = null
            }
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Writes the selected tab into the fragment arguments and then copies all the arguments
        // into the outgoing bundle; this requires non-null arguments and a live binding.
        arguments!!.putInt("current_tab_position", binding!!.tabLayout.selectedTabPosition)
        bundle.putAll(arguments!!)
    }

    override fun onStart() {
        super.onStart()

        val mainActivity = activity as MainActivity

        // This guard makes the setup below run once per view: not at all when another fragment is
        // current, and never twice once the adapter is attached.
        if (mainActivity.currentFragment != this) return else if (binding!!.recyclerView.adapter != null) return
        restoreSavedTab()

        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val linearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val last: Int = linearLayoutManager.findLastVisibleItemPosition()
                // The next page is requested when more pages exist and the last visible position
                // reaches the final item. For example, with itemCount 20, a last visible position
                // of 19 triggers it; loadPage gets true here, while loadJobs passes false.
                if (adapter.hasMore && last >= adapter.itemCount - 1) {
                    // load the next page
                    presenter?.let {
                        val mode = when (it.filterMode) {
                            0 -> "track"
                            1 -> "favorite"
                            2 -> "applied"
                            else -> ""
                        }
                        it.loadPage(mode, true)
                    }
                }
                val layoutManagerx = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem: Int = layoutManagerx.findFirstVisibleItemPosition()
                if (firstVisibleItem != RecyclerView.NO_POSITION) {
                    // Pull-to-refresh is allowed only while the first row is at the top, so a
                    // downward drag in the middle of the list scrolls instead of refreshing. The
                    // value is left alone when no position is known.
                    binding!!.swipeRefresh.isEnabled = firstVisibleItem == 0
                }
            }
        })
        // A drag-direction mask of 0 turns off reordering, and swipes are allowed both left and
        // right.
        val touchCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            // no swiping in applied mode
            override fun convertToAbsoluteDirection(i: Int, i1: Int): Int {
                // Returning 0 gives ItemTouchHelper no direction to move in, so rows do not swipe
                // while filterMode is 2.
                return if (presenter?.filterMode == 2) {
                    0
                } else {
                    super.convertToAbsoluteDirection(i, i1)
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Reordering is never accepted, which matches the zero drag mask above.
                return false
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                var dX = dX
                // The footer, positions past the job list and unbound holders get no background,
                // and their dX is forced to 0 so they do not slide.
                if (viewHolder !is FooterViewHolder &&
                    viewHolder.adapterPosition < adapter.items.size &&
                    viewHolder.adapterPosition != RecyclerView.NO_POSITION
                ) {
                    val holder: JobViewHolder = viewHolder as JobViewHolder
                    val job: Job = adapter.items[holder.adapterPosition]

                    // loads a drawable resource as bitmap, drawing it onto a new bitmap unless it already is one
                    fun toBitmap(drawableId: Int): Bitmap? {
                        // The activity must be non-null here. A BitmapDrawable's own bitmap is
                        // reused, and any other drawable is rendered at its intrinsic size into a
                        // new ARGB_8888 bitmap.
                        val drawable = ContextResources.Drawables.getDrawable(activity!!, drawableId) ?: return null
                        if (drawable is BitmapDrawable) {
                            return drawable.bitmap
                        }
                        val bitmap = Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        return bitmap
                    }

                    // set up bitmap
                    val p = Paint()
                    p.style = Paint.Style.FILL
                    var icon: Bitmap? = null
                    val itemView: View = viewHolder.itemView
                    // Draw Rect with varying right side, equal to displacement dX
                    if (dX < 0) {
                        // left swipe
                        icon =
                            if (job.notInterested.value) {
                                // An already dismissed row shows the star outline, because a left
                                // swipe on it undoes the dismissal in onSwiped; otherwise it shows
                                // the delete icon.
                                toBitmap(R.drawable.ic_star_outline_grey_24)
                            } else {
                                toBitmap(R.drawable.ic_delete_grey_24)
                            }
                        // The slide is clamped to a fifth of the row width. For example, a
                        // 1000-pixel row stops at dX = -200.
                        if (dX < (itemView.left - itemView.right) / 5f) {
                            dX = (itemView.left - itemView.right) / 5f
                        }
                        p.color = ContextResources.getColor(recyclerView.context, R.color.white)
                        c.drawRect(
                            itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(),
                            itemView.bottom.toFloat(), p
                        )
                        // The icon's center sits one tenth of the width in from the right edge,
                        // 100 pixels on a 1000-pixel row, and is centered vertically.
                        if (icon != null) c.drawBitmap(
                            icon,
                            itemView.right - (itemView.right - itemView.left) / 10f - icon.width / 2f,
                            itemView.top.toFloat() + (itemView.bottom - itemView.top - icon.height) / 2f,
                            p
                        )
                    } else {
                        // right swipe
                        icon = if (job.favorite.value) {
                            // The icon reflects the current favorite flag, which a right swipe
                            // toggles.
                            toBitmap(R.drawable.ic_star_full_grey_24)
                        } else {
                            toBitmap(R.drawable.ic_star_stroke_grey_border_24)
                        }
                        // The slide is capped the same way on the right: at most +200 on a
                        // 1000-pixel row.
                        if (dX > (itemView.right - itemView.left) / 5f) {
                            dX = (itemView.right - itemView.left) / 5f
                        }
                        p.color = ContextResources.getColor(recyclerView.context, R.color.simpl_lightgrey)
                        c.drawRect(
                            itemView.left - dX, itemView.top.toFloat(), dX,
                            itemView.bottom.toFloat(), p
                        )
                        // The icon's horizontal center is one tenth of the width from x = 0, and
                        // it is centered vertically like the left icon.
                        if (icon != null) c.drawBitmap(
                            icon,
                            (itemView.right - itemView.left) / 10f - icon.width / 2f,
                            itemView.top.toFloat() + (itemView.bottom - itemView.top - icon.height) / 2f,
                            p
                        )
                    }
                } else {
                    dX = 0f
                }
                // The clamped dX is what moves the row, so the row only slides as far as the drawn
                // background.
                super.onChildDraw(
                    c, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive
                )
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The footer and unbound holders are ignored, and nothing is toggled for them.
                if (viewHolder is FooterViewHolder) return
                if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return
                val holder: JobViewHolder = viewHolder as JobViewHolder
                val job: Job = adapter.items[holder.adapterPosition]
                val status = job.notInterested
                val favorite = job.favorite
                val id = job.jobId
                when (direction) {
                    ItemTouchHelper.LEFT -> {
                        // A left swipe toggles notInterested. Undoing it calls clearViewedJob,
                        // while setting it also clears the favorite flag and counts the dismissal.
                        if (status.value) {
                            status.set(false)
                            clearViewedJob(id)
                        } else {
                            status.set(true)
                            favorite.set(false)

                            // Analytics code
                            val preferenceStore = PreferenceStore.get(
                                requireContext(),
                                "com.torlator.csmandroid"
                            )
                            // Same counter scheme as favoriteJob, but under "dismiss_job_count",
                            // and it has no dialog threshold.
                            val dismissJobCount =
                                preferenceStore.getInt("dismiss_job_count", 0) + 1
                            val editor: SharedPreferences.Editor = preferenceStore.preferences.edit()
                            editor.putString(
                                "dismiss_job_count",
                                PreferenceStore.encode(Integer.toString(dismissJobCount))
                            )
                            editor.commit()
                            AnalyticsHolder.get().setUserProperty("num_job_dismisses", dismissJobCount.toString())
                            presenter?.let {
                                // This request passes false as the last argument; the undo path in
                                // clearViewedJob passes true.
                                JobRequests.setJobDismissed(UnapproveCallback(it, id), id, false)
                            }
                        }
                    }
                    ItemTouchHelper.RIGHT -> {
                        // A right swipe toggles favorite. Favoriting also clears notInterested, so
                        // a row is never left both dismissed and favorited by this path.
                        if (favorite.value) {
                            favorite.set(false)
                            unfavoriteJob(id)
                        } else {
                            if (status.value) {
                                status.set(false)
                            }
                            favorite.set(true)
                            favoriteJob(id)
                        }
                    }
                }
                // The activity must be attached. From API 26 a VibrationEffect from
                // VibrationEffects is used, and older versions take a plain 50 ms vibration.
                val v = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v.vibrate(VibrationEffects.create())
                else v.vibrate(50)
                // The swiped row is never removed; redrawing it brings it back into place showing
                // the new flags.
                adapter.notifyItemChanged(holder.adapterPosition)
            }
        }
        // The helper is attached only here, inside the once-only setup that the guard above
        // protects.
        ItemTouchHelper(touchCallback).attachToRecyclerView(binding!!.recyclerView)

        binding!!.swipeRefresh.setEnabled(true)
        binding!!.swipeRefresh.setOnRefreshListener(this)
        // select the current tab and set its icon and texts
        presenter?.let {
            val tab: TabLayout.Tab? = binding!!.tabLayout.getTabAt(
                presenter!!.filterMode
            )
            tab?.select()
            // Mode 0 reuses the "recommended" title strings. An unknown mode leaves the header
            // untouched.
            when (presenter?.filterMode) {
                0 -> {
                    Analytics.logEvent("value", 1L, AnalyticsHolder.get(), "VisitViewedJobs")
                    binding!!.tabIcon.setImageResource(R.drawable.ic_eye_black_24dp)
                    binding!!.tvTitle.text = getString(R.string.tab_title_recommended)
                    binding!!.tvSubtitle.text = getString(R.string.tab_subtitle_recommended)
                }
                1 -> {
                    // Track favorite jobs
                    Analytics.logEvent("value", 1L, AnalyticsHolder.get(), "VisitFavJobs")
                    binding!!.tabIcon.setImageResource(R.drawable.ic_star_24dp)
                    binding!!.tvTitle.text = getString(R.string.tab_title_favorite)
                    binding!!.tvSubtitle.text = getString(R.string.tab_subtitle_favorite)
                }
                2 -> {
                    Analytics.logEvent("value", 1L, AnalyticsHolder.get(), "VisitAppliedJobs")
                    binding!!.tabIcon.setImageResource(R.drawable.ic_check_mark_24dp)
                    binding!!.tvTitle.text = getString(R.string.tab_title_applied)
                    binding!!.tvSubtitle.text = getString(R.string.tab_subtitle_applied)
                }
            }
        }
        // Loads even when select() above already started a load through the tab listener.
        loadJobs() // will make sure we load in the new adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the indicator and the selected tab text use AppSettings.primaryColor, and
        // unselected text is gray, through the two-state list below.
        binding!!.tabLayout.setSelectedTabIndicatorColor(AppSettings.primaryColor)
        val states = arrayOf(
            intArrayOf(
                android.R.attr.state_selected
            ),
            intArrayOf(
                -android.R.attr.state_selected
            )
        )
        val colors = intArrayOf(
            AppSettings.primaryColor,
            ContextResources.getColor(view.context, R.color.simpl_gray)
        )
        val colorStateList = ColorStateList(states, colors)
        binding!!.tabLayout.setTabTextColors(colorStateList)
        // Tabs are added in the order of filterMode 0, 1, 2, so tab.position can be used directly
        // as the mode. The first tab added becomes selected before the listener exists, so no load
        // starts here.
        var tab = binding!!.tabLayout.newTab()
        tab.setText(getString(R.string.tab_unviewed))
        binding!!.tabLayout.addTab(tab)
        tab = binding!!.tabLayout.newTab()
        tab.setText(getString(R.string.tab_favorite))
        binding!!.tabLayout.addTab(tab)
        tab = binding!!.tabLayout.newTab()
        tab.setText(getString(R.string.tab_applied))
        binding!!.tabLayout.addTab(tab)
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Changing filterMode here is what later decides the mode string in loadJobs and
                // in the next-page request.
                presenter?.filterMode = tab.position
                when (tab.position) {
                    0 -> {
                        val analytics: FirebaseAnalytics = AnalyticsHolder.get()
                        val bundle = Bundle()
                        bundle.putLong("value", 1L)
                        analytics.logEvent("VisitViewedJobs", bundle)
                        // Besides the event that onStart also logs, the listener sets the
                        // analytics screen name; it needs an attached activity.
                        AnalyticsHolder.get().setCurrentScreen(activity!!, "Viewed Jobs list", null)
                        binding!!.tabIcon.setImageResource(R.drawable.ic_eye_black_24dp)
                        binding!!.tvTitle.text = getString(R.string.tab_title_recommended)
                        binding!!.tvSubtitle.text = getString(R.string.tab_subtitle_recommended)
                    }
                    1 -> {
                        // Track favorite jobs
                        val analytics: FirebaseAnalytics = AnalyticsHolder.get()
                        val bundle = Bundle()
                        bundle.putLong("value", 1L)
                        analytics.logEvent("VisitFavJobs", bundle)
                        AnalyticsHolder.get().setCurrentScreen(activity!!, "Favorite Jobs List", null)
                        binding!!.tabIcon.setImageResource(R.drawable.ic_star_24dp)
                        binding!!.tvTitle.text = getString(R.string.tab_title_favorite)
                        binding!!.tvSubtitle.text = getString(R.string.tab_subtitle_favorite)
                    }
                    2 -> {
                        val analytics: FirebaseAnalytics = AnalyticsHolder.get()
                        val bundle = Bundle()
                        bundle.putLong("value", 1L)
                        analytics.logEvent("VisitAppliedJobs", bundle)
                        AnalyticsHolder.get().setCurrentScreen(activity!!, "Applied Jobs list", null)
                        binding!!.tabIcon.setImageResource(R.drawable.ic_check_mark_24dp)
                        binding!!.tvTitle.text = getString(R.string.tab_title_applied)
                        binding!!.tvSubtitle.text = getString(R.string.tab_subtitle_applied)
                    }
                }
                // Each tab change reloads the first page of the newly selected mode.
                loadJobs()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The value 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        val mLayoutManager = LinearLayoutManager(context, 1, false)
        binding!!.recyclerView.layoutManager = mLayoutManager


        // The divider takes its orientation from the layout manager, so it stays vertical
        // alongside the list.
        binding!!.recyclerView.addItemDecoration(
            DividerDecoration(
                binding!!.recyclerView.context,
                (binding!!.recyclerView.layoutManager as LinearLayoutManager).orientation
            )
        )
        binding!!.btnAction.setOnClickListener(NavClickListener(this, 10))
    }

    /**
     * Reached on a successful load, and it undoes every view change that showError makes.
     */
    override fun showLoaded() {
        val items: List<Job>? = presenter!!.items

        val hasMore = presenter!!.pageIndex
        val appliedOnly = presenter?.filterMode == 2
        // Uses the same adapter update as showError: pageIndex goes in as the first argument, and
        // applied-only is true for mode 2.
        adapter.setData(hasMore, items as ArrayList<Job>?, appliedOnly)
        binding!!.tabLayout.visibility = View.VISIBLE
        binding!!.recyclerView.isEnabled = true
        binding!!.messageLayout.visibility = View.GONE
        // Clearing the flag lets the next failure rebuild the error panel.
        errorShown = false
        setRefreshing(false)
        // The empty layout follows the adapter's items after setData, not the presenter's raw
        // list.
        if (adapter.items.isEmpty()) {
            binding!!.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding!!.layoutEmpty.visibility = View.GONE
        }
    }

    /** Pull-to-refresh reloads the first page of the current mode. */
    override fun onRefresh() {
        loadJobs()
    }

    /**
     * load the jobs
     */
    override fun loadJobs() {
        // The spinner is started and the empty layout hidden before the request, because
        // showLoaded decides both again when the answer arrives. This needs a live binding.
        setRefreshing(true)
        binding!!.layoutEmpty.visibility = View.GONE
        presenter?.let {
            val mode = when (it.filterMode) {
                0 -> "track"
                1 -> "favorite"
                2 -> "applied"
                else -> ""
            }
            // false asks for a fresh first page, while the scroll listener passes true for the
            // next page; an unknown filterMode sends an empty mode string.
            it.loadPage(mode, false)
        }
    }
}
