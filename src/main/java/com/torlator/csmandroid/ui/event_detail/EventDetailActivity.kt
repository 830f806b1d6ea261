/*
 * Renders the detail screen for one event, whose sourceTag selects a career fair, workshop or
 * information session layout. onResume asks the presenter's repository to load the event named in
 * the launch extras and shows the loading dialog. The presenter then calls back through the
 * EventDetailCallbacks overrides (renderEvent, onStatusUpdated, showTimeSlots, onDataLoaded,
 * onRsvpSuccess and others) to fill the header, the info rows, the attachments and the RSVP status
 * block. The resume bottom sheet is built lazily in showLoading, and onActivityResult,
 * onToggleSuccess and onLoadFailed move it through the submitting, success and error states.
 * hasSelteTo and mSelteToMenuItem are shared by renderEvent, onCreateOptionsMenu and
 * onOffsetChanged, which keep the menu item matched to the collapsing header.
 */
package com.torlator.csmandroid.ui.event_detail

import android.text.Html
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat

import app.api.ApiClient
import app.api.ApiEndpoint
import app.api.ImageLoader
import app.api.ImageUtils
import app.api.ImageUtils as MediaUrls

import ui.filter.ClickDispatchListener as SlotCalendarClickListener

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.torlator.csmandroid.CSMApplication
import app.event.Session as ElleZoDetailModel
import app.event.Event
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import app.event.EventRepository
import app.event.InfoSession as InfoSessionDetailModel
import app.event.Workshop
import app.binding.CollapsingHeaderBinding as ActivityEventDetailBinding
import com.torlator.csmandroid.ui.NotificationEnableActivity
import com.torlator.csmandroid.ui.booth_map.SelteToActivity
import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity

import app.documents.DocumentApi
import app.event.ResponseHandler as RequestErrorListener

import app.ellezo.employerlist.NavClickListener as RetryListener

import app.eventdetail.handlers.AddToCalendarClickListener as CalendarClickListener
import app.eventdetail.handlers.EventDetailClickListener as DescriptionClickListener
import app.eventdetail.handlers.ActionClickListener as DetailClickListener
import app.eventdetail.handlers.DismissDialogClickListener as DialogDismissClickListener
import app.eventdetail.handlers.ClickAction as EmployersClickListener
import app.eventdetail.handlers.EventDetailCallbacks
import eventdetail.EventLoadCallback
import app.eventdetail.handlers.GlobalLayoutHandler
import app.eventdetail.handlers.ExpandDescriptionClickListener as InfoClickListener
import app.eventdetail.handlers.StatusCallback as InfoSessionCallback
import app.eventdetail.handlers.ImageSelectClickListener as OptionClickListener
import app.eventdetail.handlers.ToggleResultCallback as ResumeSubmitCallback
import app.eventdetail.handlers.RsvpConfirmClickListener as RsvpConfirmListener
import app.eventdetail.handlers.SelectDocumentsClickListener
import app.eventdetail.handlers.SheetDismissClickListener
import app.eventdetail.handlers.EventDetailCallback

import app.download.FileDownloader
import files.FileUtils

import app.employer.ui.EventClickListener as ActionClickListener
import app.employer.ui.DeferredAction as DelayedAction
import app.employer.ui.DelegatingClickListener
import app.ui.actions.DialogDismissListener as DialogCancelListener
import app.ui.actions2.DialogShowListener

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import app.documents.conversion.ViewClickHandler as AddressClickListener

import app.mvp.PresenterActivity
import app.mvp.PresenterFactory

import app.http.NetworkConfig as NetworkClient
import app.http.JsonObjectRequest as Request

import prefs.PreferenceStore

import app.jobs.SchoolResponseHandler as ResponseListener

import app.click2.ActionClickListener2 as EditRsvpClickListener
import app.click2.NavClickListener as ModelActionClickListener

import tasks.ActivityTask

import app.json.AppSettings
import app.json.DateUtils
import app.json.FileSizes
import app.json.HtmlImageGetter
import app.json.ListTagHandler

import app.ellezo.ui.ClickHandler as ActivityClickListener
import app.ellezo.ui.ClickHandler2 as JoinClickListener
import views.ViewClickForwarder as ViewClickDelegate
import views.ViewClickForwarder

import app.click.DispatchingClickListener as VirtualEventClickListener

/**
 * Shows the details of a career fair, workshop or information session.
 */
class EventDetailActivity : PresenterActivity<EventDetailPresenter, EventDetailCallbacks, ActivityEventDetailBinding>(ActivityEventDetailBinding::inflate), EventDetailCallbacks, AppBarLayout.OnOffsetChangedListener {

    /**
     * Created on the first showLoading call and reused after that; hideResumeSheet checks
     * isInitialized before dismissing, so it can be called safely before the sheet exists.
     */
    lateinit var mBottomSheetDialog: BottomSheetDialog
    /**
     * These resume views are reassigned each time showLoading inflates a fresh layout, so they
     * always point at the content most recently set on mBottomSheetDialog; using them before the
     * first showLoading throws UninitializedPropertyAccessException.
     */
    lateinit var mResumeDismissBtn: View
    lateinit var mResumeChooseText: TextView
    lateinit var resumeField: TextView
    lateinit var mResumeSubmitBtn: View
    lateinit var mResumeProgress: ProgressBar
    lateinit var mResumeSubmitSuccess: View
    lateinit var mResumeSubmitError: View
    /**
     * Assigned in onCreateOptionsMenu; renderEvent and onOffsetChanged check isInitialized because
     * an event can render before the menu is inflated.
     */
    lateinit var mSelteToMenuItem: MenuItem
    /**
     * Set to true by renderEvent only for a career fair that has selteToEnabled and at least one
     * booth across its slots; onCreateOptionsMenu, onOffsetChanged and the deep-link intent read
     * it.
     */
    var hasSelteTo = false

    /**
     * Makes sure the lifecycle observer and the player listener are registered only once per
     * activity instance, even when onStatusUpdated runs several times.
     */
    private var videoPlayerAttached = false

    /**
     * Undoes the disabled, half-transparent state that onActivityResult applies while a resume
     * submission is in flight; showLoading and onLoadFailed call it so the sheet's controls can be
     * used again.
     */
    fun resetResumeViews() {
        mResumeDismissBtn.isEnabled = true
        mResumeDismissBtn.alpha = 1.0f
        mResumeSubmitBtn.isEnabled = true
        mResumeSubmitBtn.alpha = 1.0f
        mResumeChooseText.isEnabled = true
        mResumeChooseText.alpha = 1.0f
    }

    /**
     * Builds the resume sheet for a career fair. The model must be a ElleZoDetailModel. A null
     * presenter or model throws at the !!, and any other type fails the cast.
     */
    override fun showLoading() {
        val elleZo = presenter?.model!! as ElleZoDetailModel

        // The first call goes to the else branch and creates the dialog. Later calls reuse the
        // same BottomSheetDialog and only replace its content view, unless a previous submission
        // result is still visible.
        if (::mBottomSheetDialog.isInitialized) {

            // Don't rebuild the sheet while a submission result is still on screen.
            if (mResumeSubmitSuccess.visibility == View.VISIBLE) {
                dismissDialog()
                return
            }
            if (mResumeSubmitError.visibility == View.VISIBLE) {
                dismissDialog()
                return
            }
        }

        // This is the first time pulling up the dialog.
        else {
            mBottomSheetDialog = BottomSheetDialog(this)
        }

        // A fresh layout is inflated on every call and each lateinit view field is pointed at it,
        // so any state left on the previous sheet's views is discarded when setContentView swaps
        // the content.
        val view = layoutInflater.inflate(2131492946, null)
        mResumeDismissBtn = view.findViewById(2131297660)
        mResumeDismissBtn.setOnClickListener(SheetDismissClickListener(this, 0))
        resumeField = view.findViewById(2131296852)
        mResumeChooseText = view.findViewById(2131297659)
        mResumeSubmitBtn = view.findViewById(2131297663)
        mResumeProgress = view.findViewById(2131297662)
        val progressDrawable = mResumeProgress.indeterminateDrawable
        // SRC_IN keeps the spinner drawable's shape but paints it entirely in the resource color,
        // so the spinner matches the app's color regardless of the drawable's own tint.
        progressDrawable.setColorFilter(ContextCompat.getColor(this, 2131099649), PorterDuff.Mode.SRC_IN)
        mResumeSubmitSuccess = view.findViewById(2131297664)
        mResumeSubmitError = view.findViewById(2131297661)

        // Don't set up click listeners before the presenter exists.
        if (presenter != null) {
            // Starts the new controls enabled and at full opacity before their listeners are
            // attached.
            resetResumeViews()
            // The same attendees list and session object go to both listeners. The resume-field
            // listener and the submit-button listener therefore see one shared set of choices;
            // mode 1 is passed to DelegatingClickListener.
            val attachments = elleZo.attendees
            resumeField.setOnClickListener(DelegatingClickListener(this, attachments, elleZo, 1))
            mResumeSubmitBtn.setOnClickListener(SelectDocumentsClickListener(this, attachments, elleZo))
        }

        mBottomSheetDialog.setContentView(view)
        // With outside touches disabled, the sheet closes only through its own dismiss button or
        // the system back action.
        mBottomSheetDialog.setCanceledOnTouchOutside(false)

        dismissDialog()
    }

