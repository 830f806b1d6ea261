/*
 * Feeds a RecyclerView with event cards taken from items, plus one footer row at the end while
 * hasFooter is set. Each card is bound from its EventInfo at bind time. Binding sets a grouping
 * header that appears where the status text changes from the previous row, a title and type line,
 * and a time line computed in the school's or the device's time zone. It also sets a registration
 * badge or status line, and a banner image loaded through Glide and cropped by the banner
 * alignment. A tap records the row in selectedPosition and starts one of three detail activities
 * through the host fragment. This class makes no notify calls, so changes to items or the flags
 * reach the list only through the caller's own notifications.
 */
package app.events.filter

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUtils
import app.event.EventInfo
import transform.FocusCropTransform
import app.image.RoundedCornersTransform
import app.json.DateUtils
import app.json.DateUtils.DateHelper
import app.util.LocaleUtils
import com.bumptech.glide.Glide
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.student_fair_info.StudentFairInfoActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import m1.f_2

/**
 * The fragment is held only to start activities from clicks and to reach its activity for the
 * transition animation.
 */
class EventsAdapter(
    val host: EventsListFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the card rows: adapter position i binds items[i], and the footer, when
     * present, sits at index items.size, one past the last event.
     */
    val items = ArrayList<EventInfo>()
    /**
     * Starts at -1 and is overwritten by onClick with the tapped row's adapter position;
     * pendingPosition reads and writes this same field.
     */
    var selectedPosition = -1
    /**
     * Read in onBindViewHolder; while false every date header stays hidden. The loading property
     * is an alias for it.
     */
    var showDateHeaders = false
    /**
     * Adds one extra row of view type 1 after the last event; hasMore is an alias for it.
     */
    var hasFooter = false

    /** Set once a page has loaded; the date headers are shown only then. */
    var loading: Boolean
        get() = showDateHeaders
        set(value) {
            // Only stores the flag; headers on rows already on screen change only when those rows
            // are bound again.
            showDateHeaders = value
        }

    /** More pages are expected, so the footer row is shown. */
    var hasMore: Boolean
        get() = hasFooter
        set(value) {
            // Only stores the flag; getItemCount reads it on demand, so the footer appears or
            // disappears once the caller notifies the adapter.
            hasFooter = value
        }

    /** The row last opened, refreshed when the list comes back. */
    var pendingPosition: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    /**
     * Counts the footer as one more row: 10 events with hasFooter set give 11 rows, positions 0 to
     * 9 being cards and 10 the footer.
     */
    override fun getItemCount(): Int {
        return if (hasFooter) {
            items.size + 1
        } else {
            items.size
        }
    }

    /**
     * Type 1 is the footer and type 0 an event card; the footer type applies only to the last
     * position and only while hasFooter is set.
     */
    override fun getItemViewType(position: Int): Int =
        if (hasFooter && position == items.size) 1 else 0

    /**
     * Inflates the footer or the card layout by view type, with attachToRoot false so RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_events_footer, parent, false) as ViewGroup
            )
        } else {
            EventViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_event_card, parent, false) as ViewGroup
            )
        }
    }

    /**
     * Binds a recycled card from scratch, so each view whose visibility, text, color or background
     * can change is first reset and then set from the event; a missing reset lets state from the
     * card's previous event show through.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have nothing to bind.
        if (holder is FooterViewHolder) return

        val eventViewHolder = holder as EventViewHolder
        val itemView = eventViewHolder.itemView
        val context = itemView.context
        // position is a card index below items.size here, since the footer returned above.
        val event = items[position]

        // Shows a header only on the first row of a run sharing the same status text: if rows 0 to
        // 2 read A, A, B, the header shows on rows 0 and 2. The previous row is read from items,
        // so the list order decides where groups break.
        eventViewHolder.dateHeaderView.apply {
            visibility = View.GONE
            val statusText = event.getStatusText(context)
            // An empty status text never shows a header, even at position 0.
            if (showDateHeaders && statusText.isNotEmpty()) {
                text = statusText
                if (position == 0) {
                    visibility = View.VISIBLE
                } else {
                    val previous = items[position - 1]
                    if (statusText != previous.getStatusText(itemView.context)) {
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        // Read up front because the info_session branch of the type switch below also uses it as
        // its default label.
        val infoSessionText = context.getString(R.string.hub_event_topper_info_session)
        // Info sessions join the label, or a default prefix, with the employer name; every other
        // type shows its label as it is.
        eventViewHolder.nameView.text = if (event.type == "info_session") {
            if (event.label.isNotEmpty()) {
                event.label + " " + context.getString(R.string.insession) + " " + event.employerName
            } else {
                context.getString(R.string.info_session) + " " + event.employerName
            }
        } else {
            event.label
        }

        var subTypeValue = event.subTypeValue
        when (event.type) {
            "career_fair" -> {
                // The chosen label is written back into event.htmlLabel, so it stays on the stored
                // EventInfo and is what the next bind of this item starts from.
                event.htmlLabel = when {
                    event.isElleZoStudent() -> {
                        val studentFairText = context.getString(R.string.hub_event_topper_student_fair)
                        // A custom studentFairHtml is kept only if it is at most 1.8 times the
                        // default text's length: with a 10-character default, up to 18 characters
                        // pass and 19 fall back to the default.
                        val studentFairLabel = if (event.studentFairHtml.isNotEmpty() &&
                            event.studentFairHtml.length <= studentFairText.length * 1.8f
                        ) {
                            event.studentFairHtml
                        } else {
                            studentFairText
                        }
                        // Sub types other than "student" show their sub type value as label
                        if (event.subType != "student") event.subTypeValue else studentFairLabel
                    }

                    // Reached only when isElleZoStudent is false; a virtual fair gets the virtual
                    // label and any other fair the career_fairs text.
                    event.virtual -> context.getString(R.string.hub_event_topper_virtual_fair)
                    else -> context.getString(R.string.career_fairs)
                }
                // Clearing the local subTypeValue makes the detail line show htmlLabel alone for
                // career fairs. The stored event keeps its value for later binds.
                subTypeValue = ""
            }

            "info_session" -> {
                // Keeps an existing htmlLabel unless it is empty or longer than 1.8 times the
                // default: with a 12-character default, 21 characters are kept and 22 are
                // replaced.
                if (event.htmlLabel.isEmpty() || event.htmlLabel.length > infoSessionText.length * 1.8f) {
                    event.htmlLabel = infoSessionText
                }
            }

            "workshop" -> {
                // Same length rule as for info sessions, measured against the workshop text; other
                // types leave htmlLabel untouched.
                val workshopText = context.getString(R.string.info_session_label_workshop)
                if (event.htmlLabel.isEmpty() || event.htmlLabel.length > workshopText.length * 1.8f) {
                    event.htmlLabel = workshopText
                }
            }
        }

        // Joins the two parts as "label - value" only when the local sub type value is non-empty.
        eventViewHolder.detailView.text = if (subTypeValue.isNotEmpty()) {
            event.htmlLabel + " - " + subTypeValue
        } else {
            event.htmlLabel
        }

        // Physical events are shown in the school's zone when one is known; virtual events and
        // schools without a timezone use the device zone.
        val zoneId = TimeZone.getDefault()
        val schoolInfo = CSMApplication.getSchoolInfo(context)
        val timezone = schoolInfo?.timezone
        val eventTimeZone = if (timezone == null || event.virtual) {
            zoneId
        } else {
            TimeZone.getTimeZone(timezone)
        }

        // Both formatters start with the same pattern, but only timeFormatWithZone may gain a zone
        // suffix; timeFormat prints the start of a range so the zone appears once, after the end
        // time.
        val timeFormat = SimpleDateFormat("H:mm", Locale.getDefault())
        val timeFormatWithZone = SimpleDateFormat("H:mm", Locale.getDefault())
        // English uses the 12-hour pattern with an AM/PM marker; every other language keeps the
        // 24-hour pattern.
        if (LocaleUtils.isLanguage("en")) {
            timeFormat.applyPattern("h:mm a")
            timeFormatWithZone.applyPattern("h:mm a")
        }

        // Build the time string
        if (eventTimeZone != TimeZone.getDefault() || event.virtual && timezone != null && eventTimeZone != TimeZone.getTimeZone(timezone)) {
            // The zone is appended when the event zone differs from the device zone, or for a
            // virtual event whose school zone differs from the device zone, so a virtual event
            // shown in device time still names its zone.
            timeFormatWithZone.applyPattern("H:mm zzz")
            if (LocaleUtils.isLanguage("en")) {
                timeFormatWithZone.applyPattern("h:mm a zzz")
            }
        }
        // Both formatters print in the event zone, which has to be set before any format call
        // below.
        timeFormat.timeZone = eventTimeZone
        timeFormatWithZone.timeZone = eventTimeZone

        val firstDay = event.firstDay
        val lastDay = event.lastDay
        var timeLabel = ""
        // Without both a first and a last day the time line stays empty.
        if (firstDay != null && lastDay != null) {
            // For a running event the line shows when the current stretch ends, using the earliest
            // end among the days that are under way, starting from lastDay.
            if (event.isHappeningNow()) {
                // Counts the days after the current one
                var extraDays = -1
                // Get expiration date
                var expirationDate: Date = lastDay
                // Each day with a future end adds one to extraDays; starting from -1, a three-day
                // event on its first day ends at 2, one per remaining day.
                for (day in event.dayList) {
                    val start = day.start
                    val end = day.end
                    if (start != null && end != null) {
                        if (DateHelper.isFutureDate(end)) {
                            extraDays++
                        }
                        // && binds tighter than ||: a day counts if it started before now and ends
                        // later, or if both its ends are at midnight and now lies between them.
                        if (start.before(Date()) &&
                            DateHelper.isFutureDate(end) ||
                            DateUtils.isMidnightDate(start) &&
                            DateUtils.isMidnightDate(end) &&
                            DateUtils.isBetween(start, end, Date())
                        ) {
                            if (end.before(expirationDate)) {
                                expirationDate = end
                            }
                        }
                    }
                }
                // event_hours_ends is used as a format string, with the formatted end time as its
                // argument.
                timeLabel = String.format(
                    context.getString(R.string.event_hours_ends),
                    timeFormatWithZone.format(expirationDate),
                )
                // When the end falls on another calendar day in the event zone, its date is
                // appended after the event_hours_infinityplural text.
                if (!DateUtils.isSameDayInTimeZone(
                        eventTimeZone,
                        expirationDate,
                        Date(),
                    )
                ) {
                    timeLabel += " " +
                        context.getString(R.string.event_hours_infinityplural) +
                        " " +
                        EventInfo.formatDate(context, eventTimeZone, expirationDate, false)
                }
                // The "+N" days suffix is added only for career fairs, and only when at least one
                // day after the current one is left.
                if (extraDays > 0) {
                    if (event.type == "career_fair") {
                        timeLabel += if (extraDays == 1) {
                            " +$extraDays ${context.getString(R.string.hub_page_multi_day_one_day)}"
                        } else {
                            " +$extraDays ${context.getString(R.string.hub_page_multi_day)}"
                        }
                    }
                }
            } else {
                // Counts the days after the current one
                var extraDays = -1

                // Check for time range on first day
                var nextStartDate: Date = lastDay
                // Set when any day starts on today's date in the event zone earlier than lastDay;
                // nextStartDay then holds the earliest such start.
                var firstDayOfEvent: Boolean = false
                var nextStartDay: Date = lastDay
                // nextStartDate ends as the earliest day start overall, unless event.nextStart
                // replaces it below; extraDays is counted as in the running branch.
                for (day in event.dayList) {
                    val start = day.start
                    val end = day.end
                    if (start != null && end != null) {
                        if (DateHelper.isFutureDate(end)) {
                            extraDays++
                        }
                        val nextDate: Date = start
                        // Only starts falling on today, in the event zone, compete for
                        // nextStartDay.
                        if (DateUtils.isSameDayInTimeZone(eventTimeZone, nextDate, Date())) {
                            // Does this day start before current nextStartDay?
                            if (nextDate.before(nextStartDay)) {
                                firstDayOfEvent = true
                                nextStartDay = nextDate
                            }
                        }
                        // Does this day start before current nextStartDate?
                        if (nextDate.before(nextStartDate)) {
                            nextStartDate = nextDate
                        }
                    }
                }
                // The event's own next start wins over the earliest day start
                val nextStart = event.nextStart
                if (nextStart != null) {
                    nextStartDate = nextStart
                }
                // Four label shapes are tried in order: starting today gives "from" plus a time; a
                // next start on lastDay's date gives one date with a time range; a one-entry day
                // list gives both dates with times; anything else gives dates only.
                if (firstDayOfEvent) {
                    // A day starting today takes precedence over the other shapes, even when
                    // nextStart points to another day.
                    timeLabel = context.getString(R.string.from) + " " + timeFormatWithZone.format(nextStartDay)
                    if (extraDays > 0) {
                        if (event.type == "career_fair") {
                            timeLabel += if (extraDays == 1) {
                                " +$extraDays ${context.getString(R.string.hub_page_multi_day_one_day)}"
                            } else {
                                " +$extraDays ${context.getString(R.string.hub_page_multi_day)}"
                            }
                        }
                    }
                } else if (DateUtils.isSameDayInTimeZone(eventTimeZone, nextStartDate, lastDay)) {
                    // A next start at 10:00 with lastDay at 16:00 on the same date gives the date,
                    // then "10:00 - 16:00", with any zone suffix only after 16:00.
                    timeLabel = EventInfo.formatDate(context, eventTimeZone, nextStartDate, true) + " " +
                        timeFormat.format(nextStartDate) +
                        " - " +
                        timeFormatWithZone.format(lastDay)
                } else if (event.dayList.size == 1) {
                    // Reached when start and end fall on different dates but the list has a single
                    // day entry, so both ends need a date and a time.
                    timeLabel = EventInfo.formatDate(context, eventTimeZone, nextStartDate, true) + " " +
                        timeFormat.format(nextStartDate) +
                        " - " +
                        EventInfo.formatDate(context, eventTimeZone, lastDay, true) + " " +
                        timeFormatWithZone.format(lastDay)
                } else {
                    // Several days spanning more than one date show only the date range, with
                    // formatDate called with false as for the running branch's end date.
                    timeLabel = EventInfo.formatDate(context, eventTimeZone, nextStartDate, false) +
                        " - " +
                        EventInfo.formatDate(context, eventTimeZone, lastDay, false)
                }
            }
        }

        eventViewHolder.timeView.text = timeLabel
        // Defaults to grey_1; an event that is not running now and has no day starting today is
        // dimmed to grey_3.
        var timeColorRes: Int = R.color.grey_1
        if (!event.isHappeningNow()) {
            var todayDatesOrdered: Boolean = false
            for (day in event.dayList) {
                val start = day.start
                // Only days with both a start and an end count, as in the time label loops above.
                if (start != null && day.end != null && DateUtils.isToday(start, Date())) {
                    todayDatesOrdered = true
                    break
                }
            }
            if (!todayDatesOrdered) {
                timeColorRes = R.color.grey_3
            }
        }
        val getColorUsed2 = ContextCompat.getColor(eventViewHolder.itemView.context, timeColorRes)
        eventViewHolder.timeView.setTextColor(getColorUsed2)

        // Picks one registration message; the branches are tried in order, so a user with an
        // attending id on an upcoming event never sees the closed notice or seat counts.
        var reasonRes = ""
        if (event.status == "upcoming" &&
            event.hasAttendingId()
        ) {
            if (event.waitlist) {
                reasonRes = context.getString(R.string.event_overlay_wait_list)
            } else {
                reasonRes = context.getString(R.string.event_rsvp_attending)
            }
        } else if (event.status == "upcoming" &&
            event.rsvpClosed
        ) {
            reasonRes = context.getString(R.string.signup_is_closed)
        } else if (event.status == "upcoming" &&
            event.useRsvp
        ) {
            val seatsLeft = event.seatsLeft
            // 0 seats reads as full or as a waitlist invitation depending on useWaitlist; 1 uses
            // its own string; any other value, such as 5, becomes "5" followed by the seats_left
            // text.
            if (seatsLeft == 0) {
                reasonRes = if (!event.useWaitlist) {
                    context.getString(R.string.event_rsvp_full)
                } else {
                    context.getString(R.string.event_join_wait_list)
                }
            } else if (seatsLeft == 1) {
                reasonRes = context.getString(R.string.only_one_left_label)
            } else {
                reasonRes = String.format(Locale.getDefault(), "%d", event.seatsLeft)
                reasonRes += " " + context.getString(R.string.seats_left)
            }
        } else if (event.status != "upcoming" &&
            event.hasAttendingId() && !event.waitlist
        ) {
            // Events not upcoming show attended only for users who hold an attending id and are
            // not on the waitlist.
            reasonRes = context.getString(R.string.attended)
        }

        // Both message views start hidden, so a recycled card drops the previous event's message
        // when reasonRes is empty.
        eventViewHolder.badgeView.visibility = View.GONE
        eventViewHolder.statusView.visibility = View.GONE
        if (reasonRes.isNotEmpty()) {
            // Users with an attending id see the message as a badge with event.getIconRes() as its
            // background; everyone else sees it as status text colored from that same resource id.
            if (event.hasAttendingId()) {
                eventViewHolder.badgeView.text = reasonRes
                eventViewHolder.badgeView.visibility = View.VISIBLE
                eventViewHolder.badgeView.setBackgroundResource(event.getIconRes())
            } else {
                eventViewHolder.statusView.text = reasonRes
                eventViewHolder.statusView.visibility = View.VISIBLE
                val iconRes = event.getIconRes()
                val getColorUsed1 = ContextCompat.getColor(eventViewHolder.itemView.context, iconRes)
                eventViewHolder.statusView.setTextColor(getColorUsed1)
            }
        }

        // Reset to the image state; the listener and the no-banner branch switch to the
        // placeholder when needed.
        eventViewHolder.imageView.visibility = View.VISIBLE
        eventViewHolder.placeholderView.visibility = View.GONE
        holder.itemView.let {
            val drawableRes = ContextCompat.getDrawable(it.context, R.drawable.event_thumb_border)
            eventViewHolder.containerLayout.background = drawableRes

            // Callback handed to each Glide request below: a shows the image with the thumb
            // border, while b shows the placeholder on the container and returns false.
            val listener = object : f_2<Drawable> {
                override fun a(resource: Drawable?) {
                    eventViewHolder.imageView.visibility = View.VISIBLE
                    eventViewHolder.placeholderView.visibility = View.GONE
                    val drawableRes = ContextCompat.getDrawable(it.context, R.drawable.event_thumb_border)
                    eventViewHolder.containerLayout.background = drawableRes
                }

                override fun b(): Boolean {
                    eventViewHolder.imageView.visibility = View.GONE
                    eventViewHolder.placeholderView.visibility = View.VISIBLE
                    val placeholderDrawable = ContextCompat.getDrawable(it.context, R.drawable.placeholder_small)
                    eventViewHolder.containerLayout.background = placeholderDrawable
                    return false
                }
            }

            // Converts 4 dp to pixels, rounded to the nearest: density 2.625 gives 10.5 + 0.5 =
            // 11.
            val cornerRadius =
                (4 * it.context.resources.displayMetrics.density + 0.5f).toInt()

            // Add round corners transformation
            val roundedCornersTransform = RoundedCornersTransform(it.context, cornerRadius)

            // Each known alignment maps to a horizontal and vertical fraction for
            // FocusCropTransform: 0 for left or top, 0.5 for center and 1 for right or bottom.
            // Title-case and snake_case names map to the same pairs, such as "Top Left" and
            // "left_top" both to (0, 0).
            if (event.bannerImage.isNotEmpty()) {
                // Crop around the focus point named by the banner alignment
                val position = event.bannerAlignment
                when (position) {
                    "center_center" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.5f, 0.5f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "Center" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.5f, 0.5f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "Top Left" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.0f, 0.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "Bottom Left" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.0f, 1.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "Top Right" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(1.0f, 0.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "Bottom Right" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(1.0f, 1.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "left_top" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.0f, 0.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "Top Center" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.5f, 0.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "right_top" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(1.0f, 0.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "center_top" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.5f, 0.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "left_center" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.0f, 0.5f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "Middle Left" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.0f, 0.5f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "right_center" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(1.0f, 0.5f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "Middle Right" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(1.0f, 0.5f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "left_bottom" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.0f, 1.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "Bottom Center" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.5f, 1.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "center_bottom" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(0.5f, 1.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    "right_bottom" -> {
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .listener(listener)
                            .transform(FocusCropTransform(1.0f, 1.0f), roundedCornersTransform)
                            .into(eventViewHolder.imageView)
                    }

                    else -> {
                        // An unknown or empty alignment skips the focus crop and fits the whole
                        // image inside the view.
                        eventViewHolder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        Glide.with(it.context)
                            .load(ImageUtils.buildImageRequest(event.bannerImage))
                            .transform(roundedCornersTransform)
                            .listener(listener)
                            .into(eventViewHolder.imageView)
                    }
                }
            } else {
                // No banner: the placeholder replaces the image and no Glide request is made for
                // this bind.
                eventViewHolder.imageView.visibility = View.GONE
                eventViewHolder.placeholderView.visibility = View.VISIBLE
                val placeholderSmallDrawable = ContextCompat.getDrawable(it.context, R.drawable.placeholder_small)
                eventViewHolder.containerLayout.background = placeholderSmallDrawable
            }
        }
    }

    /**
     * Empty holder; the footer layout needs no binding.
     */
    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Inner class so onClick can read items and write selectedPosition on the adapter.
     */
    inner class EventViewHolder(
        view: ViewGroup
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * All views are looked up once per inflated card and reused on every bind.
         */
        val imageView: ImageView = view.findViewById(R.id.image)
        val placeholderView: ImageView = view.findViewById(R.id.placeholder)

        val nameView: TextView = view.findViewById(R.id.title)
        val detailView: TextView = view.findViewById(R.id.subtitle3)
        val timeView: TextView = view.findViewById(R.id.subtitle2)
        val badgeView: TextView = view.findViewById(R.id.badge)
        val statusView: TextView = view.findViewById(R.id.subtitle4)
        val dateHeaderView: TextView = view.findViewById(R.id.date_header)

        /**
         * Receives either the thumb border or the placeholder background, depending on the image
         * state.
         */
        val containerLayout: RelativeLayout = view.findViewById(R.id.event_layout)

        override fun onClick(v: View) {
            // NO_POSITION is returned for a card tapped after removal or before layout settles;
            // returning early avoids reading items at -1.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            selectedPosition = adapterPosition
            val event = items[adapterPosition]
            val eventId = event.eventId
            // Checked before virtual, so an event that is both opens the student fair screen. Each
            // branch starts its activity through the host fragment, then sets the slide-in
            // transition on the host's activity.
            if (event.isElleZoStudent()) {
                val intent = Intent(host.activity, StudentFairInfoActivity::class.java)
                intent.putExtra("student_fair_event_id", eventId)
                host.startActivity(intent)
                host.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out)
            } else if (event.virtual) {
                val intent = Intent(host.activity, VirtualFairActivity::class.java)
                intent.putExtra("event_id", eventId)
                intent.putExtra("emp_count", event.employersAttending)
                host.startActivity(intent)
                host.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out)
            } else {
                // Only this screen also receives the event type, under "event_class".
                val intent = Intent(host.activity, EventDetailActivity::class.java)
                intent.putExtra("event_id", eventId)
                intent.putExtra("emp_count", event.employersAttending)
                intent.putExtra("event_class", event.type)
                host.startActivity(intent)
                host.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out)
            }
        }

        init {
            // The whole card is the click target.
            view.setOnClickListener(this)
        }
    }

}
