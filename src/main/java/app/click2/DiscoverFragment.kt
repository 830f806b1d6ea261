/*
 * Drives a job discovery screen: a "happening now" card above seven horizontal carousels, filled
 * by a JobsPresenter that calls back through the JobsView methods below. onResume wires listeners
 * and carousels. It then calls onRefresh for a full reload when CSMApplication.pendingJobListener
 * is null, or loadData otherwise; loadData reuses earlier results based on request timestamps kept
 * in PreferenceStore. The callbacks (showHappeningNow, refreshAdapter, showContent, showError,
 * showQualifiedError, hideLoading) switch shimmer placeholders, carousel sections, the message
 * layout and an empty banner on and off. Three shared flags track error state: showError sets
 * noConnectionShown and accessDenied, showQualifiedError sets errorShown, and onRefresh,
 * refreshAdapter and showContent clear all three.
 */
package app.click2

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsHolder
import app.api.ApiClient
import app.api.ImageLoader
import app.api.ImageUtils
import app.binding.ScheduleScreenBinding
import app.ellezo.employerlist.ActionClickListener
import app.ellezo.employerlist.ActivityClickListener
import app.ellezo.employerlist.NavClickListener
import app.ellezo.ui.ClickDispatcher
import app.ellezo.ui.ClickHandler
import app.click.DispatchingClickListener
import app.jobs2.Job
import app.jobs2.JobRequests
import app.json.AppSettings
import app.json.DateUtils
import app.mvp.PresenterFactory
import app.mvp.PresenterFragment
import prefs.PreferenceStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Serves as the JobsView handed to the presenter and as the swipe-to-refresh listener; the binding
 * type is inflated by the PresenterFragment base through ScheduleScreenBinding::inflate.
 */
