package app.ellezo.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUtils
import app.json.DateUtils
import app.jobs2.Job
import com.bumptech.glide.Glide
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.career_fair_job_list.ElleZoJobListActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import java.util.Date

/**
 * Shows a list of Job rows in a RecyclerView, adding one extra loading row at the end while
 * hasMore is true. replaceJobs refills jobs from a new list, moves any job matching the expanded
 * id to the front, and redraws everything. Because holders are recycled, onBindViewHolder first
 * hides each optional view and clears any old Glide request, then turns views back on from the
 * job's fields. Tapping a card opens JobDetailActivity with the job's ids and the career-fair
 * arguments read from the host activity.
 */
class JobListAdapter(@JvmField val activity: ElleZoJobListActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index i holds the job for adapter position i; the loading row, when present, sits at index
     * jobs.size.
     */
    val jobs = ArrayList<Job>()
    /**
     * Set only by replaceJobs. When true, it adds one row and changes the view type of the last
     * position.
     */
    var hasMore = false
    /** Position of the last tapped job. */
    var selectedPosition: Int = -1

    override fun getItemViewType(position: Int): Int {
        return when {
            // Example: 3 jobs with hasMore true gives item count 4, and position 3 is the loading
            // row.
            hasMore && position == jobs.size -> TYPE_LOADING
            else -> TYPE_JOB
        }
    }

    override fun getItemCount(): Int {
        return if (hasMore) jobs.size + 1 else jobs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_LOADING -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_loading, parent, false) as ViewGroup
                return LoadingViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_job_card, parent, false) as ViewGroup
                return JobViewHolder(view, activity)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the spinner layout is shown, so there is nothing to fill.
        if (holder is LoadingViewHolder) {
            // Loading item - nothing to bind
            return
        }

        val jobHolder = holder as JobViewHolder
        // Safe, because only positions below jobs.size get a JobViewHolder.
        val job = jobs[position]

        // Logo handling
        val isBlind = job.blind || job.name.isEmpty()
        // A job flagged blind, or one with an empty name, never loads a logo and always shows the
        // placeholder.
        val logoPlaceholder = jobHolder.logoPlaceholder
        val logo = jobHolder.logo
        val isFavorite = job.favorite.isEnabled

        if (isBlind) {
            logoPlaceholder.setVisibility(View.VISIBLE)
            logo.setVisibility(View.GONE)
        } else {
            logoPlaceholder.setVisibility(View.GONE)
            logo.setVisibility(View.VISIBLE)
            // Cancels any request still pending on this recycled ImageView, so an earlier job's
            // logo can't arrive in this row.
            Glide.with(holder.itemView.context).clear(logo)
            logo.setImageResource(android.R.color.transparent)
            if (job.employerLogo.isNotEmpty()) {
                // JobImageListener is given the holder so it can switch this row to the
                // placeholder.
                Glide.with(holder.itemView.context)
                    .load(ImageUtils.buildImageRequest(job.employerLogo))
                    .listener(JobImageListener(jobHolder))
                    .into(logo)
            } else {
                // A non-blind job with no logo URL also falls back to the placeholder.
                logoPlaceholder.setVisibility(View.VISIBLE)
                logo.setVisibility(View.GONE)
            }
        }

        // Job details
        val jobTitle = job.title
        jobHolder.title.text = jobTitle

        // Extra info
        jobHolder.extraInfo.setVisibility(View.GONE)

        // Location
        val locationView = jobHolder.location
        // Hidden by default and shown only when locationText is non-empty; locationText is
        // computed a second time for the text.
        locationView.setVisibility(View.GONE)
        val context = holder.itemView.context
        if (job.locationText(context).isNotEmpty()) {
            locationView.setVisibility(View.VISIBLE)
            locationView.text = job.locationText(holder.itemView.context)
        }

        // Job type
        jobHolder.company.text = job.jobType

        // Compensation
        val hasCompensation = job.compensationText(holder.itemView.context).isNotEmpty()
        val subInfoView = jobHolder.subInfo
        if (hasCompensation) {
            subInfoView.setVisibility(View.VISIBLE)
            subInfoView.text = job.compensationText(holder.itemView.context)
        } else {
            subInfoView.setVisibility(View.GONE)
        }

        // Badges and deadlines
        jobHolder.highBadge.setVisibility(View.GONE)
        // All badges and the deadline start hidden, so a recycled row never keeps a badge from the
        // job it showed before.
        val mediumBadge = jobHolder.mediumBadge
        mediumBadge.setVisibility(View.GONE)
        val lowBadge = jobHolder.lowBadge
        lowBadge.setVisibility(View.GONE)
        val closedBadge = jobHolder.closedBadge
        closedBadge.setVisibility(View.GONE)
        val pendingBadge = jobHolder.pendingBadge
        pendingBadge.setVisibility(View.GONE)
        val unfinishedBadge = jobHolder.unfinishedBadge
        unfinishedBadge.setVisibility(View.GONE)
        val appliedBadge = jobHolder.appliedBadge
        appliedBadge.setVisibility(View.GONE)
        val deadlineView = jobHolder.deadlineView
        deadlineView.setVisibility(View.GONE)

        // Section header above the first expanded job and after the last one
        val currentExpanded = job.expanded
        val sectionHeader = jobHolder.sectionHeader
        sectionHeader.setVisibility(View.GONE)
        // An expanded job gets the "up next" header only at position 0. A collapsed job gets the
        // "upcoming" header only when the row right before it is expanded. Example: after
        // replaceJobs puts the expanded job at index 0, row 0 shows "up next" and row 1 shows
        // "upcoming".
        if (currentExpanded) {
            if (position == 0) {
                sectionHeader.setVisibility(View.VISIBLE)
                sectionHeader.text = sectionHeader.getContext().getString(R.string.up_next_title)
            }
        } else {
            val prevIsExpanded = position != 0 && jobs.get(position - 1).expanded
            if (!prevIsExpanded) {
                // not shown
            } else {
                sectionHeader.setVisibility(View.VISIBLE)
                sectionHeader.text = sectionHeader.getContext().getString(R.string.upcoming_title)
            }
        }

        // Needs attention status
        if (job.needsAttentionStatus.equals("offer_made")) {
            lowBadge.setVisibility(View.VISIBLE)
        }
        if (job.needsAttentionStatus.equals("scheduled")) {
            mediumBadge.setVisibility(View.VISIBLE)
        }
        // Only the first match in this chain shows: applied, then closed (end date already past),
        // then not qualified, then ocrFlag without usesOcrModelC. Example: an applied job whose
        // end date has passed shows only the applied badge.
        if (job.isApplied) {
            appliedBadge.setVisibility(View.VISIBLE)
        } else if (job.parseEndDate().before(Date())) {
            closedBadge.setVisibility(View.VISIBLE)
        } else if (job.isNotQualified) {
            pendingBadge.setVisibility(View.VISIBLE)
        } else if (job.ocrFlag && !job.usesOcrModelC) {
            unfinishedBadge.setVisibility(View.VISIBLE)
        }

        // Deadline
        if (!job.isApplied && !job.isNotQualified && job.formattedEndDate().isNotEmpty()) {
            if (DateUtils.isWithinWeek(job.parseEndDate())) {
                deadlineView.setVisibility(View.VISIBLE)
                deadlineView.text = deadlineView.getContext().getString(R.string.deadline_label) + " " + job.formattedEndDate()
                // Inside the one-day window, and with endDateText set, the label is replaced by
                // the time-left text; that text is hidden again if the end date has already
                // passed.
                if (job.endDateText.isNotEmpty() && DateUtils.isWithinDay(job.parseEndDate())) {
                    deadlineView.text = deadlineView.getContext().getString(R.string.days_left) + " " + job.timeLeft()
                    if (job.parseEndDate().before(Date())) {
                        deadlineView.setVisibility(View.GONE)
                    }
                }
            }
        }

        // Bookmark
        val bookmarkButton = jobHolder.bookmarkButton
        // The icon follows favorite.isEnabled as it was read when binding began.
        if (isFavorite) {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_black_active)
        } else {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_black)
        }
        // A new listener is set on every bind, replacing the one left by the job this holder
        // showed before.
        bookmarkButton.setOnClickListener(ClickHandler2(job, jobHolder, this, 0))

        // Date
        val parsed = job.parseStartDate()
        val dateView = jobHolder.dateView
        val dateContext = dateView.getContext()
        dateView.text = DateUtils.timeAgo(parsed, dateContext)
    }

    /**
     * Throws away the old contents and resets selection and paging. A null jobList leaves the
     * adapter empty with no loading row.
     */
    fun replaceJobs(position: Int, expandedJobId: String?, jobList: ArrayList<Job>?) {
        jobs.clear()
        selectedPosition = -1
        hasMore = false

        if (jobList != null) {
            for (job in jobList) {
                // Each job whose cfJobId equals expandedJobId is marked expanded and added at
                // index 0, so several matches end up at the front in reverse order.
                if (job.cfJobId == expandedJobId) {
                    // Expand this one, put it first
                    job.expanded = true
                    jobs.add(0, job)
                } else {
                    jobs.add(job)
                }
            }

            // hasMore is true when fewer jobs arrived than position. Example: position 20 with 15
            // jobs gives hasMore true and adds a loading row; 20 jobs gives false.
            if (jobs.size < position) {
                hasMore = true
            }
        }

        // Redraws every row, since items may have moved and the loading row may have appeared or
        // gone.
        notifyDataSetChanged()
    }

    /**
     * Inner class, so a click can read the adapter's jobs and set selectedPosition.
     */
    inner class JobViewHolder(val view: ViewGroup, val activity: ElleZoJobListActivity) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val logo = view.findViewById<ImageView>(R.id.logo)
        val logoPlaceholder = view.findViewById<ImageView>(R.id.logo_placeholder)
        val title = view.findViewById<TextView>(R.id.title)
        val location = view.findViewById<TextView>(R.id.location)
        val extraInfo = view.findViewById<TextView>(R.id.extra_badge)
        val company = view.findViewById<TextView>(R.id.company)
        val subInfo = view.findViewById<TextView>(R.id.sub_info)
        val highBadge = view.findViewById<TextView>(R.id.high_badge)
        val lowBadge = view.findViewById<TextView>(R.id.low_badge)
        val mediumBadge = view.findViewById<TextView>(R.id.medium_badge)
        val appliedBadge = view.findViewById<TextView>(R.id.applied_badge)
        val pendingBadge = view.findViewById<TextView>(R.id.pending_badge)
        val closedBadge = view.findViewById<TextView>(R.id.closed_badge)
        val unfinishedBadge = view.findViewById<TextView>(R.id.unfinished_badge)
        val dateView = view.findViewById<TextView>(R.id.date)
        val deadlineView = view.findViewById<TextView>(R.id.deadline)
        @JvmField val bookmarkButton = view.findViewById<ImageView>(R.id.bookmark_button)
        val sectionHeader = view.findViewById<TextView>(R.id.section_header)

        init {
            // The whole card acts as the tap target for opening the job's details.
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // NO_POSITION means the holder no longer stands for a current item, for example while
            // it is being removed, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) return
            selectedPosition = position
            val job = jobs[adapterPosition]

            val intent = Intent(activity, JobDetailActivity::class.java)
            intent.putExtra("job_id", job.jobId)
            intent.putExtra("interview_id", job.interviewId)
            // Career fair specific
            val joinInfo = activity.arguments.getString("join_info", "")
            intent.putExtra("join_info", joinInfo)
            val fairEnded = activity.arguments.getBoolean("fair_ended", true)
            intent.putExtra("fair_ended", fairEnded)
            activity.startActivity(intent)
            // Runs right after startActivity so the open animations apply to the detail screen.
            activity.overridePendingTransition(
                R.anim.activity_open_enter,
                R.anim.activity_open_exit
            )
        }
    }

    /**
     * Only holds the loading row's view.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * These view-type ids must differ, because getItemViewType and onCreateViewHolder choose
         * the layout by them.
         */
        private const val TYPE_JOB = 0
        private const val TYPE_LOADING = 1

    }
}