    fun showAttachments(attachments: ArrayList<Event.Attachment>) {
        // An empty list hides the whole attachments header row and skips inflation; otherwise the
        // row is cleared first, so repeated calls never stack duplicate entries.
        if (attachments.isEmpty()) {
            binding.headerRow.visibility = View.GONE
            return
        }
        binding.headerRow.visibility = View.VISIBLE
        binding.headerSubRow.removeAllViews()
        attachments.forEachIndexed { index, attachment ->
            val view = LayoutInflater.from(this).inflate(2131492972, null)
            val attachmentText = view.findViewById<TextView>(2131296366)
            // This overwrites the attachment's url field with the text returned by
            // FileSizes.formatSize. After this call, that field holds the size text, which is used
            // in the label as "Title (size)".
            attachment.url = FileSizes.formatSize(attachment.size, this)
            if (attachment.title.length > 0) {
                attachmentText.text = "${attachment.title} (${attachment.url})"
            } else {
                // Without a title, the file name up to its first dot is used, so "agenda.v2.pdf"
                // gives "agenda". A name with no dot is shown whole.
                attachmentText.text = "${attachment.fileName.substringBefore(".")} (${attachment.url})"
            }
            // Each row gets its own DetailClickListener holding that attachment, so a tap acts on
            // the matching file.
            view.setOnClickListener(DetailClickListener(0, attachment, this))
            // Only the last row hides its separator, so no divider trails the list. With three
            // attachments, indices 0 and 1 keep theirs and index 2 hides it.
            if (index == attachments.size - 1) {
                val rowSeparator = view.findViewById<View>(2131296364)
                rowSeparator.visibility = View.GONE
            }
            binding.headerSubRow.addView(view)
        }
    }

    fun showBanner(bannerUrl: String, bannerAligment: String) {
        // With no banner URL, no image is loaded and the header is filled with the primary color
        // from AppSettings instead; otherwise ImageLoader places the image using the alignment
        // string as given.
        if (bannerUrl.length == 0) {
            val primary = AppSettings.loadPrimaryColor(this)
            binding.videoIcon.setBackgroundColor(primary)
            return
        }
        ImageLoader.loadAligned(this, bannerUrl, binding.videoIcon, bannerAligment)
    }