class DiscoverFragment : PresenterFragment<JobsPresenter, JobsView, ScheduleScreenBinding>(ScheduleScreenBinding::inflate), JobsView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by showError only for request code 3; once accessDenied is also set, showError escalates
     * to showQualifiedError.
     */
    var noConnectionShown = false
    /**
     * Set by showError only for request code 2, whatever the error type apart from ACCESS_DENIED.
     */
    var accessDenied = false
    /**
     * True once showQualifiedError has filled the message layout; it blocks a second fill and
     * makes onHiddenChanged run a full onRefresh instead of loadData.
     */
    var errorShown = false

    /**
     * Filled by showContent from presenter.jobs. In refreshAdapter, its emptiness is the starting
     * value of shouldShowEmpty.
     */
    val needsAttentionAdapter = ItemAdapter(this)
    /**
     * This and the five adapters below are each filled in refreshAdapter from one list of
     * CSMApplication.pendingJobListener: applied, interviewing, offered, rejected, withdrawn and
     * archived, in field order.
     */
    val suggestedAdapter = ItemAdapter(this)
    val majorAdapter = ItemAdapter(this)
    val employersAdapter = ItemAdapter(this)
    val careerAdapter = ItemAdapter(this)
    val recentAdapter = ItemAdapter(this)
    val trendingAdapter = ItemAdapter(this)
    /**
     * Created lazily and then reused, so the instance that refreshAdapter adds to the scroll
     * view's ViewTreeObserver is the same one that onRefresh, refreshAdapter and loadData pass to
     * removeOnScrollChangedListener.
     */
    private val scrollAnimationListener by lazy { ScrollAnimationListener(this) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        B0()
    }

    /**
     * Acts only when the fragment becomes visible. A visible error forces a full reload with
     * cleared flags; otherwise loadData decides from stored timestamps whether cached data can be
     * shown.
     */
    public override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            if (errorShown) {
                onRefresh()
                return
            }
            loadData()
        }
    }

    /**
     * Gives a carousel a horizontal LinearLayoutManager (orientation 0, not reversed), snapping
     * and its adapter. It also adds a scroll listener that resizes three thumb views in the
     * indicator row so the middle one tracks the visible window.
     */
    fun setupCarousel(carousel: RecyclerView, adapter: ItemAdapter, indicator: LinearLayout,
                      thumbStart: View, thumbMid: View, thumbEnd: View) {
        carousel.setLayoutManager(LinearLayoutManager(
            getContext(), 0, false))
        // The fling and scroll listeners are cleared before LinearSnapHelper().attachToRecyclerView(carousel) runs. setupCarousel is called on
        // every onResume for the same views.
        carousel.clearOnScrollListeners()
        carousel.setOnFlingListener(null)
        LinearSnapHelper().attachToRecyclerView(carousel)
        carousel.setAdapter(adapter)
        carousel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The indicator becomes visible (0 is View.VISIBLE) only after the first scroll
                // callback.
                indicator.setVisibility(0)
                // Splits the indicator into weights before, under and after the visible part
                var start: Float = (carousel.computeHorizontalScrollOffset().toFloat() /
                    carousel.computeHorizontalScrollRange())
                var mid: Float = (carousel.computeHorizontalScrollExtent().toFloat() /
                    carousel.computeHorizontalScrollRange())
                var end: Float = 1 - start - mid
                // A layout direction of 1 is right-to-left, so the outer weights swap:
                // 0.25/0.4/0.35 becomes 0.35/0.4/0.25, with end recomputed from the new start.
                if (carousel.getLayoutDirection() == 1) {
                    start = end
                    end = 1 - start - mid
                }
                // When the extent equals the whole range, all items fit. All weight then goes to
                // thumbStart, and the middle thumb collapses to zero width.
                if (mid == 1f) {
                    start = 1.0f
                    mid = 0.0f
                    end = 0.0f
                }
                // A width of 0 with a height of -1 (MATCH_PARENT) lets the three weights alone
                // split the indicator row.
                thumbStart.setLayoutParams(LinearLayout.LayoutParams(0, -1, start))
                thumbMid.setLayoutParams(LinearLayout.LayoutParams(0, -1, mid))
                thumbEnd.setLayoutParams(LinearLayout.LayoutParams(0, -1, end))
            }
        })
    }

    /**
     * Called by the PresenterFragment base; the presenter is built around the JobRequests instance
     * held by JobRequests.Holder.
     */
    public override fun createPresenterFactory(): PresenterFactory<JobsPresenter> {
        val requests: JobRequests = JobRequests.Holder.get()
        return JobsPresenter.JobsPresenterFactory(requests)
    }

    /**
     * ACCESS_DENIED is ignored here entirely. Any other type shows a snackbar, with one text for
     * NO_CONNECTION and another for everything else. Request codes 2 and 3 are recorded across
     * calls, and only when both have failed, in either order, is showQualifiedError called, with
     * the type of the later failure. Example: code 3 fails, then code 2 fails with NO_CONNECTION,
     * and showQualifiedError receives NO_CONNECTION. Any other request code shows only the
     * snackbar.
     */
    public override fun showError(sympErrorType: ApiClient.ErrorType, requestCode: Int) {
        if(sympErrorType !== ApiClient.ErrorType.ACCESS_DENIED) {
            val error =
                if(sympErrorType === ApiClient.ErrorType.NO_CONNECTION) getString(2131886451)
                else getString(2131887236)
            (getActivity() as MainActivity).showSnackbar(error)
            if(requestCode == 2) {
                accessDenied = true
            }
            else {
                if(requestCode == 3) {
                    noConnectionShown = true
                }
            }
            if(noConnectionShown && accessDenied) {
                showQualifiedError(sympErrorType)
            }
        }
    }

    /**
     * Starts from the message data that ApiRequestFactory.create builds for the type. For
     * RECOMMENDED_JOBS_OFF and NO_ACCESS_TO_JOBS, it replaces the message, both button texts and
     * the secondary listener. Every other type keeps the factory's texts and the default
     * app.click2 listener with code 0.
     */
    public override fun showQualifiedError(errorType: ApiClient.ErrorType) {
        val messageData = ApiClient.ApiRequestFactory.create(requireContext(), errorType)
        var secondaryClick: View.OnClickListener = app.click2.ActionClickListener(this, 0)
        if(errorType === ApiClient.ErrorType.RECOMMENDED_JOBS_OFF) {
            // The unqualified ActionClickListener resolves to the imported
            // app.ellezo.employerlist class, because explicit imports win over same-package
            // names. The default listener above is the app.click2 one, so the two clicks reach
            // different classes.
            secondaryClick = ActionClickListener(this, 1)
            messageData.setMessage(getString(2131887047))
            messageData.setPrimaryButton(getString(2131886960))
            messageData.setSecondaryButton(getString(2131887048))
        }
        else {
            if(errorType === ApiClient.ErrorType.NO_ACCESS_TO_JOBS) {
                // NavClickListener here is likewise the imported app.ellezo.employerlist
                // class, while onResume names app.click2.NavClickListener in full.
                secondaryClick = NavClickListener(this, 2)
                messageData.setMessage(getString(2131886673))
                messageData.setPrimaryButton(getString(2131886671))
                messageData.setSecondaryButton(getString(2131886672))
            }
        }
        // Once a message is up, later calls change nothing on screen until onRefresh,
        // refreshAdapter or showContent resets errorShown.
        if(errorShown) {
            return
        }
        binding.messageLayout.setImage(messageData.image)
        val header: String? = messageData.title
        binding.messageLayout.setTitleText(header)
        val message: String? = messageData.message
        binding.messageLayout.setMessageText(message)
        binding.messageLayout.setPrimaryButton(messageData.primaryButton)
        // The primary button goes to ClickDispatcher with code 2 for every error type; only the
        // secondary listener varies.
        val primaryClick = ClickDispatcher(this, 2)
        binding.messageLayout.setPrimaryActionListener(primaryClick)
        val secondaryButton: String? = messageData.secondaryButton
        binding.messageLayout.setSecondaryButton(secondaryButton)
        binding.messageLayout.setSecondaryActionListener(secondaryClick)
        // The message replaces the screen: the message layout is made visible, and the toolbar and
        // the primary shimmer are set GONE (8).
        binding.messageLayout.setVisibility(0)
        binding.toolbar.setVisibility(8)
        binding.primaryShimmer.setVisibility(8)
        errorShown = true
    }

    /**
     * Full reload: it clears the error flags, hides the message, loading and carousel sections,
     * starts both shimmers and detaches the scroll animation listener. It then asks the presenter
     * for the happening-now item and the carousels, whose callbacks rebuild the screen.
     */
    public override fun onRefresh() {
        accessDenied = false
        errorShown = false
        noConnectionShown = false
        binding.overlayLayout.setVisibility(8)
        // hideHappeningNow sets secondaryShimmer GONE and makes overlayLayout visible again, so
        // the shimmer is re-shown after this call.
        hideHappeningNow()
        binding.secondaryShimmer.setVisibility(0)
        binding.messageLayout.setVisibility(8)
        binding.loadingLayout.setVisibility(8)
        binding.secondaryShimmer.startShimmer()
        binding.toolbar.setVisibility(8)
        binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollAnimationListener)
        binding.primaryShimmer.setVisibility(0)
        binding.primaryShimmer.startShimmer()
        hideCarousels()
        // With no presenter, nothing is requested, and both shimmers keep running.
        if(presenter != null) {
            presenter!!.requestHappeningNow(requireContext())
            presenter!!.requestCarousels(requireContext())
        }
    }

    /**
     * Raises the stored favourite count by one, saves it, reports it as an analytics user
     * property, and then shows the rate dialog. Example: a stored count of 4 is read, and "5" is
     * encoded, committed and reported.
     */
    public override fun showSuccess() {
        val preferences: PreferenceStore = PreferenceStore.getInstance(requireContext(), "com.torlator.csmandroid")
        val favCount = preferences.getInt("fav_job_count", 0) + 1
        val prefEditor: SharedPreferences.Editor = preferences.sharedPreferences.edit()
        // The value is written through the underlying SharedPreferences editor as the
        // PreferenceStore.encode form of the decimal string. commit() writes synchronously before
        // the analytics call.
        prefEditor.putString("fav_job_count", PreferenceStore.encode("" + favCount))
        prefEditor.commit()
        AnalyticsHolder.get().setUserProperty("num_job_favorites", "" + favCount)
        CSMApplication.AppUtils.showRateDialog(requireActivity())
    }

    /**
     * Shows loadingLayout as the empty banner. Its top margin depends on whether the happening-now
     * card (frameLayout) is visible.
     */
    fun showEmptyBanner() {
        val analytics: FirebaseAnalytics = AnalyticsHolder.get()
        val logs = Bundle()
        logs.putLong("value", 1L)
        // hideLoading also calls this, so the event is logged whenever it runs as well as for
        // real empty results.
        analytics.logEvent("discover_extreme_empty", logs)
        // The cast needs loadingLayout to sit in a LinearLayout. Unit 1 is
        // TypedValue.COMPLEX_UNIT_DIP, so at density 2.0 the 45dp margin becomes 90px, and it
        // becomes 0 when the card is hidden.
        var params: LinearLayout.LayoutParams? = binding.loadingLayout.getLayoutParams() as LinearLayout.LayoutParams
        params!!.topMargin = TypedValue.applyDimension(1,
            (if (binding.frameLayout.getVisibility() == 0) 45 else 0).toFloat(),
            requireContext().getResources().getDisplayMetrics()).toInt()
        binding.loadingLayout.layoutParams = params
        binding.loadingLayout.visibility = 0
    }

    /**
     * Rebuilds the six lower carousels from CSMApplication.pendingJobListener. Each non-null,
     * non-empty list shows its section and fills its adapter with the list size and a fixed title;
     * each missing or empty list hides its section. If pendingJobListener itself is null, every
     * check fails and all six sections are hidden. shouldShowEmpty stays true only when
     * needsAttentionAdapter is empty and all six lists are empty too.
     */
    public override fun refreshAdapter() {
        var shouldShowEmpty = needsAttentionAdapter.items.isNullOrEmpty()
        binding.messageLayout.setVisibility(8)
        binding.loadingLayout.setVisibility(8)
        accessDenied = false
        errorShown = false
        noConnectionShown = false
        binding.scrollView.setVisibility(0)
        if(CSMApplication.pendingJobListener?.applied != null && !CSMApplication.pendingJobListener?.applied!!.isEmpty()) {
            val header = CSMApplication.pendingJobListener?.sortOrder
            if (!header.isNullOrBlank()) {
                // A blank sortOrder leaves the title text from the layout or the previous call.
                binding.titleText.text = header
            }
            binding.headerLayout.visibility = 0
            suggestedAdapter.setItems(CSMApplication.pendingJobListener!!.applied.size, "Suggest from your application", CSMApplication.pendingJobListener?.applied)
            shouldShowEmpty = false
        } else {
            binding.headerLayout.visibility = 8
        }
        if (CSMApplication.pendingJobListener?.interviewing != null && !CSMApplication.pendingJobListener?.interviewing!!.isEmpty()) {
            binding.agendaLayout.visibility = 0
            // Only schools whose category is exactly "LAW" get the alternate count text; others
            // keep what the layout already shows.
            if (CSMApplication.AppUtils.getSchoolInfo(requireContext())?.category == "LAW") {
                binding.countText.text = getString(2131887005)
            }
            majorAdapter.setItems(CSMApplication.pendingJobListener!!.interviewing.size, "Popular in your major", CSMApplication.pendingJobListener?.interviewing)
            shouldShowEmpty = false
        } else {
            binding.agendaLayout.visibility = 8
        }
        if(CSMApplication.pendingJobListener?.offered != null && !CSMApplication.pendingJobListener?.offered!!.isEmpty()) {
            binding.roomLayout.visibility = 0
            employersAdapter.setItems(CSMApplication.pendingJobListener!!.offered.size, "From employers you follow", CSMApplication.pendingJobListener?.offered)
            shouldShowEmpty = false
        }
        else {
            binding.roomLayout.visibility = 8
        }
        if(CSMApplication.pendingJobListener?.rejected != null && !CSMApplication.pendingJobListener?.rejected!!.isEmpty()) {
            binding.sessionLayout.visibility = 0
            careerAdapter.setItems(CSMApplication.pendingJobListener?.rejected!!.size, "Based on your career interests", CSMApplication.pendingJobListener?.rejected )
            shouldShowEmpty = false
        }
        else {
            binding.sessionLayout.visibility = 8
        }
        if(CSMApplication.pendingJobListener?.withdrawn != null && !CSMApplication.pendingJobListener?.withdrawn!!.isEmpty()) {
            binding.networkingLayout.visibility = 0
            recentAdapter.setItems(CSMApplication.pendingJobListener?.withdrawn!!.size, "Recently posted", CSMApplication.pendingJobListener?.withdrawn)
            shouldShowEmpty = false
        }
        else {
            binding.networkingLayout.visibility = 8
        }
        if(CSMApplication.pendingJobListener?.archived != null && !CSMApplication.pendingJobListener?.archived!!.isEmpty()) {
            binding.noteLayout.visibility = 0
            trendingAdapter.setItems(CSMApplication.pendingJobListener?.archived!!.size, "Trending Now", CSMApplication.pendingJobListener?.archived)
            shouldShowEmpty = false
        }
        else {
            binding.noteLayout.visibility = 8
        }
        // Removing before adding keeps repeated calls from registering the scroll animation
        // listener twice.
        binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollAnimationListener)
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollAnimationListener)
        binding.primaryShimmer.visibility = 8
        // eventLayout fades in linearly from transparent to opaque over 300 ms.
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.setInterpolator(LinearInterpolator())
        fadeIn.setDuration(300L)
        binding.eventLayout.setVisibility(0)
        binding.eventLayout.setAnimation(fadeIn)
        // The banner is placed after every section's visibility is settled, so its margin check
        // sees the final state of frameLayout.
        if(shouldShowEmpty) {
            showEmptyBanner()
        }
    }

    /**
     * Fills the top "Needs Attention" carousel from presenter.jobs and reveals its section. The
     * `presenter!!` throws if the presenter is null.
     */
    public override fun showContent() {
        binding.messageLayout.setVisibility(8)
        binding.primaryShimmer.setVisibility(8)
        binding.loadingLayout.setVisibility(8)
        accessDenied = false
        errorShown = false
        noConnectionShown = false
        binding.sponsorLayout.setVisibility(0)
        needsAttentionAdapter.setItems(presenter!!.jobs.size, "Needs Attention", presenter?.jobs)
    }

    /**
     * Only the top carousel's section is hidden; the other sections and the adapters are left as
     * they are.
     */
    public override fun showEmptyState() {
        binding.sponsorLayout.setVisibility(8)
    }

    /**
     * Both shimmer placeholders run at 20% opacity from the moment the view exists.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryShimmer.alpha = 0.2f
        binding.secondaryShimmer.alpha = 0.2f
    }

    /**
     * Hides the happening-now card and its shimmer, and shows overlayLayout with no top margin and
     * 24dp of top padding (72px at density 3.0), fading it in over 300 ms. Int.MIN_VALUE is
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs before it takes effect. -1
     * is opaque white in ARGB.
     */
    public override fun hideHappeningNow() {
        binding.frameLayout.setVisibility(8)
        binding.secondaryShimmer.visibility = 8
        val window: Window = requireActivity().getWindow()
        window.addFlags(Int.MIN_VALUE)
        window.setStatusBarColor(-1)
        val params: LinearLayout.LayoutParams? = binding.overlayLayout.getLayoutParams() as LinearLayout.LayoutParams
        params!!.topMargin = 0
        binding.overlayLayout.setVisibility(0)
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.setInterpolator(LinearInterpolator())
        fadeIn.setDuration(300L)
        binding.overlayLayout.setAnimation(fadeIn)
        binding.overlayLayout.setLayoutParams(params)
        val density: Float = getResources().getDisplayMetrics().density
        val padding = (24 * density).toInt()
        binding.overlayLayout.setPadding(0, padding, 0, 0)
    }

    /**
     * Shows the presenter's happeningNowJob in the card, or falls back to hideHappeningNow when
     * there is none. In the shown case, overlayLayout gets a 12dp top margin and no padding, the
     * counterpart of the 24dp padding that hideHappeningNow sets.
     */
    public override fun showHappeningNow() {
        binding.secondaryShimmer.visibility = 8
        val happeningNowJob = presenter?.happeningNowJob
        if(happeningNowJob != null) {
            val params: LinearLayout.LayoutParams? = binding.overlayLayout.getLayoutParams() as LinearLayout.LayoutParams
            params!!.topMargin = (12 * getResources().getDisplayMetrics().density).toInt()
            binding.overlayLayout.layoutParams = params
            binding.overlayLayout.setPadding(0, 0, 0, 0)
            binding.frameLayout.visibility = 0
            // Taps on the card go to ClickHandler with code 1.
            val click = ClickHandler(this, 1)
            binding.frameLayout.setOnClickListener(click)
            binding.roomText.text = happeningNowJob.label
            if(happeningNowJob.virtual) {
                binding.levelText.visibility = 0
            }
            else {
                binding.levelText.visibility = 8
            }
            // A job with an empty bannerImage gets the app's primary colour as a plain background
            // instead of an image.
            if(happeningNowJob.bannerImage.length == 0) {
                binding.frameLayout.setBackgroundColor(AppSettings.loadPrimaryColor(requireContext()))
            }
            else {
                // loadAligned builds the request itself, so relative ids keep their auth headers.
                ImageLoader.loadAligned(requireContext(), happeningNowJob.bannerImage, binding.logoImage, happeningNowJob.bannerAlignment)
            }
            var time = ""
            // The ongoing case builds the text from a prefix plus formatTimes in the school's time
            // zone, included only when non-empty. A separator and the ongoing label follow when
            // that label is non-empty. If formatTimes returns an empty string but the label is
            // set, time becomes " " + separator + " " + label.
            if(happeningNowJob.isHappeningNow()) {
                binding.timeText.text = getString(2131886558)
                // getSchoolInfo must return non-null here; the `!!` throws otherwise.
                val times = getString(2131887241) + " " + happeningNowJob.formatTimes((CSMApplication.AppUtils.getSchoolInfo(requireContext()))!!.timeZone)
                if(happeningNowJob.formatTimes((CSMApplication.AppUtils.getSchoolInfo(requireContext()))!!.timeZone).length != 0) {
                    time = times
                }
                if(happeningNowJob.getOngoingLabel().length > 0) {
                    val split: String? = getString(2131886183)
                    time = time + " " + split + " " + happeningNowJob.getOngoingLabel()
                }
            }
            else {
                binding.timeText.text = getString(2131886559)
                val timeZone = (CSMApplication.AppUtils.getSchoolInfo(requireContext()))!!.timeZone
                // The format without a zone uses the device's default zone. It serves a virtual
                // job's firstDay and any school zone equal to the device zone.
                val timeFormat: SimpleDateFormat = SimpleDateFormat("h:mm a",
                    Locale.getDefault())
                timeFormat.setTimeZone(TimeZone.getDefault())
                val day: Date? = happeningNowJob.firstDay
                // A virtual job with a known first day shows that day's time. Otherwise the time
                // comes from today's day ranges.
                if(happeningNowJob.virtual && day != null) {
                    time = DateUtils.DateHelper.formatDate(day, timeFormat)
                }
                else {
                    // Earliest start among today's day ranges
                    var currentTime: Date? = null
                    // Ranges missing a start or an end are skipped. Whether a range is today is
                    // judged against a fresh Date() on each pass.
                    for (range in happeningNowJob.dayList) {
                        val start = range.start
                        if (start != null && range.end != null) {
                            if (DateUtils.DateHelper.isSameDay(start, Date())) {
                                if (currentTime == null || start.before(currentTime))
                                    currentTime = start
                            }
                        }
                    }
                    if(currentTime != null) {
                        val timeZoneFormat: SimpleDateFormat = SimpleDateFormat("h:mm a zzz",
                            Locale.getDefault())
                        // If the school zone equals the device zone, the plain "h:mm a" text is
                        // used. Otherwise the time is formatted in the school zone with its short
                        // name appended, e.g. "3:00 PM EST". An unrecognised zone id gives GMT, as
                        // TimeZone.getTimeZone does.
                        val zone = TimeZone.getTimeZone(timeZone)
                        timeZoneFormat.setTimeZone(zone)
                        if(zone == TimeZone.getDefault()) {
                            time = DateUtils.DateHelper.formatDate(currentTime, timeFormat)
                        }
                        else {
                            time = DateUtils.DateHelper.formatDate(currentTime, timeZoneFormat)
                        }
                    }
                }
                // Uses the same separator string as the ongoing branch and appends the next label.
                // If no time was found, the text starts with a space.
                if(happeningNowJob.getNextLabel().length > 0) {
                    val block: String? = getString(2131886183)
                    time = time + " " + block + " " + happeningNowJob.getNextLabel()
                }
            }
            // One 300 ms fade-in instance is attached to both the card and the overlay.
            val fadeIn = AlphaAnimation(0f, 1f)
            fadeIn.setInterpolator(LinearInterpolator())
            fadeIn.setDuration(300L)
            binding.dayText.text = time
            binding.overlayLayout.visibility = 0
            binding.frameLayout.setAnimation(fadeIn)
            binding.overlayLayout.setAnimation(fadeIn)
            // Returning here skips the hideHappeningNow fallback, which runs only when
            // happeningNowJob is null.
            return
        }
        hideHappeningNow()
    }

    /**
     * Hides every section and shows the empty banner; the banner's top margin still depends on
     * whether the happening-now card is visible.
     */
    public override fun hideLoading() {
        hideCarousels()
        showEmptyBanner()
    }

    /**
     * Hides all eight section containers, including the top carousel (sponsorLayout) and
     * eventLayout. Adapter contents are left as they are, so showing a section again shows its
     * last items.
     */
    private fun hideCarousels() {
        binding.headerLayout.visibility = 8
        binding.agendaLayout.visibility = 8
        binding.roomLayout.visibility = 8
        binding.sessionLayout.visibility = 8
        binding.networkingLayout.visibility = 8
        binding.noteLayout.visibility = 8
        binding.sponsorLayout.visibility = 8
        binding.eventLayout.visibility = 8
    }

    /**
     * Logs a visit event, then opens JobDetailActivity with the job's jobId and interviewId as
     * extras. overridePendingTransition has to follow startActivity to replace the default
     * transition; a null activity skips it.
     */
    fun openJobDetail(job: Job) {
        val analytics: FirebaseAnalytics = AnalyticsHolder.get()
        val logs = Bundle()
        logs.putLong("value", 1)
        analytics.logEvent("VisitDetailFromDiscover", logs)
        val intent = Intent(getActivity(), JobDetailActivity::class.java)
        intent.putExtra("job_id", job.jobId)
        intent.putExtra("interview_id", job.interviewId)
        startActivity(intent)
        val activity = getActivity()
        activity?.overridePendingTransition(2130772026, 2130772010)
    }

    public override fun onStart() {
        super.onStart()
        // The test uses `is DiscoverFragment`, not identity as in onResume. When a job has been
        // set on CSMApplication, the sections are rebuilt once and currentJob is cleared, so the
        // next start does not rebuild again.
        if((getActivity() as MainActivity).currentFragment is DiscoverFragment && CSMApplication.currentJob != null) {
            refreshAdapter()
            CSMApplication.currentJob = null
        }
    }

    /**
     * The title and the analytics screen name are set on every resume; everything after the
     * identity check runs only while this instance is MainActivity's current fragment. Listeners,
     * the greeting and all seven carousels are then set up. Finally, with no pendingJobListener
     * yet, onRefresh fetches everything; otherwise loadData decides what to reuse.
     */
    public override fun onResume() {
        super.onResume()
        binding.toolbar.title = getString(2131887111)
        val analytics: FirebaseAnalytics = AnalyticsHolder.get()
        val activity = requireActivity()
        analytics.setCurrentScreen(activity, "Discover Jobs", DiscoverFragment::class.java.getSimpleName())
        if ((getActivity() as MainActivity).currentFragment !== this) {
            return
        }
        val prefs = PreferenceStore.getInstance(requireContext(), "com.torlator.csmandroid")
        binding.footerText.setOnClickListener(DispatchingClickListener(1, prefs, this))
        // This NavClickListener takes its code first, followed by prefs and the fragment, unlike
        // the imported one in showQualifiedError.
        binding.iconImage.setOnClickListener(app.click2.NavClickListener(0, prefs, this))
        if(CSMApplication.AppUtils.getUserPrefs(requireActivity()) != null) {
            val givenName = CSMApplication.AppUtils.getUserPrefs(requireActivity())!!.givenName
            if (!givenName.isNullOrBlank()) {
                // The greeting uses preferredName when it is non-blank, and givenName otherwise.
                // It is set only when givenName itself is non-blank, so a user with only a
                // preferred name gets no greeting.
                val name = getString(2131887290) + ", " + ((CSMApplication.AppUtils.getUserPrefs(requireActivity()))!!.preferredName.takeUnless { it.isNullOrBlank() } ?: givenName)
                binding.footnoteText.text = name
            }
        }
        val listener = ActivityClickListener(this, 1)
        binding.overlayLayout.setOnClickListener(listener)
        needsAttentionAdapter.showHeader = true
        // Each call pairs a list with its adapter and its indicator row. The three divider views
        // that follow act as the start, middle and end thumbs, in that order.
        setupCarousel(binding.upcomingList, needsAttentionAdapter, binding.exhibitorLayout, binding.divider14, binding.divider13, binding.divider15)
        setupCarousel(binding.primaryList, suggestedAdapter, binding.filterLayout, binding.divider2, binding.divider1, binding.divider3)
        setupCarousel(binding.gridList, majorAdapter, binding.bookmarkLayout, binding.divider11, binding.divider10, binding.divider12)
        setupCarousel(binding.suggestionList, employersAdapter, binding.trackLayout, binding.divider8, binding.divider7, binding.divider9)
        setupCarousel(binding.secondaryList, careerAdapter, binding.speakerLayout, binding.divider5, binding.divider4, binding.divider6)
        setupCarousel(binding.pastList, recentAdapter, binding.surveyLayout, binding.divider17, binding.divider16, binding.divider18)
        setupCarousel(binding.footerList, trendingAdapter, binding.actionsLayout, binding.divider20, binding.divider19, binding.divider21)
        if(CSMApplication.pendingJobListener == null) {
            onRefresh()
        }
        else {
            loadData()
        }
    }

    /**
     * Makes two independent cache decisions from stored timestamps: one for the happening-now item
     * and one for the carousels. A missing key defaults to the current time, so the difference is
     * about 0 and cached data is shown.
     */
    fun loadData() {
        binding.loadingLayout.visibility = 8
        val currentTime: Long = Date().time
        val requests = PreferenceStore.getInstance(requireContext(), "com.torlator.csmandroid")
        val fetchTime: Long = requests.getLong("last_request_happening_now", Date().time)
        // Happening-now data older than a second is requested again
        if((currentTime - fetchTime) <= 1000L) {
            showHappeningNow()
        }
        else {
            // A stale item gets the card hidden and the shimmer running, and a new request goes to
            // the presenter. With no presenter, the shimmer keeps running.
            binding.overlayLayout.visibility = 8
            hideHappeningNow()
            binding.secondaryShimmer.visibility = 0
            binding.secondaryShimmer.startShimmer()
            if(presenter != null) {
                presenter!!.requestHappeningNow(requireContext())
            }
        }
        val cacheTime: Long = Date().time
        val prefs = PreferenceStore.getInstance(requireContext(), "com.torlator.csmandroid")
        val lastTime: Long = prefs.getLong("last_request_carousels", Date().time)
        val duration = (cacheTime - lastTime)
        // Carousels are reloaded after two hours
        if(duration > 7200000L) {
            binding.toolbar.visibility = 8
            binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollAnimationListener)
            binding.primaryShimmer.visibility = 0
            binding.primaryShimmer.startShimmer()
            hideCarousels()
            if(presenter != null) {
                presenter?.requestCarousels(requireContext())
            }
        }
        else {
            // refreshAdapter runs right after loadAppliedJobs returns, using whatever
            // pendingJobListener holds at that moment. It also runs when there is no presenter.
            if(presenter != null) {
                val callback = InvitedJobsLoadCallback(presenter!!)
                JobRequests.loadAppliedJobs(callback)
            }
            refreshAdapter()
        }
    }

}
