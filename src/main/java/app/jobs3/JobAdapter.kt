/*
 * Shows a list of jobs as cards, with an optional loading row as the last item. setJobs fills the
 * shared jobs list and decides whether that loading row is shown. onBindViewHolder copies each
 * Job's fields onto a recycled row, hiding every optional view first and showing it again only
 * when needed. A row tap records selectedPosition and opens the detail screen. The save button's
 * click handling comes from either FilterChipClickListener or bindFavoriteIcon, and the animation
 * callbacks at the end put the button's icon back when an animation finishes.
 */
package app.jobs3

import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUtils
import app.jobfilter.FilterChipClickListener
import app.jobs.list.ClickListener
import app.jobs2.Job
import app.json.DateUtils
import app.analytics.AnalyticsHolder
import app.image.ImageLoadListener
import com.bumptech.glide.Glide
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import java.util.Date

class JobAdapter(@JvmField val listener: JobSearchFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions 0 until jobs.size map straight to this list, and the footer row, when
     * shown, sits at position jobs.size.
     */
    val jobs = ArrayList<Job>()

    var showFooter = false
    /**
     * Holds -1 when no row is selected. onClick sets it and setJobs clears it.
     */
    var selectedPosition = -1
    /**
     * Shared by all rows: a colour matrix with saturation 0 turns this paint into a grayscale
     * filter for rows marked not interested.
     */
    private val grayPaint = Paint()
    private val grayMatrix = ColorMatrix()

    override fun getItemCount(): Int {
        // For example, 12 jobs with the footer on gives 13 rows.
        return if (showFooter) jobs.size + 1 else jobs.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the footer and type 0 is a job row. With 12 jobs and the footer on, only
        // position 12 gets type 1.
        return if (showFooter && position == jobs.size) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val footer = LayoutInflater.from(parent.context).inflate(R.layout.view_row_loading, parent, false) as ViewGroup
            return FooterViewHolder(footer)
        } else {
            val row = LayoutInflater.from(parent.context).inflate(R.layout.view_row_job, parent, false) as ViewGroup
            return JobViewHolder(row, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind.
        if (holder is FooterViewHolder) {
            return
        }
        val holder = holder as JobViewHolder
        val job = jobs[position]
        // Blind jobs, and jobs with no name, always show the placeholder instead of a logo.
        val noLogo = job.blind || job.name.isEmpty()
        val placeholder = holder.logoPlaceholder
        val image = holder.logoImage
        if (noLogo) {
            placeholder.visibility = View.VISIBLE
            image.visibility = View.GONE
        } else {
            placeholder.visibility = View.GONE
            image.visibility = View.VISIBLE
            // Cancels any logo request still pending on this recycled view and blanks the old
            // image, so a previous job's logo cannot appear on this row.
            Glide.with(holder.itemView.context).clear(image)
            image.setImageResource(android.R.color.transparent)
            if (job.employerLogo.isNotEmpty()) {
                val listener = LogoLoadListener(holder)
                Glide.with(holder.itemView.context)
                    .load(ImageUtils.toUrl(job.employerLogo))
                    .listener(listener)
                    .into(image)
            } else {
                // Without a logo path there is nothing to load, so the placeholder is shown.
                placeholder.visibility = View.VISIBLE
                image.visibility = View.GONE
            }
        }

        holder.titleText.text = job.title
        val company = holder.companyText
        // The company and location views are hidden on every bind, so a recycled row never keeps
        // text from an earlier job.
        company.visibility = View.GONE
        if (job.name.isNotEmpty() && !job.blind) {
            company.visibility = View.VISIBLE
            company.text = job.name
        }
        val location = holder.locationText
        location.visibility = View.GONE
        val itemView = holder.itemView
        if (job.locationText(itemView.context).isNotEmpty()) {
            location.visibility = View.VISIBLE
            location.text = job.locationText(itemView.context)
        }
        holder.detailText.text = job.jobType

        if (job.compensationText(itemView.context).isNotEmpty()) {
            holder.dateText.visibility = View.VISIBLE
            holder.dateText.text = job.compensationText(itemView.context)
        } else {
            holder.dateText.visibility = View.GONE
        }

        // At most one badge is shown, in this order of priority: applied, then expired (end date
        // already passed), then closed (not qualified), then urgent (ocrFlag set without
        // usesOcrModelC).
        holder.expiredBadge.visibility = View.GONE
        holder.appliedBadge.visibility = View.GONE
        holder.closedBadge.visibility = View.GONE
        holder.urgentBadge.visibility = View.GONE
        if (job.isApplied) {
            holder.appliedBadge.visibility = View.VISIBLE
        } else if (job.parseEndDate().before(Date())) {
            holder.expiredBadge.visibility = View.VISIBLE
        } else if (job.isNotQualified) {
            holder.closedBadge.visibility = View.VISIBLE
        } else if (job.ocrFlag && !job.usesOcrModelC) {
            holder.urgentBadge.visibility = View.VISIBLE
        }

        val endDate = holder.deadlineText
        // The deadline is hidden for applied or unqualified jobs, when there is no formatted end
        // date, or when isWithinWeek rejects the end date.
        if (job.isApplied || job.isNotQualified || job.formattedEndDate().isEmpty()
            || !DateUtils.DateHelper.isWithinWeek(job.parseEndDate())) {
            endDate.visibility = View.GONE
        } else {
            endDate.visibility = View.VISIBLE
            endDate.text = endDate.context.getString(R.string.detail_text_end_date_label) + " " + job.formattedEndDate()
            // Within the last day, the date is replaced by the time left. If that moment has
            // already passed, the line is hidden again.
            if (job.endDateText.isNotEmpty() &&
                DateUtils.DateHelper.isWithinDay(job.parseEndDate())) {
                endDate.text = endDate.context.getString(R.string.tab_min_left) + " " + job.timeLeft()
                if (job.parseEndDate().before(Date())) {
                    endDate.visibility = View.GONE
                }
            }
        }

        holder.postedDateText.text = DateUtils.DateHelper.timeAgo(job.parseStartDate(),
                holder.postedDateText.context)

        // Recomputed on every bind. It goes through the shared paint onto a hardware layer, which
        // draws the whole row in gray.
        grayMatrix.setSaturation(0.0f)
        grayPaint.colorFilter = ColorMatrixColorFilter(grayMatrix)

        // A not-interested row is grayed out and its save container dimmed to half opacity.
        // Otherwise bindFavoriteIcon removes the layer and restores full opacity, which a recycled
        // row that was gray before needs.
        if (job.notInterested.active) {
            holder.saveButton.setImageResource(R.drawable.vector_no_thanks_active)
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
            holder.saveButtonContainer.alpha = 0.5f

            holder.saveButton.setOnClickListener(FilterChipClickListener(job, this, holder, 1))
        } else {
            bindFavoriteIcon(holder, job)
        }
    }

    /**
     * Replaces all jobs and clears the selection. A null list leaves the adapter empty with no
     * footer. Fewer jobs than the server's total turns the footer on, as more pages remain: a
     * total of 20 with 12 jobs loaded gives 13 rows.
     */
    fun setJobs(loadedJobs: ArrayList<Job>?, totalCount: Int) {
        jobs.clear()
        selectedPosition = -1
        showFooter = false
        if (loadedJobs != null) {
            jobs.addAll(loadedJobs)
            val size = loadedJobs.size
            if (size < totalCount) {
                showFooter = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Puts the row back to its normal save state: no gray layer, full opacity, the favourite or
     * non-favourite icon, and a ClickListener tagged 2. RefreshSaveIconTarget calls it again after
     * an animation.
     */
    fun bindFavoriteIcon(holder: JobViewHolder, job: Job) {
        holder.itemView.setLayerType(View.LAYER_TYPE_NONE, null)
        holder.saveButtonContainer.alpha = 1.0f
        if (job.favorite.active) {
            holder.saveButton.setImageResource(R.drawable.vector_fav_job_active)
        } else {
            holder.saveButton.setImageResource(R.drawable.vector_list_fav_job_inactive)
        }
        holder.saveButton.setOnClickListener(ClickListener(job, holder, this, 2))
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Looks up the row's views once, and the whole row acts as its click target.
     */
    inner class JobViewHolder(row: ViewGroup, val listener: JobSearchFragment) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val logoImage = row.findViewById<ImageView>(R.id.logo_img)
        val logoPlaceholder = row.findViewById<ImageView>(R.id.logo_placeholder_img)
        val titleText = row.findViewById<TextView>(R.id.title_text)
        val locationText = row.findViewById<TextView>(R.id.type_text)
        val companyText = row.findViewById<TextView>(R.id.company_text)
        val detailText = row.findViewById<TextView>(R.id.organization_text)
        val dateText = row.findViewById<TextView>(R.id.date_text)
        val urgentBadge = row.findViewById<TextView>(R.id.urgent_badge)
        val appliedBadge = row.findViewById<TextView>(R.id.applied_badge)
        val closedBadge = row.findViewById<TextView>(R.id.closed_badge)
        val expiredBadge = row.findViewById<TextView>(R.id.job_status_counter)
        val postedDateText = row.findViewById<TextView>(R.id.job_applied_time)
        val deadlineText = row.findViewById<TextView>(R.id.job_expired_time)
        @JvmField val saveButton = row.findViewById<ImageView>(R.id.button_remove)
        val saveButtonContainer = row.findViewById<RelativeLayout>(R.id.bookmark_text_background)

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The position is NO_POSITION while the holder is being removed or re-laid out, and
            // indexing jobs then would fail.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            selectedPosition = adapterPosition
            val job = jobs[adapterPosition]
            val analytics = AnalyticsHolder.analytics
            val bundle = Bundle()
            bundle.putLong("value", 1L)
            analytics.logEvent("VisitDetailFromAlllist", bundle)
            // Logs the visit, then opens JobDetailActivity with only the job id and a slide-up
            // transition.
            val intent = Intent(listener.activity, JobDetailActivity::class.java)
            intent.putExtra("job_id", job.jobId)

            listener.startActivity(intent)
            listener.activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }

    /**
     * When the save icon animation ends, it leaves the static non-favourite icon in place.
     */
    class UnsavedIconTarget(val holder: JobViewHolder) : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            holder.saveButton.setImageResource(R.drawable.vector_list_fav_job_inactive)
        }
    }

    /**
     * When the save icon animation ends, it leaves the static favourite icon in place.
     */
    class SavedIconTarget(val holder: JobViewHolder) : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            holder.saveButton.setImageResource(R.drawable.vector_fav_job_active)
        }
    }

    /**
     * An inner class so that it can call bindFavoriteIcon, which restores the icon, the listener
     * and the row state together after the animation.
     */
    inner class RefreshSaveIconTarget(val holder: JobViewHolder, val job: Job) : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            bindFavoriteIcon(holder, job)
        }
    }

    class LogoLoadListener(val holder: JobViewHolder) : ImageLoadListener<Drawable> {
        override fun onResourceReady(resource: Drawable) {
            // Nothing to change once the logo has loaded
        }

        /**
         * If the logo fails to load, the row falls back to the placeholder, as it does for jobs
         * with no logo path.
         */
        override fun onLoadFailed(): Boolean {
            holder.logoPlaceholder.visibility = View.VISIBLE
            holder.logoImage.visibility = View.GONE
            return false
        }
    }
}