    fun showDescription(descriptionTxt: String) {
        // An empty description hides its whole row and returns before any layout listener or click
        // handler is attached.
        if (descriptionTxt.length == 0) {
            binding.detailRowFive.visibility = View.GONE
            return
        }
        try {
            // List tags are rewritten by TagPreprocessor before parsing because ListTagHandler
            // handles them during Html.fromHtml. Inline images are resolved by an HtmlImageGetter
            // bound to detailLabel.
            val spanned = Html.fromHtml(
                ListTagHandler.TagPreprocessor.convertListTags(descriptionTxt),
                HtmlImageGetter(binding.detailLabel),
                ListTagHandler()
            )
            // trim removes leading and trailing whitespace, such as the blank lines that closing
            // block tags leave after parsing.
            binding.detailLabel.text = spanned.trim()
        } catch (e: Exception) {
            // Any exception from preprocessing or parsing replaces the description with a fixed
            // string resource instead of failing the render.
            binding.detailLabel.text = getString(2131886462)
        }

        // The layout handler is added after the text is set, so it runs once the label has laid
        // out its final content; mode 0 is passed to both this handler and the expand listener.
        binding.detailLabel.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(0, this))
        binding.detailValue.setOnClickListener(DescriptionClickListener(this, 0))
    }

    fun showEventInfo(
        eventClass: String?,
        eventLabel: String,
        id: String?,
        eventOverview: String,
        startTime: Date?,
        endTime: Date?,
        locationLabel: String,
        locationExtra: String,
        locationAddr: String
    ) {
        val inflater = LayoutInflater.from(this)
        // One row is inflated and, at the end, replaces everything in detailRowThree; the date and
        // time views are filled only when both times are present.
        val view = inflater.inflate(2131492999, null)
        if (startTime != null && endTime != null) {
            // The school's time zone from the stored school info is used when it has one;
            // otherwise times are shown in the device zone. An unrecognised zone ID makes
            // TimeZone.getTimeZone return GMT.
            var eventTimeZone = TimeZone.getDefault()
            val info = CSMApplication.AppUtils.getSchoolInfo(this)
            val timeZoneStr = info?.timeZone
            if (timeZoneStr != null) {
                eventTimeZone = TimeZone.getTimeZone(timeZoneStr)
            }
            // The month abbreviation and the day number of the start date are written to two
            // separate views, both in the event's zone.
            val monthFormatter = SimpleDateFormat("MMM", Locale.getDefault())
            monthFormatter.timeZone = eventTimeZone
            view.findViewById<TextView>(2131296762).text =
                DateUtils.DateHelper.formatDate(startTime, monthFormatter)

            val dateFormatter = SimpleDateFormat("d", Locale.getDefault())
            dateFormatter.timeZone = eventTimeZone
            view.findViewById<TextView>(2131296760).text =
                DateUtils.DateHelper.formatDate(startTime, dateFormatter)

            var dateRange: String

            // Get the time zone for the event.
            val timeZoneFormatter: DateFormat = SimpleDateFormat(" zzz", Locale.getDefault())
            timeZoneFormatter.timeZone = eventTimeZone
            // The abbreviation is appended only when the event zone differs from the device zone.
            // The leading space in the pattern lets it be concatenated straight after a time, as
            // in "5:00 PM" plus " EST".
            val timeZoneAbbv = if (eventTimeZone != TimeZone.getDefault()) timeZoneFormatter.format(
                startTime
            ) else ""

            // Get a formatter matching the year of the start date.
            val timeFormatter: DateFormat =
                if (DateUtils.isWithinYear(startTime)) SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()) else SimpleDateFormat(
                    "MMM d, yyy, h:mm a",
                    Locale.getDefault()
                )
            timeFormatter.timeZone = eventTimeZone
            val justEventTimeFormatter: DateFormat =
                if (DateUtils.isWithinYear(startTime)) SimpleDateFormat("MMM d", Locale.getDefault()) else SimpleDateFormat(
                    "MMM d, yyyy",
                    Locale.getDefault()
                )
            justEventTimeFormatter.timeZone = eventTimeZone
            // A 24-hour "H:mm" pattern is used for every device language except English, which
            // gets the 12-hour "h:mm a" pattern.
            var hourFormatter: DateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
            if (Locale.getDefault().language == "en") {
                hourFormatter = SimpleDateFormat("h:mm a", Locale.getDefault())
            }
            hourFormatter.timeZone = eventTimeZone
            // The full "start - end" range with dates is the fallback. Both times at midnight in
            // the event zone count as all-day: the same day shows a fixed string, and different
            // days show a date-only range with no zone. Otherwise, a same-day event shows only
            // hours, so 9:00 to 17:00 in English reads "9:00 AM - 5:00 PM".
            dateRange =
                timeFormatter.format(startTime) + " - " + timeFormatter.format(endTime) + timeZoneAbbv
            if (DateUtils.isMidnightInZone(startTime, eventTimeZone) && DateUtils.isMidnightInZone(endTime, eventTimeZone)) {
                if (DateUtils.isSameDayInZone(eventTimeZone, startTime, endTime)) {
                    dateRange = getString(2131886146)
                } else {
                    dateRange =
                        justEventTimeFormatter.format(startTime) + " - " + justEventTimeFormatter.format(endTime)
                }
            } else if (DateUtils.isSameDayInZone(eventTimeZone, startTime, endTime)) {
                dateRange =
                    hourFormatter.format(startTime) + " - " + hourFormatter.format(endTime) + timeZoneAbbv
            }
            view.findViewById<TextView>(2131296764).text = dateRange
        }

        val location: String
        // When locationExtra is present it goes on a second line under the label; otherwise only
        // the label is shown.
        if (locationExtra.length > 0) {
            location = locationLabel + "\n" + locationExtra
        } else {
            location = locationLabel
        }
        val locationView = view.findViewById<TextView>(2131296765)
        locationView.text = location
        locationView.setTextAppearance(this, 2131952771)
        val mapNavigation = view.findViewById<TextView>(2131296757)

        // Display the map navigation link right below the location.
        if (locationAddr.trim().length > 0) {
            mapNavigation.text = locationAddr
            mapNavigation.setOnClickListener(AddressClickListener(1, locationAddr, this))
        } else {
            mapNavigation.visibility = View.GONE
        }

        // Add event to calendar
        val eventToCalendar = view.findViewById<TextView>(2131296756)
        // The calendar listener is built even when the times are null. It receives every raw
        // value, including the nullable id and class, and handles them itself.
        eventToCalendar.setOnClickListener(
            CalendarClickListener(
                startTime,
                endTime,
                eventLabel,
                locationLabel,
                locationExtra,
                locationAddr,
                eventOverview,
                id,
                eventClass,
                this
            )
        )

        // This row type hides the overflow link and its separator; the per-slot career fair rows
        // in renderEvent use the same views for parking info and dividers.
        view.findViewById<TextView>(2131296763).visibility = View.GONE
        view.findViewById<View>(2131296761).visibility = View.GONE

        // A tap anywhere on the row is handled by a ViewClickForwarder built around the map link
        // view with code 3.
        view.setOnClickListener(ViewClickForwarder(mapNavigation, 3))

        // Clearing first keeps detailRowThree at exactly one info row across repeated renders.
        binding.detailRowThree.removeAllViews()
        binding.detailRowThree.addView(view)
    }

    fun showTitleAndTime(title: String, timeStr: String, locationName: String) {
        // The collapsing toolbar title appears only when onOffsetChanged enables it after the
        // header collapses; eventTitle carries the title while the header is expanded.
        binding.collapsingToolbar.title = title
        binding.eventTitle.text = title
        binding.eventTime.text = timeStr

        // An empty location name leaves mediaLabel's current text unchanged instead of blanking
        // it.
        if (locationName.length > 0) {
            binding.mediaLabel.text = locationName
        }
    }

    override fun showRsvpConfirmation(
        startTime: String?,
        joinId: String?,
        isElleZo: Boolean,
        isWaitlisting: Boolean) {

        // When networkEnabled is off in the system settings and the user is joining a waitlist,
        // only an informational dialog with a single dismiss button is shown, and no RSVP listener
        // is attached.
        val prefs = CSMApplication.AppUtils.getSystemSettings(this)
        if (!prefs.networkEnabled && isWaitlisting) {
            binding.loadingBar.visibility = View.GONE
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(2131887104))
            builder.setTitle(getString(2131887102))
            builder.setPositiveButton(getString(2131886962), DialogCancelListener(1))
            builder.create().show()
            return
        }
        // The loading bar is hidden on both paths before a dialog appears, so the spinner never
        // stays behind the dialog.
        binding.loadingBar.visibility = View.GONE
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(2131887103))
        builder.setTitle(getString(2131887102))
        builder.setNegativeButton(getString(2131886239), DialogCancelListener(1))
        // The positive button carries the start time, the career-fair flag and the join id to
        // RsvpConfirmListener, which acts on them when the user confirms.
        builder.setPositiveButton(
            getString(2131886120),
            RsvpConfirmListener(
                this,
                startTime,
                isElleZo,
                joinId
            )
        )
        val alert: Dialog = builder.create()

        // The show listener is attached before show() so it runs when the dialog first appears; it
        // receives the dialog, this activity and code 1.
        alert.setOnShowListener(DialogShowListener(alert, this, 1))
        alert.show()
    }

    fun showActionButtons(event: Event) {
        // The status block is reset on every call (the container, the actions, both icons and both
        // texts) so that onRefresh and onRsvpSuccess start from a blank state. rsvpButtonContainer
        // is not reset here.
        binding.rsvpStatusContainer.visibility = View.GONE
        binding.rsvpActions.visibility = View.GONE
        binding.waitlistIcon.visibility = View.GONE
        binding.rsvpConfirmedIcon.visibility = View.GONE
        binding.rsvpStatusTitle.text = ""
        binding.rsvpStatusMessage.text = ""
        // When RSVPs are not allowed the method returns with the status block hidden, leaving
        // rsvpButtonContainer as it was.
        if (!event.rsvpAllowed) {
            return
        }
        binding.rsvpButtonContainer.visibility = View.VISIBLE
        // The RSVP button's listener is set before any branch; branches that should not offer an
        // RSVP hide the container instead of clearing the listener.
        binding.rsvpButton.setOnClickListener(ActionClickListener(1, this, event))
        // Career fairs use only this branch: an ended fair hides the button, an existing RSVP or
        // attendance shows the confirmed status with edit and cancel, and otherwise the button
        // stays visible. The seat and signup checks below never apply to career fairs.
        if (event is ElleZoDetailModel) {
            if (event.isOver()) {
                binding.rsvpButtonContainer.visibility = View.GONE
                return
            }

            // Already RSVP'd to the career fair.
            if (event.rsvpId.length > 0 || event.attending) {
                binding.rsvpStatusContainer.visibility = View.VISIBLE
                binding.rsvpActions.visibility = View.VISIBLE
                binding.editRsvpButton.visibility = View.VISIBLE
                binding.editRsvpButton.setOnClickListener(EditRsvpClickListener(1, event, this))
                binding.cancelRsvpButton.setOnClickListener(VirtualEventClickListener(4, this, event))
                binding.rsvpConfirmedIcon.visibility = View.VISIBLE
                binding.rsvpStatusTitle.text = getString(2131887317)
                binding.rsvpStatusMessage.text =
                    String.format(getString(2131886190), event.formatDateRange(this, false))
                binding.rsvpButtonContainer.visibility = View.GONE
                return
            }
            return
        }

        // The event is over.
        if (event.endTime != null && Date().after(event.endTime)) {
            binding.rsvpButtonContainer.visibility = View.GONE
            return
        }

        // Already RSVP'd or on the waiting list.
        if (event.rsvpId.length > 0) {
            binding.rsvpButtonContainer.visibility = View.GONE
            binding.rsvpStatusContainer.visibility = View.VISIBLE
            binding.rsvpActions.visibility = View.VISIBLE
            binding.editRsvpButton.setOnClickListener(ModelActionClickListener(3, event, this))
            // After the signup deadline the cancel button is hidden, but editing stays available.
            if (event.signupEndTime != null && Date().after(event.signupEndTime)) {
                binding.cancelRsvpButton.visibility = View.GONE
            } else {
                binding.cancelRsvpButton.setOnClickListener(SheetDismissClickListener(this, 1))
            }
            if (event.waitListed) {
                binding.waitlistIcon.visibility = View.VISIBLE
                binding.rsvpStatusTitle.text = getString(2131887318)
                // A timeslot message pairs the slot's time range with the start date. It expects
                // startTime to be set, because the !! throws otherwise; without a timeslot label
                // the event's full date range is used.
                if (event.timeslotLabel.length > 0) {
                    binding.rsvpStatusMessage.text = String.format(
                        getString(2131887286),
                        event.formatTimeRange(this),
                        Event.formatDate(this, null, event.startTime!!, false)
                    )
                    return
                }
                binding.rsvpStatusMessage.text =
                    String.format(getString(2131887285), event.formatDateRange(this, false))
                return
            }
            binding.rsvpConfirmedIcon.visibility = View.VISIBLE
            binding.rsvpStatusTitle.text = getString(2131887317)
            if (event.timeslotLabel.length > 0) {
                binding.rsvpStatusMessage.text = String.format(
                    getString(2131886191),
                    event.formatTimeRange(this),
                    Event.formatDate(this, null, event.startTime!!, false)
                )
                return
            }
            binding.rsvpStatusMessage.text =
                String.format(getString(2131886190), event.formatDateRange(this, false))
            return
        }

        // The RSVP deadline has passed.
        if (event.signupEndTime != null && Date().after(event.signupEndTime)) {
            binding.rsvpButtonContainer.visibility = View.GONE
            binding.rsvpStatusContainer.visibility = View.VISIBLE
            binding.rsvpStatusTitle.text = getString(2131887144)
            binding.rsvpStatusMessage.text =
                String.format(getString(2131887145), event.formatSignupEndTime(this))
            return
        }
        // Any signup window shows a status. Before the window opens, the button is hidden and the
        // message shows start and end, or only the start. Inside an open window with an end, the
        // deadline is shown. With only a past start time, the status is hidden again.
        if (event.signupStartTime != null || event.signupEndTime != null) {
            binding.rsvpStatusContainer.visibility = View.VISIBLE
            binding.rsvpStatusTitle.text = getString(2131886570)
            if (event.signupStartTime != null && Date().before(event.signupStartTime)) {
                binding.rsvpButtonContainer.visibility = View.GONE
                if (event.signupEndTime != null) {
                    binding.rsvpStatusMessage.text = String.format(
                        getString(2131887141),
                        event.formatSignupStartTime(this),
                        event.formatSignupEndTime(this)
                    )
                } else {
                    binding.rsvpStatusMessage.text =
                        String.format(getString(2131887142), event.formatSignupStartTime(this))
                }
            } else if (event.signupEndTime != null) {
                binding.rsvpStatusMessage.text =
                    String.format(getString(2131887143), event.formatSignupEndTime(this))
            } else {
                binding.rsvpStatusContainer.visibility = View.GONE
            }
        }
        // Any non-zero seatsLeft adds the seats text. If a signup message is already there, the
        // seats text is appended after a space, so "Sign up by X" becomes "Sign up by X" plus the
        // seats sentence.
        if (event.seatsLeft != 0) {
            binding.rsvpStatusContainer.visibility = View.VISIBLE
            binding.rsvpStatusTitle.text = getString(2131886570)
            val text = binding.rsvpStatusMessage.text
            if (text.length > 0) {
                val currentText = binding.rsvpStatusMessage.text
                val seatsText = String.format(Locale.getDefault(), getString(2131887124), event.seatsLeft)
                binding.rsvpStatusMessage.text = "$currentText $seatsText"
            } else {
                binding.rsvpStatusMessage.text =
                    String.format(Locale.getDefault(), getString(2131887124), event.seatsLeft)
            }
        }
        if (event.hasMaxSeats) {
            binding.rsvpStatusContainer.visibility = View.VISIBLE
            // Zero seats with a waitlist relabels the button for joining the waitlist and explains
            // the waitlist, with the deadline if there is one. Without a waitlist the button is
            // removed and the event is shown as full.
            if (event.seatsLeft == 0) {

                // Full: offer the waiting list if there is one.
                if (event.waitlistEnabled) {
                    binding.rsvpButton.text = getString(2131886683)
                    binding.rsvpStatusTitle.text = getString(2131887283)
                    if (event.signupEndTime != null) {
                        binding.rsvpStatusMessage.text =
                            String.format(getString(2131886150), event.formatSignupEndTime(this))
                        return
                    }
                    binding.rsvpStatusMessage.text = getString(2131886148)
                    return
                }
                binding.rsvpButtonContainer.visibility = View.GONE
                binding.rsvpStatusTitle.text = getString(2131886928)
                binding.rsvpStatusMessage.text = getString(2131886149)
                return
            }
            binding.rsvpStatusTitle.text = getString(2131886570)
            val seatsText: String
            // One seat uses a singular string; every other count is formatted into a plural
            // template. With 3 left, the template receives 3.
            if (event.seatsLeft == 1) {
                seatsText = getString(2131886975)
            } else {
                seatsText = String.format(getString(2131886710), event.seatsLeft)
            }
            val text = binding.rsvpStatusMessage.text
            if (text.length > 0) {
                binding.rsvpStatusMessage.text = "${binding.rsvpStatusMessage.text} $seatsText"
                return
            }
            binding.rsvpStatusMessage.text = seatsText
        }
    }

    fun showEventType(sourceTag: String) {
        // Unrecognised source tags fall back to a generic event-type label instead of failing.
        binding.headerTitle.text = when (sourceTag) {
            "career_fair" -> getString(2131886109)
            "workshop" -> getString(2131886114)
            "info_session" -> getString(2131886113)
            else -> getString(2131886111)
        }
    }

    override fun onRsvpFailure() {
        binding.loadingBar.visibility = View.GONE
        // A duration of 0 equals Snackbar.LENGTH_LONG. Clearing the tint list lets the background
        // resource set below show its own color instead of the default snackbar tint.
        val snackbar = Snackbar.make(
            binding.bottomCoordinator,
            getString(2131886456),
            0
        )
        snackbar.setBackgroundTintList(null)
        snackbar.view.setBackgroundResource(2131100943)
        snackbar.show()
    }

    override fun renderEvent() {
        // A missing presenter or model throws at the !!. The sourceTag then picks one of three
        // render paths, and any other tag renders nothing except hiding the message layout at the
        // end.
        val event = presenter?.model!!
        when (event.sourceTag) {
            "workshop" -> {
                // The loading dialog is dismissed before any rendering. Workshops hide the
                // employer row and row eight, which only career fairs use.
                dismissDialog()
                val model = presenter?.model
                if (model != null) {
                    val workshop = model as Workshop
                    binding.detailRowSeven.visibility = View.GONE
                    binding.detailRowEight.visibility = View.GONE
                    val workshopTitle = workshop.title

                    // The label stays empty when either time is missing. Otherwise one of four
                    // cases fills it: ended, in progress, later today, or a future day.
                    var eventTimeLabel = ""

                    // Guard against missing times.
                    if (workshop.startTime != null && workshop.endTime != null) {
                        var eventTimeZone = TimeZone.getDefault()
                        val info = CSMApplication.AppUtils.getSchoolInfo(this)
                        val timeZoneStr = info?.timeZone
                        if (timeZoneStr != null) {
                            eventTimeZone = TimeZone.getTimeZone(timeZoneStr)
                        }

                        var hourFormatter: DateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
                        if (Locale.getDefault().language == "en") {
                            hourFormatter = SimpleDateFormat("h:mm a", Locale.getDefault())
                        }

                        // Show the time zone when it isn't the device's.
                        if (eventTimeZone != TimeZone.getDefault()) {
                            hourFormatter = SimpleDateFormat("H:mm zzz", Locale.getDefault())
                            if (Locale.getDefault().language == "en") {
                                hourFormatter = SimpleDateFormat("h:mm a zzz", Locale.getDefault())
                            }
                        }

                        hourFormatter.timeZone = eventTimeZone

                        // The workshop has ended.
                        if (workshop.endTime!!.before(Date())) {
                            // An ended workshop shows only its start date; the false flag is
                            // passed to Event.formatDate.
                            eventTimeLabel = Event.formatDate(
                                this,
                                eventTimeZone,
                                workshop.startTime!!,
                                false
                            )
                        }

                        // The workshop has started.
                        else if (workshop.startTime!!.before(Date())
                            && workshop.endTime!!.after(Date())
                        ) {
                            try {
                                // A same-day workshop in progress fills a template with the end
                                // hour. A multi-day one also adds the end date. If formatting
                                // throws, the catch below leaves the label empty.
                                if (DateUtils.isSameDay(workshop.startTime!!, workshop.endTime!!)) {
                                    eventTimeLabel =
                                        String.format(
                                            getString(2131886952), hourFormatter.format(
                                                workshop.endTime!!
                                            )
                                        )

                                    // Multi-day event that has already started.
                                } else {
                                    eventTimeLabel =
                                        String.format(
                                            getString(2131886953),
                                            hourFormatter.format(workshop.endTime!!),
                                            Event.formatDate(
                                                this,
                                                eventTimeZone,
                                                workshop.endTime!!,
                                                false
                                            )
                                        )
                                }
                            } catch (ex: Exception) {
                                // Leave the time label empty.
                            }
                        }
                        // The workshop starts today.
                        else if (DateUtils.isSameDay(workshop.startTime!!, Date())
                            && workshop.startTime!!.after(Date())
                        ) {
                            // A workshop later today gets a fixed prefix string, a space and the
                            // start hour. For example, an English device shows the prefix followed
                            // by "2:00 PM".
                            eventTimeLabel =
                                getString(2131887207) + " " + hourFormatter.format(workshop.startTime!!)
                        }
                        // Default to an event starting in the future.
                        else {
                            // For later days, the start date formatted with the true flag is
                            // joined directly to the start hour, with no separator added here.
                            eventTimeLabel =
                                Event.formatDate(
                                    this,
                                    eventTimeZone,
                                    workshop.startTime!!,
                                    true
                                ) + hourFormatter.format(workshop.startTime!!)
                        }
                    }
                    // For workshops, the location is shown under the title.
                    showTitleAndTime(workshopTitle, eventTimeLabel, workshop.location)
                    showDescription(workshop.description)
                    showBanner(workshop.backgroundImage, workshop.backgroundAlignment)
                    showEventType(workshop.sourceTag)
                    // By showEventInfo's parameter order, the workshop's organizer fills the
                    // second location line and its status fills the map address link.
                    showEventInfo(
                        workshop.sourceTag,
                        workshop.title,
                        workshop.id,
                        workshop.description,
                        workshop.startTime,
                        workshop.endTime,
                        workshop.location,
                        workshop.organizer,
                        workshop.status
                    )
                    // Attachments and action buttons are rendered after the info row, so the RSVP
                    // block reflects the same model.
                    showAttachments(workshop.attachments)
                    showActionButtons(workshop)
                }
                // Runs after the block above, with the source tag of the model read at the top of
                // renderEvent.
                presenter?.loadFormStructure(event.sourceTag)
            }
            "career_fair" -> {
                val model = presenter?.model
                if (model != null) {
                    val session = model as ElleZoDetailModel
                    val title = session.title

                    val timeLabel = session.getTimeLabel(this)
                    // Only the text before the first "+" of the time label is shown, so "A+B"
                    // displays as "A"; a label with no "+" is shown whole.
                    showTitleAndTime(title, timeLabel.substringBefore("+"), "")
                    showDescription(session.description)
                    showBanner(session.backgroundImage, session.backgroundAlignment)
                    showEventType(session.sourceTag)
                    // The eventDate view is shown only for virtual fairs; the recruiter badge is
                    // shown only when attendeeType is 3.
                    if (session.isVirtual) {
                        binding.eventDate.visibility = View.VISIBLE
                    } else {
                        binding.eventDate.visibility = View.GONE
                    }
                    if (session.attendeeType == 3) {
                        binding.recruiterBadge.visibility = View.VISIBLE
                    } else {
                        binding.recruiterBadge.visibility = View.GONE
                    }
                    val slots = session.slots
                    // The fair can arrive before onCreateOptionsMenu has assigned mSelteToMenuItem;
                    // that method then shows the item from hasSelteTo.
                    if (session.selteToEnabled) {

                        // Enable the menu button for career fairs with a booth map.
                        if (::mSelteToMenuItem.isInitialized) mSelteToMenuItem.isVisible = true
                        // hasSelteTo mirrors the menu state so onOffsetChanged can restore the
                        // item after the header collapses.
                        hasSelteTo = true
                        binding.eventLocation.visibility = View.VISIBLE
                        binding.eventLocation.setOnClickListener(
                            ModelActionClickListener(
                                1,
                                this,
                                session
                            )
                        )

                        // Hide the booth map when no slot has any booths.
                        var boothCount = 0
                        // Booths are summed across all slots. Slots with 0 and 0 booths hide the
                        // map and clear selteToEnabled on the model; 0 and 4 keep it.
                        for (slot in slots) {
                            boothCount += slot.booths.size
                        }
                        if (boothCount == 0) {
                            binding.eventLocation.visibility = View.GONE
                            session.selteToEnabled = false
                            hasSelteTo = false
                            if (::mSelteToMenuItem.isInitialized) mSelteToMenuItem.isVisible = false
                        }
                    }
                    // The employer count is shown only when attendeeType is 1. A count of 1 uses
                    // the singular label and anything above 1 the plural, so 12 reads "12" plus
                    // the plural label. Otherwise the employer row is hidden.
                    if (session.employerCount != 0 && session.attendeeType == 1) {
                        val singleEmployerLabel = getString(2131886425)
                        val employerLabel =
                            if (session.employerCount > 1) getString(2131886434) else singleEmployerLabel
                        binding.detailCaption.text = String.format(
                            Locale.getDefault(),
                            "%d",
                            session.employerCount
                        ) + " " + employerLabel
                        // Virtual fairs hide the employer row's icon but keep the count text.
                        if (session.isVirtual) {
                            binding.detailIcon.visibility = View.GONE
                        }
                    } else {
                        binding.detailRowSeven.visibility = View.GONE
                    }
                    // Row eight and the media label are always hidden for career fairs.
                    binding.detailRowEight.visibility = View.GONE
                    binding.mediaLabel.visibility = View.GONE
                    // No slots hides row four. Virtual fairs with slots leave row three untouched.
                    // Physical fairs get one row per slot, built like showEventInfo's row but from
                    // each slot's own times.
                    if (slots.isEmpty()) {
                        binding.detailRowFour.visibility = View.GONE
                    } else if (!session.isVirtual) {
                        binding.detailRowThree.removeAllViews()
                        slots.forEachIndexed { index, slot ->
                            val view = LayoutInflater.from(this).inflate(2131492999, null)

                            val start = slot.start
                            if (start != null) {
                                val end = slot.end
                                if (end != null) {
                                    var eventTimeZone = TimeZone.getDefault()
                                    val info = CSMApplication.AppUtils.getSchoolInfo(this)
                                    val timeZoneStr = info?.timeZone
                                    if (timeZoneStr != null) {
                                        eventTimeZone = TimeZone.getTimeZone(timeZoneStr)
                                    }
                                    val monthFormatter: DateFormat = SimpleDateFormat("MMM", Locale.getDefault())
                                    monthFormatter.timeZone = eventTimeZone
                                    view.findViewById<TextView>(2131296762).text =
                                        monthFormatter.format(start)
                                    val dateFormatter: DateFormat = SimpleDateFormat("d", Locale.getDefault())
                                    dateFormatter.timeZone = eventTimeZone
                                    view.findViewById<TextView>(2131296760).text =
                                        dateFormatter.format(start)
                                    var dateRange: String

                                    // Get the time zone for the event.
                                    val timeZoneFormatter: DateFormat = SimpleDateFormat(" zzz", Locale.getDefault())
                                    timeZoneFormatter.timeZone = eventTimeZone
                                    val timeZoneAbbv =
                                        if (eventTimeZone != TimeZone.getDefault()) timeZoneFormatter.format(
                                            start
                                        ) else ""

                                    // Get a formatter matching the year of the start date.
                                    val timeFormatter: DateFormat =
                                        if (DateUtils.isWithinYear(start)) SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()) else SimpleDateFormat(
                                            "MMM d, yyy, h:mm a",
                                            Locale.getDefault()
                                        )
                                    timeFormatter.timeZone = eventTimeZone
                                    val justEventTimeFormatter: DateFormat =
                                        if (DateUtils.isWithinYear(start)) SimpleDateFormat("MMM d", Locale.getDefault()) else SimpleDateFormat(
                                            "MMM d, yyyy",
                                            Locale.getDefault()
                                        )
                                    justEventTimeFormatter.timeZone = eventTimeZone
                                    var hourFormatter: DateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
                                    if (Locale.getDefault().language == "en") {
                                        hourFormatter = SimpleDateFormat("h:mm a", Locale.getDefault())
                                    }
                                    hourFormatter.timeZone = eventTimeZone
                                    dateRange =
                                        timeFormatter.format(start) + " - " + timeFormatter.format(end) + timeZoneAbbv
                                    if (DateUtils.isMidnightInZone(start, eventTimeZone) && DateUtils.isMidnightInZone(end, eventTimeZone)) {
                                        if (DateUtils.isSameDayInZone(eventTimeZone, start, end)) {
                                            dateRange = getString(2131886146)
                                        } else {
                                            dateRange = justEventTimeFormatter.format(start) +
                                                " - " + justEventTimeFormatter.format(end)
                                        }
                                    } else if (DateUtils.isSameDayInZone(eventTimeZone, start, end)) {
                                        dateRange = hourFormatter.format(start) + " - " +
                                            hourFormatter.format(end) + timeZoneAbbv
                                    }
                                    view.findViewById<TextView>(2131296764).text = dateRange
                                }
                            }
                            // The slot's label goes into the view that showEventInfo uses for the
                            // location title.
                            view.findViewById<TextView>(2131296765).text = slot.label
                            var locationLabel = slot.location
                            // The address is added on a new line only when it is not blank. When
                            // both location and address are empty, the link is hidden instead of
                            // being clickable with no text.
                            if (slot.locationAddress.trim().length > 0) {
                                locationLabel = locationLabel + "\n" + slot.locationAddress
                            }

                            val slotLocationView = view.findViewById<TextView>(2131296757)

                            if (locationLabel.length > 0) {
                                slotLocationView.text = locationLabel
                                slotLocationView.setOnClickListener(ActionClickListener(4, slot, this))
                            } else {
                                slotLocationView.visibility = View.GONE
                            }

                            // Add event to calendar
                            val eventToCalendar = view.findViewById<TextView>(2131296756)
                            // Each slot gets its own calendar listener holding the session and
                            // that slot, so the calendar entry uses the slot's details.
                            eventToCalendar.setOnClickListener(SlotCalendarClickListener(session, slot, this, 1))

                            // Show additional information for parking.
                            if (slot.parkingInfo.length > 0) {
                                val overflowLinkButton = view.findViewById<TextView>(2131296763)
                                overflowLinkButton.setOnClickListener(DetailClickListener(this, slot))
                            } else {
                                val overflowLinkButton = view.findViewById<TextView>(2131296763)
                                overflowLinkButton.visibility = View.GONE
                            }

                            // A tap anywhere on the slot row is handled by a ViewClickDelegate
                            // built around the slot's location link, with code 6.
                            view.setOnClickListener(ViewClickDelegate(slotLocationView, 6))
                            // As with attachments, only the last slot hides its divider.
                            if (index == slots.size - 1) {
                                val rowSeparator = view.findViewById<View>(2131296761)
                                rowSeparator.visibility = View.GONE
                            }
                            binding.detailRowThree.addView(view)
                        }
                    }
                    // The action buttons are rendered after the slot rows, from the same session
                    // object.
                    showActionButtons(session)

                    // Uses the same attendeeType check as the employer count above; the row
                    // becomes clickable only when at least one employer exists.
                    if (session.employerCount > 0 && session.attendeeType == 1) {
                        binding.detailRowSeven.setOnClickListener(EmployersClickListener(0, this, session))
                    }
                    // Student documents are fetched only when student RSVPs are allowed, user
                    // prefs exist and the presenter has a model. The loading dialog is dismissed
                    // here only on the paths that skip the fetch.
                    if (session.allowStudentRsvp) {
                        if (CSMApplication.AppUtils.getUserPrefs(this) != null) {
                            val currentPresenter = presenter
                            if (currentPresenter != null) {
                                CSMApplication.AppUtils.getUserPrefs(this)!!
                                if (currentPresenter.model != null) {
                                    DocumentApi.fetchStudentDocuments(EventDetailCallback(currentPresenter))
                                }
                            }
                        } else {
                            dismissDialog()
                        }
                    } else {
                        dismissDialog()
                    }

                    // If a deep link has brought the user here, open the employers screen.
                    val preferenceHelper = PreferenceStore.getPreferences(this, "com.torlator.csmandroid")
                    // The deep-link flag is removed with commit, which writes synchronously before
                    // the new screen starts. This way the redirect to the employer list happens
                    // only once for each time the flag is set.
                    if (preferenceHelper.contains("cf_employers_deep_link")) {
                        val editor = preferenceHelper.prefs.edit()
                        editor.remove("cf_employers_deep_link")
                        editor.commit()
                        val employerListIntent = Intent(this, ElleZoEmployerListActivity::class.java)
                        employerListIntent.putExtra("event_name", session.title)
                        employerListIntent.putExtra("is_virtual_fair", session.isVirtual)
                        employerListIntent.putExtra("career_fair_id", session.id)
                        employerListIntent.putExtra("has_selteto", hasSelteTo)
                        // The slots are sent only when the booth map is enabled. Each slot is
                        // serialized to its own JSON string so the receiver can rebuild them from
                        // a string list extra.
                        if (hasSelteTo) {
                            val slotsJson = ArrayList<String>()
                            for (slot in slots) {
                                slotsJson.add(Gson().toJson(slot))
                            }
                            employerListIntent.putStringArrayListExtra("event_days", slotsJson)
                        }
                        startActivity(employerListIntent)
                        overridePendingTransition(2130772026, 2130772010)
                    }
                } else {
                    dismissDialog()
                }
            }
            "info_session" -> {
                // Nothing is drawn here. The employer detail is requested first with
                // authentication, and success and error go to the listeners wrapping the
                // presenter; the information session layout itself is built in onStatusUpdated.
                val currentPresenter = presenter
                if (currentPresenter != null) {
                    val infoSess = currentPresenter.model as InfoSessionDetailModel
                    val callback = InfoSessionCallback(currentPresenter)

                    // Load the employer before rendering the information session.
                    val url = ApiEndpoint.URL_EMPLOYER_DETAIL.withId(infoSess.employerId)
                    val requestBuilder = Request.Builder(url)
                    requestBuilder.requiresAuth = true
                    requestBuilder.successListener = ResponseListener(2, infoSess, callback)
                    requestBuilder.errorListener = RequestErrorListener(callback, 3)
                    NetworkClient.execute(requestBuilder.build(), false)
                }
                // Runs even when the presenter is null at the check above, using the tag read at
                // the start.
                presenter?.loadFormStructure(event.sourceTag)
            }
        }

        // The message layout is hidden for every tag, including unrecognised ones, so an earlier
        // error screen never stays over the content.
        binding.messageLayout.visibility = View.GONE
    }

    override fun showTimeSlots(fields: ArrayList<Event.DetailField>) {
        // No fields hides row six. Otherwise row two is cleared and rebuilt, and any field with a
        // null label or value is skipped.
        if (fields.size == 0) {
            binding.detailRowSix.visibility = View.GONE
            return
        }
        binding.detailRowSix.visibility = View.VISIBLE
        binding.detailRowTwo.removeAllViews()
        for (field in fields) {
            val label = field.label ?: continue
            val value = field.value ?: continue
            val view = LayoutInflater.from(this).inflate(2131492973, null)

            // Strip HTML.
            val sdkInt = Build.VERSION.SDK_INT
            // Label and value are stripped of markup by converting the parsed HTML to plain text
            // and trimming it. API 24 and later use HtmlCompat's legacy mode; older versions use
            // Html.fromHtml.
            val fieldLabel = (if (sdkInt >= 24) HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() else Html.fromHtml(label).toString()).trim()
            val fieldValue = (if (sdkInt >= 24) HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() else Html.fromHtml(value).toString()).trim()
            view.findViewById<TextView>(2131296511).text = fieldLabel
            // Fields marked "yesno" show the yes string only when the raw value is exactly "1";
            // "0", an empty string or anything else shows no.
            if (field.extra == "yesno") {
                if (value == "1") {
                    view.findViewById<TextView>(2131296512).text = getString(2131886081)
                } else {
                    view.findViewById<TextView>(2131296512).text = getString(2131886080)
                }
            }

            // Display everything else as a regular text field.
            else {
                view.findViewById<TextView>(2131296512).text = fieldValue
            }
            binding.detailRowTwo.addView(view)
        }
    }

    override fun onDataLoaded() {
        // A null or empty options list shows a long toast and opens no sheet.
        val timeSlots = presenter?.model?.options
        if (timeSlots == null || timeSlots.isEmpty()) {
            Toast.makeText(this, 2131886448, Toast.LENGTH_LONG).show()
            return
        }
        val slotDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(2131492947, null)
        val cancelText = view.findViewById<TextView>(2131296810)
        cancelText.setOnClickListener(DialogDismissClickListener(slotDialog, 0))
        // These holders are shared between every option's click listener and the join button. Taps
        // on an option update them, and the join listener reads the latest choice when pressed.
        val selection = Ref.ObjectRef<Event.Option>()
        val selectedView = Ref.ObjectRef<View>()
        val joinButton = view.findViewById<Button>(2131296811)

        // Set up the RSVP button.
        joinButton.setOnClickListener(JoinClickListener(selection, this, slotDialog, 1))
        val slotList: ViewGroup = view.findViewById<LinearLayout>(2131296809)
        slotList.removeAllViews()

        // The time options below expect the model and its startTime to be set; otherwise the !!
        // throws.
        val info = presenter?.model!!

        // Render the time slots as a list of radio options.
        val startDate = Event.formatDate(this, null, info.startTime!!, false)
        var eventTimeZone = TimeZone.getDefault()
        val appInfo = CSMApplication.AppUtils.getSchoolInfo(this)
        val timeZoneStr = appInfo?.timeZone
        if (timeZoneStr != null) {
            eventTimeZone = TimeZone.getTimeZone(timeZoneStr)
        }

        // Get the time zone for the event.
        val timeZoneAbbv = if (eventTimeZone != TimeZone.getDefault()) {
            val formatter: DateFormat = SimpleDateFormat(" zzz", Locale.getDefault())
            formatter.timeZone = eventTimeZone
            formatter.format(info.startTime!!)
        } else ""

        info.options.forEachIndexed { index, timeOption ->
            val optionView = layoutInflater.inflate(2131493091, null)
            optionView.findViewById<TextView>(2131297836).text =
                "$startDate, ${timeOption.optionLabel}$timeZoneAbbv"
            val radioButtonOn = optionView.findViewById<ImageView>(2131297834)
            val radioButtonOff = optionView.findViewById<ImageView>(2131297835)

            optionView.setOnClickListener(
                OptionClickListener(
                    selectedView,
                    selection,
                    timeOption,
                    optionView
                )
            )

            // The first option starts out selected.
            if (index == 0) {
                // Preselecting the first option means pressing join without tapping always has a
                // choice; both holders point at that option and its view.
                selection.element = timeOption
                selectedView.element = optionView
                radioButtonOn.visibility = View.VISIBLE
                radioButtonOff.visibility = View.GONE
            } else {
                radioButtonOn.visibility = View.GONE
                radioButtonOff.visibility = View.VISIBLE
            }
            slotList.addView(optionView)
        }

        slotDialog.setContentView(view)
        // Outside touches do not close the option sheet; it closes through its cancel text or the
        // join listener.
        slotDialog.setCanceledOnTouchOutside(false)
        slotDialog.show()
    }

    override fun onStatusUpdated() {
        // Renders an information session. The model must be an InfoSessionDetailModel, or the cast
        // throws. The time label follows the same four cases as the workshop branch of
        // renderEvent.
        dismissDialog()
        val model = presenter?.model
        if (model != null) {
            val session = model as InfoSessionDetailModel

            binding.detailRowSeven.visibility = View.GONE
            binding.detailRowEight.visibility = View.GONE
            // getSummary supplies the title here and again as the calendar label passed to
            // showEventInfo.
            val eventName = session.getSummary(this)

            var eventTimeLabel = ""

            // Only format the timestamps if they exist.
            if (session.startTime != null && session.endTime != null) {
                var eventTimeZone = TimeZone.getDefault()
                val info = CSMApplication.AppUtils.getSchoolInfo(this)
                val timeZoneStr = info?.timeZone
                if (timeZoneStr != null) {
                    eventTimeZone = TimeZone.getTimeZone(timeZoneStr)
                }

                var hourFormatter: DateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
                if (Locale.getDefault().language == "en") {
                    hourFormatter = SimpleDateFormat("h:mm a", Locale.getDefault())
                }

                // Show the time zone when it isn't the device's.
                if (eventTimeZone != TimeZone.getDefault()) {
                    hourFormatter = SimpleDateFormat("H:mm zzz", Locale.getDefault())
                    if (Locale.getDefault().language == "en") {
                        hourFormatter = SimpleDateFormat("h:mm a zzz", Locale.getDefault())
                    }
                }

                hourFormatter.timeZone = eventTimeZone

                // The event has ended.
                if (session.endTime!!.before(Date())) {
                    // A finished session shows only its start date, formatted with the false flag.
                    eventTimeLabel = Event.formatDate(
                        this,
                        eventTimeZone,
                        session.startTime!!,
                        false
                    )
                }

                // The event is in progress.
                else if (session.startTime!!.before(Date()) && session.endTime!!.after(Date())) {
                    try {
                        // The same-day and multi-day in-progress templates match the workshop
                        // ones, and a formatting exception leaves the label empty.
                        if (DateUtils.isSameDay(session.startTime!!, session.endTime!!)) {
                            eventTimeLabel =
                                String.format(
                                    getString(2131886952), hourFormatter.format(
                                        session.endTime
                                    )
                                )

                            // Multi-day event that has already started.
                        } else {
                            eventTimeLabel =
                                String.format(
                                    getString(2131886953),
                                    hourFormatter.format(session.endTime),
                                    Event.formatDate(
                                        this,
                                        eventTimeZone,
                                        session.endTime!!,
                                        false
                                    )
                                )
                        }
                    } catch (ex: Exception) {
                        // Leave the time label empty.
                    }
                }
                // The event starts later today.
                else if (DateUtils.isSameDay(session.startTime!!, Date()) && session.startTime!!.after(Date())) {
                    // A session later today gets the fixed prefix, a space and the start hour.
                    eventTimeLabel =
                        getString(2131887207) + " " + hourFormatter.format(session.startTime)
                }
                // Default to an event starting in the future.
                else {
                    // For later days, the date formatted with the true flag is joined directly to
                    // the start hour.
                    eventTimeLabel =
                        Event.formatDate(
                            this,
                            eventTimeZone,
                            session.startTime!!,
                            true
                        ) + hourFormatter.format(session.startTime!!)
                }
            }
            showTitleAndTime(eventName, eventTimeLabel, session.location)
            showDescription(session.description)
            showBanner(session.backgroundImage, session.backgroundAlignment)
            showEventType(session.sourceTag)
            // By showEventInfo's parameter order, organizer becomes the second location line and
            // status becomes the address link.
            showEventInfo(
                session.sourceTag,
                session.getSummary(this),
                session.id,
                session.description,
                session.startTime,
                session.endTime,
                session.location,
                session.organizer,
                session.status
            )

            // The extra row is hidden for virtual sessions, and also when joinInfo, disableDays
            // and slots are all empty strings; otherwise it is shown and filled piece by piece.
            if (session.isVirtual) {
                binding.infoSessionRow.visibility = View.GONE
            } else if (session.joinInfo.length == 0 && session.disableDays.length == 0 && session.slots.length == 0) {
                binding.infoSessionRow.visibility = View.GONE
            } else {
                binding.infoSessionRow.visibility = View.VISIBLE
                // An empty virtualStart shows the placeholder badge. Otherwise the image view is
                // cleared to transparent and filled with the logo whose path is read from
                // session.attending, turned into a full URL by MediaUrls.
                if (session.virtualStart.length == 0) {
                    binding.detailBadge.visibility = View.VISIBLE
                    binding.detailImage.visibility = View.GONE
                } else {
                    binding.detailBadge.visibility = View.GONE
                    binding.detailImage.visibility = View.VISIBLE
                    binding.detailImage.setImageResource(android.R.color.transparent)
                    val logo = session.attending
                    if (logo.length > 0) {
                        com.bumptech.glide.Glide.with(this)
                            .load(MediaUrls.getFullUrl(logo))
                            .listener(object : m1.f_2<Drawable> {
                                override fun a(resource: Drawable) {
                                    // Nothing to do; the loaded logo is shown as is.
                                }

                                override fun b(): Boolean {
                                    // Fall back to the placeholder when the logo fails to load.
                                    binding.detailBadge.visibility = View.VISIBLE
                                    binding.detailImage.visibility = View.GONE
                                    return false
                                }
                            })
                            .into(binding.detailImage)
                    } // No logo, show the placeholder.
                    else {
                        binding.detailBadge.visibility = View.VISIBLE
                        binding.detailImage.visibility = View.GONE
                    }
                }

                binding.detailTitleOne.text = session.virtualStart
                // The stroke is one density-independent pixel rounded to whole pixels: at density
                // 2.75, 1.0 times 2.75 plus 0.5 is 3.25, which becomes 3; at density 1.5 it gives
                // 2.
                val borderDrawable = ContextCompat.getDrawable(this, 2131231237) as GradientDrawable
                borderDrawable.setStroke((1.0f * resources.displayMetrics.density + 0.5f).toInt(), AppSettings.primaryColor)
                binding.detailText.background = borderDrawable
                // The button text depends on hasJoined, and the same VirtualEventClickListener
                // with mode 3 is attached in both cases.
                if (session.hasJoined) {
                    binding.detailText.text = getString(2131887239)
                } else {
                    binding.detailText.text = getString(2131886518)
                }
                binding.detailText.setOnClickListener(VirtualEventClickListener(3, session, this))
                // Each of these rows is hidden when its string is empty; the disableDays row
                // becomes clickable only when shown.
                if (session.disableDays.length > 0) {
                    binding.disableDaysText.text = session.disableDays
                    binding.disableDaysRow.setOnClickListener(
                        ModelActionClickListener(
                            2,
                            this,
                            session
                        )
                    )
                } else {
                    binding.disableDaysRow.visibility = View.GONE
                }
                if (session.slots.length > 0) {
                    binding.slotsText.text = session.slots
                } else {
                    binding.slotsRow.visibility = View.GONE
                }

                // Cue the event's video once the player is ready.
                if (session.acceptsRegistrations.length == 0) {
                    binding.videoPlayer.visibility = View.GONE
                } else {
                    val videoPlayer = binding.videoPlayer
                    // addObserver ties the player to this activity's lifecycle. The observer and
                    // the player listener are added only on the first call to onStatusUpdated.
                    if (!videoPlayerAttached) {
                        videoPlayerAttached = true
                        lifecycle.addObserver(videoPlayer)
                        // The listener keeps the session from the call that registered it, so the
                        // cued video id comes from that first call.
                        binding.videoPlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                            override fun onReady(youTubePlayer: YouTubePlayer) {
                                youTubePlayer.cueVideo(session.acceptsRegistrations, 0.0f)
                            }
                        })
                    }
                }

                // The join info text gets a layout handler with mode 1 and a toggle listener,
                // which mirror the description's mode-0 pair.
                if (session.joinInfo.length == 0) {
                    binding.joinInfoRow.visibility = View.GONE
                } else {
                    binding.joinInfoText.text = session.joinInfo
                    binding.joinInfoText.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(1, this))
                    binding.joinInfoToggle.setOnClickListener(InfoClickListener(this, 0))
                }
            }

            // The action buttons and attachments come last, after all info session rows are in
            // place.
            showActionButtons(session)
            showAttachments(session.attachments)
        }
    }

    override fun onError(error: ApiClient.ErrorType?) {
        // The loading dialog is dismissed and the container that onResume hid is shown again, so
        // the message layout can be seen.
        dismissDialog()
        binding.videoContainer.visibility = View.VISIBLE

        // A 404 error occurred.
        if (error == ApiClient.ErrorType.NOT_FOUND) {
            // Each error type sets its own image, title, message and click handler on messageIcon,
            // then returns before the general case.
            binding.messageLayout.setImage(2131231013)
            var text = getString(2131886463)
            binding.messageLayout.setTitleText(text)
            text = getString(2131886464)
            binding.messageLayout.setMessageText(text)
            binding.messageIcon.setOnClickListener(DescriptionClickListener(this, 1))
            return
        }

        // A 401 or 403 error occurred.
        if (error == ApiClient.ErrorType.ACCESS_DENIED) {
            binding.messageLayout.setImage(2131230954)
            var text = getString(2131886465)
            binding.messageLayout.setTitleText(text)
            text = getString(2131886466)
            binding.messageLayout.setMessageText(text)
            binding.messageIcon.setOnClickListener(InfoClickListener(this, 1))
            return
        }

        // A general error occurred.
        binding.messageLayout.setImage(2131231013)
        var text = getString(2131887148)
        binding.messageLayout.setTitleText(text)
        text = getString(2131887237)
        binding.messageLayout.setMessageText(text)
        text = getString(2131886504)
        binding.messageLayout.setSecondaryButton(text)
        binding.messageLayout.setSecondaryActionListener(RetryListener(this, 4))
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Doubling the range and multiplying the offset by 2.3 gives a fraction of |offset| times
        // 1.15 divided by the range. With a range of 400 and an offset of -200, the fraction is
        // 0.575 and the media row alpha is 0.425.
        val scrollRange = appBarLayout.totalScrollRange * 2

        // Fade the header out as the app bar collapses.
        val scrollFraction = abs(verticalOffset) * 2.3f / scrollRange
        binding.mediaRow.alpha = 1.0f - scrollFraction
        // The header counts as collapsed once the fraction passes 1, which with a range of 400 is
        // an offset beyond about 348 pixels. Then the toolbar title appears, the back icon turns
        // gray, and the booth map item shows if hasSelteTo.
        if (scrollFraction > 1.0f) {
            binding.collapsingToolbar.isTitleEnabled = true
            if (binding.appToolbar.navigationIcon != null) {
                val tintDrawable = binding.appToolbar.navigationIcon!!
                DrawableCompat.setTint(tintDrawable, Color.GRAY)
            }
            if (hasSelteTo && ::mSelteToMenuItem.isInitialized) {
                mSelteToMenuItem.isVisible = true
            }
        } else {
            // While expanded, the back icon is white over the banner and the booth map item is
            // always hidden, whatever hasSelteTo holds.
            binding.collapsingToolbar.isTitleEnabled = false
            if (binding.appToolbar.navigationIcon != null) {
                val tintDrawable = binding.appToolbar.navigationIcon!!
                DrawableCompat.setTint(tintDrawable, Color.WHITE)
            }
            if (::mSelteToMenuItem.isInitialized) {
                mSelteToMenuItem.isVisible = false
            }
        }
    }

    override fun onToggleSuccess() {
        // The spinner is replaced by the success view. While that view is visible, the next
        // showLoading call only dismisses the dialog instead of rebuilding the sheet.
        mResumeProgress.visibility = View.GONE
        mResumeSubmitSuccess.visibility = View.VISIBLE

        // The no-argument Handler uses the calling thread's looper, and ActivityTask with code 2
        // runs on it 800 ms later.
        Handler().postDelayed(ActivityTask(this, 2), 800L)
    }

    override fun onRsvpSuccess() {
        binding.loadingBar.visibility = View.GONE

        // Only show the confirmation for information sessions and workshops.
        if (presenter?.model != null && presenter?.model !is ElleZoDetailModel) {
            binding.loadingBar.visibility = View.GONE
            var text = getString(2131887317)

            val actionText: Int
            val model = presenter?.model
            if (model != null && model.waitListed) {
                text = getString(2131887320)
                actionText = 2131886692
            } else {
                actionText = 2131886239
            }
            val snackbar = Snackbar.make(
                binding.bottomCoordinator,
                text,
                0
            )
            snackbar.setBackgroundTintList(null)
            val action = ActivityClickListener(this, 4)
            val actionLabel = snackbar.context.getText(actionText)
            // Relies on the snackbar view's first child being a SnackbarContentLayout; the cast
            // throws if the layout differs. Its action view is set up directly and wrapped in
            // ActionClickListener with code 3.
            val actionView = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            if (!TextUtils.isEmpty(actionLabel)) {
                snackbar.setAction(actionLabel, action)
                actionView.visibility = View.VISIBLE
                actionView.text = actionLabel
                actionView.setOnClickListener(ActionClickListener(3, snackbar, action))
            } else {
                actionView.visibility = View.GONE
                actionView.setOnClickListener(null)
                snackbar.setAction(null, null)
            }
            val snackbarView = snackbar.view
            snackbarView.setBackgroundResource(2131100954)
            // The message TextView found by id gets a left compound drawable with a
            // dimension-resource gap before the text.
            val rsvpIcon = snackbarView.findViewById<TextView>(2131297744)
            rsvpIcon.setCompoundDrawablesWithIntrinsicBounds(2131230973, 0, 0, 0)
            rsvpIcon.compoundDrawablePadding =
                resources.getDimensionPixelOffset(2131165732)
            snackbar.show()
        }

        // Update the RSVP buttons.
        val updatedModel = presenter?.model
        if (updatedModel != null) {
            // The RSVP block is redrawn from the updated model for every event type, including
            // career fairs.
            showActionButtons(updatedModel)
        }

        // For career fairs, ask for a resume after a short delay.
        val elleZoModel = presenter?.model
        // Career fairs that allow student RSVPs run DelayedAction with code 1 after 500 ms on the
        // current thread's looper.
        if (elleZoModel != null && elleZoModel is ElleZoDetailModel && elleZoModel.allowStudentRsvp) {
            Handler().postDelayed(DelayedAction(this, 1), 500L)
        }

        // Prompt users for notifications on their first RSVP.
        val rsvpModel = presenter?.model
        if (rsvpModel != null) {
            // The preference key depends on the model type: career fair, workshop, or info session
            // for any other model.
            val sessionKey: String
            if (rsvpModel is ElleZoDetailModel) {
                sessionKey = "ACTION_RSVP_CAREER_FAIR"
            } else if (rsvpModel is Workshop) {
                sessionKey = "ACTION_RSVP_WORKSHOP"
            } else {
                sessionKey = "ACTION_RSVP_INFO_SESS"
            }

            // When shouldPromptNotifications allows it, the current time in milliseconds is
            // encoded and committed under that key before the prompt activity starts.
            if (NotificationEnableActivity.ReminderCheck.shouldPromptNotifications(this, sessionKey)) {
                val preferenceHelper = PreferenceStore.getPreferences(this, "com.torlator.csmandroid")
                val editor = preferenceHelper.prefs.edit()
                val nowMillis = Date().time
                editor.putString(sessionKey, PreferenceStore.encode(java.lang.Long.toString(nowMillis)))
                editor.commit()

                // Launch the notifications prompt.
                val reminderIntent = Intent(this, NotificationEnableActivity::class.java)
                reminderIntent.putExtra(
                    "ENCOURAGEMENT_TITLE",
                    getString(2131886402)
                )
                reminderIntent.putExtra(
                    "ENCOURAGEMENT_BODY",
                    getString(2131886403)
                )
                startActivity(reminderIntent)
                overridePendingTransition(2130771999, 2130772045)
            }
        }
    }

    // Display an error on submission failure.
    override fun onLoadFailed() {
        // The error view replaces the spinner and the controls are re-enabled, so another document
        // can be chosen. The next showLoading call only dismisses while this error is visible.
        mResumeProgress.visibility = View.GONE
        mResumeSubmitSuccess.visibility = View.GONE
        mResumeSubmitError.visibility = View.VISIBLE
        resetResumeViews()
    }

    override fun onRefresh() {
        // The loading bar is hidden even when there is no model; the RSVP block is redrawn only
        // when a model exists.
        binding.loadingBar.visibility = View.GONE
        if (presenter?.model != null) {
            // Update the RSVP buttons.
            showActionButtons(
                presenter?.model!!
            )
        }
    }

    /**
     * Receives the document picked in the resume selection screen and submits it for the
     * career fair RSVP.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK, which is -1, and non-null data is handled. The cast
        // requires the model to be a career fair; a null or different model throws.
        if (requestCode == 1 && resultCode == -1 && data != null) {
            val documentId = data.getStringExtra("document_id")
            val matchedDocument = presenter?.model as ElleZoDetailModel
            // The returned document id is matched against the attendees list. No match, or a null
            // list, leaves the sheet unchanged and sends nothing.
            val applicantResume = matchedDocument.attendees?.firstOrNull {
                it.documentId == documentId
            }
            if (applicantResume != null) {
                val resumeId = applicantResume.id
                // The chosen id is stored on the presenter as well as passed to
                // editElleZoRsvp.
                presenter?.resumeId = resumeId

                // Disable everything except the loading view.
                mResumeProgress.visibility = View.VISIBLE
                mResumeSubmitError.visibility = View.GONE
                val currentPresenter = presenter
                if (currentPresenter != null) {
                    val model = currentPresenter.model
                    if (model != null) {
                        val session = model as ElleZoDetailModel
                        // The session id, the chosen resume id and the existing rsvpId are sent to
                        // EventRepository, and the result is reported through a
                        // ResumeSubmitCallback wrapping the presenter.
                        EventRepository.editElleZoRsvp(
                            ResumeSubmitCallback(currentPresenter),
                            session.id,
                            resumeId,
                            session.rsvpId
                        )
                    }
                }
                // The controls stay disabled and at half opacity until onToggleSuccess or
                // onLoadFailed; resetResumeViews restores them.
                mResumeDismissBtn.isEnabled = false
                mResumeChooseText.isEnabled = false
                mResumeSubmitBtn.isEnabled = false
                mResumeDismissBtn.alpha = 0.5f
                mResumeSubmitBtn.alpha = 0.5f
                mResumeChooseText.alpha = 0.5f
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so the closing transition replaces the default animation.
        overridePendingTransition(2130772009, 2130772027)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind a transparent status bar.
        val window = window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for statusBarColor to apply; the
        // transparent color lets the banner show behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        setSupportActionBar(binding.appToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action bar title starts empty because the collapsing toolbar shows the event title
        // once onOffsetChanged enables it.
        supportActionBar?.setTitle("")

        binding.appBar.addOnOffsetChangedListener(this)

        // Make the header half as tall as the screen.
        val displaySize = AppSettings.displaySize
        // The app bar is set to half the stored display height, so 2400 gives 1200; this is
        // skipped when no size is stored or its height is 0.
        if (displaySize != null && displaySize.y != 0) {
            val appBarParams = binding.appBar.layoutParams
            appBarParams.height = AppSettings.displaySize!!.y / 2
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131623944, menu)

        // The item is found by the same id that onOptionsItemSelected checks to open the booth
        // map.
        mSelteToMenuItem = menu.findItem(2131297351)
        // Hidden until renderEvent finds a booth map with booths.
        mSelteToMenuItem.isVisible = hasSelteTo
        return super.onCreateOptionsMenu(menu)
    }

    // Clear the downloaded documents from the external cache.
    public override fun onDestroy() {
        try {
            // Files in the external cache are removed on destroy, including the Documents folder
            // that AttachmentDownloadListener reads from. Any exception is swallowed, so
            // super.onDestroy still runs.
            val tempPath = externalCacheDir
            if (tempPath != null && tempPath.isDirectory && tempPath.exists() && tempPath.isDirectory) {
                val files = tempPath.listFiles()
                if (files != null && files.size != 0) {

                    // Stop at the first entry that can't be deleted.
                    for (file in files) {
                        // A file counts as handled if it is already gone or is deleted. A
                        // directory is removed through FileUtils.deleteDirectory. Any other entry
                        // counts as handled.
                        val deleted = if (file.isFile) {
                            !file.exists() || (file.isFile && file.delete())
                        } else {
                            !file.isDirectory || FileUtils.deleteDirectory(file)
                        }
                        if (!deleted) {
                            break
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The back icon is tinted gray before leaving, which assumes the toolbar has a navigation
        // icon; the !! throws otherwise.
        if (item.itemId == android.R.id.home) {
            val tintDrawable = binding.appToolbar.navigationIcon!!
            DrawableCompat.setTint(tintDrawable, Color.GRAY)
            onBackPressed()
        }
        // The booth map item requires a career fair model, or the cast throws. The title, id and
        // each slot as a JSON string are passed to SelteToActivity.
        if (item.itemId == 2131297351) {
            val selteToIntent = Intent(this, SelteToActivity::class.java)
            val session = presenter?.model as ElleZoDetailModel
            selteToIntent.putExtra("event_name", session.title)
            selteToIntent.putExtra("event_id", session.id)
            val slotsJson = ArrayList<String>()
            for (slot in session.slots) {
                slotsJson.add(Gson().toJson(slot))
            }

            selteToIntent.putStringArrayListExtra("event_days", slotsJson)
            startActivity(selteToIntent)
            overridePendingTransition(2130772026, 2130772010)
        }
        // Both handled items still fall through to super, so the method returns whatever the base
        // class returns.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // The event is reloaded on every resume, not only the first. A missing id falls back to an
        // empty string, the employer count to 0, and the class to "career_fair".
        presenter?.let {
            val eventId: String = extras.getString("event_id", "")
            val empCount = extras.getInt("emp_count", 0)
            val eventClass: String = extras.getString("event_class", "career_fair")
            it.repository.loadEventDetail(EventLoadCallback(it), eventId, empCount, eventClass)
        }

        // Hide the view until the model is ready to render.
        binding.videoContainer.visibility = View.GONE

        // Show the loading dialog until the model is ready to render.
        showDialog()
    }

    override fun createPresenterFactory(): PresenterFactory<EventDetailPresenter> {
        // The presenter factory is given the shared repository instance, the same one used for
        // RSVP edits in onActivityResult.
        return EventDetailPresenter.EventDetailPresenterFactory(
            EventRepository.getInstance()
        )
    }

    /** The extras this screen was started with, as kept by the base activity. */
    val extras: Bundle
        get() = arguments

    override fun hideLoading() {
        // Despite the pairing of names, this only hides the inline loading bar; showLoading builds
        // the resume sheet.
        binding.loadingBar.visibility = View.GONE
    }

    override fun updateRsvpState(startTime: String?, joinId: String?, isElleZo: Boolean, isWaitlisting: Boolean) {
        // Delegates unchanged to showRsvpConfirmation, which chooses between the informational
        // dialog and the confirmation dialog.
        showRsvpConfirmation(startTime, joinId, isElleZo, isWaitlisting)
    }

    /**
     * Closes the resume sheet, if it has been built.
     */
    fun hideResumeSheet() {
        if (::mBottomSheetDialog.isInitialized) {
            mBottomSheetDialog.dismiss()
        }
    }

    companion object {
        /** Index of the first event row. */
        @JvmField
        val ZERO_INDEX = 0
    }

    /**
     * Opens a downloaded attachment with an app chosen by the user.
     */
    class AttachmentDownloadListener(
        private val activity: EventDetailActivity,
        private val attachment: Event.Attachment
    ) : FileDownloader.OnDownloadCompleteListener {

        override fun onDownloadComplete() {
            // Expects the downloader to have saved the file under the external cache's Documents
            // folder with the attachment's file name. A null cache directory makes the path start
            // with "null".
            activity.dismissDialog()
            val externalCacheDir = activity.externalCacheDir
            val fileName = attachment.fileName
            val file = File("$externalCacheDir/Documents/$fileName")
            // FileProvider throws IllegalArgumentException when the file is outside the provider's
            // configured paths. The authority must match the provider declared for the app.
            val uri = FileProvider.getUriForFile(activity, "com.torlator.docprovider", file)
            val type = activity.contentResolver.getType(uri)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The MIME type comes from the content resolver, and the read grant lets the chosen
            // viewer open the content URI without storage access.
            intent.setDataAndType(uri, type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, activity.getString(2131886979)))
            activity.overridePendingTransition(2130771999, 2130772045)
        }
    }

    /**
     * Tells the user that an attachment couldn't be downloaded.
     */
    class AttachmentDownloadFailedListener(
        private val activity: EventDetailActivity
    ) : FileDownloader.OnDownloadFailedListener {

        override fun onDownloadFailed() {
            // The loading dialog is dismissed before the long toast, so the failure message is not
            // hidden behind it.
            activity.dismissDialog()
            Toast.makeText(activity, activity.getString(2131886908), Toast.LENGTH_LONG).show()
        }
    }
}
