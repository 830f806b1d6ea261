/*
 * Backs a RecyclerView of job rows, with an optional footer row after the last job. getItemCount
 * and getItemViewType add the footer slot when hasMore is set, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills each job row from items. setData replaces the whole
 * list, resets the selection and the interview flag, then redraws every row. Rows render in one of
 * two modes: interview mode shows needs-attention ribbons and section headers, while the normal
 * mode shows status ribbons, an expiry note and a save icon. Tapping a row records its position in
 * selectedPosition and opens the job detail screen.
 */
package app.jobs.list

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsHolder
import app.api.ImageUtils
import app.employer.ui.DelegatingClickListener
import app.image.ImageLoadListener
import app.image.ImageTarget
import app.jobs2.Job
import app.json.DateUtils
import app.common.ViewInflater
import com.bumptech.glide.Glide
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import java.util.Date

class JobListAdapter(@JvmField val listener: TrackFragment) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
  val items = arrayListOf<Job>()
  /**
   * paint and colorMatrix are shared by every row. Normal-mode binds set the matrix to zero
   * saturation, and rows marked not interested use the paint as their layer paint, which draws the
   * whole row in grey.
   */
  private val paint = Paint()
  private val colorMatrix = ColorMatrix()

  /**
   * When true, one extra footer row sits at index items.size; for example, 10 items give a count
   * of 11, and position 10 gets view type 1.
   */
  var hasMore: Boolean = false
  private var interviewMode = false
  /**
   * Position of the last tapped row, or NO_POSITION; setData resets it.
   */
  var selectedPosition = RecyclerView.NO_POSITION


  /**
   * Inner so that a tap can write the adapter's selectedPosition and read its items.
   */
  inner class JobViewHolder(group: ViewGroup, val listener: TrackFragment) : androidx.recyclerview.widget.RecyclerView.ViewHolder(group), View.OnClickListener {
    val logoView: ImageView = group.findViewById<ImageView>(R.id.logo)
    val placeholderView: ImageView = group.findViewById<ImageView>(R.id.logo_image)
    val titleView: TextView = group.findViewById<TextView>(R.id.job_title)
    val locationView: TextView = group.findViewById<TextView>(R.id.job_location)
    val statusView: TextView = group.findViewById<TextView>(R.id.job_status)
    val deadlineLabelView: TextView = group.findViewById<TextView>(R.id.deadline_label)
    val timeView: TextView = group.findViewById<TextView>(R.id.job_time)
    val newView: TextView = group.findViewById<TextView>(R.id.new_ribbon)
    val appliedView: TextView = group.findViewById<TextView>(R.id.applied_ribbon)
    val closedView: TextView = group.findViewById<TextView>(R.id.closed_ribbon)
    val expiredView: TextView = group.findViewById<TextView>(R.id.expired_ribbon)
    val scheduleView: TextView = group.findViewById<TextView>(R.id.schedule_ribbon)
    val scheduledView: TextView = group.findViewById<TextView>(R.id.scheduled_ribbon)
    val offerMadeView: TextView = group.findViewById<TextView>(R.id.offer_ribbon)
    val dateView: TextView = group.findViewById<TextView>(R.id.date_text)
    val expiryView: TextView = group.findViewById<TextView>(R.id.expiry)
    @JvmField val saveButton: ImageView = group.findViewById<ImageView>(R.id.save_button)
    val saveContainer: RelativeLayout = group.findViewById<RelativeLayout>(R.id.save_container)
    val headerView: TextView = group.findViewById<TextView>(R.id.header_text)

    init {
      group.setOnClickListener(this)
    }

    override fun onClick(v: View) {
      val pos = adapterPosition
      // A holder that is being removed or rebound reports NO_POSITION; the tap is then ignored
      // rather than indexing items with -1.
      if (pos == RecyclerView.NO_POSITION) return
      selectedPosition = pos
      val item = items[pos]
      val intent = Intent(listener.activity, JobDetailActivity::class.java)

      // Filter modes: 0 = viewed, 1 = saved, 2 = applied
      val filterMode = listener.presenter?.filterMode
      // filterMode is null when the presenter is absent; a null or any other mode logs nothing but
      // still opens the detail screen.
      if (filterMode == 1) {
        ViewInflater.logEvent("value", 1L, AnalyticsHolder.tracker(), "VisitDetailFromFav")
      } else if (filterMode == 0) {
        ViewInflater.logEvent("value", 1L, AnalyticsHolder.tracker(), "VisitDetailFromViewed")
      } else if (filterMode == 2) {
        ViewInflater.logEvent("value", 1L, AnalyticsHolder.tracker(), "VisitDetailFromApplied")
      }

      intent.putExtra("job_id", item.jobId)
      intent.putExtra("interview_id", item.interviewId)
      listener.startActivity(intent)
      // The slide transition is skipped when the fragment has no activity.
      listener.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
    }

  }


  /**
   * Once its image is ready, this target reruns bindSaveIcon for the holder's job, which also
   * restores the row's normal layer and full opacity.
   */
  class RebindTarget(private val adapter: JobListAdapter, private val holder: JobViewHolder, private val item: Job) : ImageTarget() {
    override fun onResourceReady(resource: Drawable) {
      adapter.bindSaveIcon(holder, item)
    }
  }

  class UnsavedIconTarget(val holder: JobViewHolder) : ImageTarget() {
    override fun onResourceReady(resource: Drawable) {
      holder.saveButton.setImageResource(R.drawable.unsaved_gray)
    }
  }

  class SavedIconTarget(val holder: JobViewHolder) : ImageTarget() {
    override fun onResourceReady(resource: Drawable) {
      holder.saveButton.setImageResource(R.drawable.saved)
    }
  }

  class ImageFallbackListener(private val holder: JobViewHolder) : ImageLoadListener<Drawable?> {
    override fun onResourceReady(resource: Drawable?) {
      // Nothing to do
    }

    /**
     * Swaps the logo view back to the placeholder when the logo cannot be loaded.
     */
    override fun onLoadFailed(): Boolean {
      holder.placeholderView.visibility = View.VISIBLE
      holder.logoView.visibility = View.GONE
      return false
    }
  }

  class FooterViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /**
     * View type 1 is the footer, as returned by getItemViewType.
     */
    return if (viewType == 1) {
      // footer
      val view = ViewInflater.inflate(parent, R.layout.list_footer_view, parent, false,
          "null cannot be cast to non-null type android.view.ViewGroup") as ViewGroup
      FooterViewHolder(view)
    } else {
      val view = ViewInflater.inflate(parent, R.layout.job_list_item, parent, false,
          "null cannot be cast to non-null type android.view.ViewGroup") as ViewGroup
      JobViewHolder(view, listener)
    }
  }

  override fun getItemViewType(position: Int): Int {
    return if (hasMore && position == items.size) {
      1
    } else 0

  }

  override fun getItemCount(): Int {
    return if (hasMore) {
      items.size + 1
    } else
      items.size

  }

  override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
    // Footer holders carry nothing to bind.
    if (holder !is JobViewHolder)
      return

    val context = holder.itemView.context
    val item = items[position]
    // Blind jobs and jobs without a name never show a logo.
    val showPlaceholder = item.blind || item.name.isEmpty()
    val placeholderView = holder.placeholderView
    val logoView = holder.logoView
    if (showPlaceholder) {
      placeholderView.visibility = View.VISIBLE
      logoView.visibility = View.GONE
    } else {
      placeholderView.visibility = View.GONE
      logoView.visibility = View.VISIBLE

      // Holders are recycled, so any pending load is cleared and the old logo is blanked. Without
      // this, a slow request for the previous job could land in this row.
      Glide.with(holder.itemView.context).clear(logoView)
      logoView.setImageResource(android.R.color.transparent)

      if (item.employerLogo.isNotEmpty()) {

        Glide.with(holder.itemView.context)
            .load(ImageUtils.buildImageRequest(item.employerLogo))
            .listener(ImageFallbackListener(holder))
            .into(logoView)
      } else {
        // An empty logo URL falls back to the placeholder without starting a load.
        placeholderView.visibility = View.VISIBLE
        logoView.visibility = View.GONE
      }
    }

    holder.titleView.text = item.title
    // Every view whose visibility depends on the job is reset first, because a recycled holder
    // keeps the state of its previous job.
    holder.statusView.visibility = View.GONE
    if (item.name.isNotEmpty() && !item.blind) {
      holder.statusView.visibility = View.VISIBLE
      holder.statusView.text = item.name
    }

    holder.locationView.visibility = View.GONE
    if (item.locationText(context).isNotEmpty()) {
      holder.locationView.visibility = View.VISIBLE
      holder.locationView.text = item.locationText(context)
    }

    holder.deadlineLabelView.text = item.jobType

    val time = holder.timeView
    if (item.compensationText(context).isNotEmpty()) {
      time.visibility = View.VISIBLE
      time.text = item.compensationText(context)
    } else {
      time.visibility = View.GONE
    }

    // Headers and all ribbons start hidden; the mode branches below show at most the ones that
    // apply.
    holder.headerView.visibility = View.GONE
    holder.scheduleView.visibility = View.GONE
    holder.scheduledView.visibility = View.GONE
    holder.offerMadeView.visibility = View.GONE

    holder.expiredView.visibility = View.GONE
    holder.closedView.visibility = View.GONE
    holder.newView.visibility = View.GONE
    holder.appliedView.visibility = View.GONE
    holder.expiryView.visibility = View.GONE

    val saveButton = holder.saveButton
    if (interviewMode) {
      saveButton.visibility = View.GONE

      if (item.ocrFlag && !item.usesOcrModelC) {
        holder.newView.visibility = View.VISIBLE
      }

      // In interview mode, "schedule" and "offer_made" form the needs-attention group. Only the
      // row at position 0 gets the "needs your attention" header, and these ribbons override the
      // new ribbon.
      if (item.needsAttentionStatus == "schedule"
          || item.needsAttentionStatus == "offer_made") {
        if (position == 0) {
          holder.headerView.visibility = View.VISIBLE
          holder.headerView.text = holder.headerView.context.getString(R.string.needs_your_attention_title)
        }
        if (item.needsAttentionStatus == "schedule") {
          holder.scheduleView.visibility = View.VISIBLE
        } else if (item.needsAttentionStatus == "offer_made") {
          holder.offerMadeView.visibility = View.VISIBLE
        }
        holder.newView.visibility = View.GONE
      } else {
        if (item.needsAttentionStatus == "scheduled") {
          holder.scheduledView.visibility = View.VISIBLE
          holder.newView.visibility = View.GONE
        }

        // The "other jobs" header goes on a row whose previous row is in the needs-attention
        // group; for example, [schedule, offer_made, scheduled] puts it on position 2.
        if (position != 0) {
          val prevItem = items[position - 1]
          if (prevItem.needsAttentionStatus == "schedule"
              || prevItem.needsAttentionStatus == "offer_made") {
            holder.headerView.visibility = View.VISIBLE
            holder.headerView.text = holder.headerView.context.getString(R.string.other_jobs)
          }
        }
      }
    } else {
      saveButton.visibility = View.VISIBLE

      // Only one ribbon shows, chosen in order: applied, then a past end date (expired), then not
      // qualified, then new.
      if (item.isApplied) {
        holder.appliedView.visibility = View.VISIBLE
      } else if (item.parseEndDate().before(Date())) {
          holder.expiredView.visibility = View.VISIBLE
      } else if (item.isNotQualified) {
          holder.closedView.visibility = View.VISIBLE
      } else if (item.ocrFlag && !item.usesOcrModelC) {
        holder.newView.visibility = View.VISIBLE
      }

      // The expiry note shows only when DateUtils.isWithinWeek accepts the end date, as "apply by"
      // plus the date. If endDateText is set and isWithinDay also holds, the note becomes "apply
      // in" plus the time left, and it is hidden once the end date has passed.
      if (!item.isApplied && !item.isNotQualified && item.formattedEndDate().isNotEmpty()) {
        if (DateUtils.isWithinWeek(item.parseEndDate())) {
          holder.expiryView.visibility = View.VISIBLE
          holder.expiryView.text = holder.expiryView.context.getString(R.string.apply_by) + " " + item.formattedEndDate()
          if (item.endDateText.isNotEmpty() && DateUtils.isWithinDay(item.parseEndDate())) {
            holder.expiryView.text = holder.expiryView.context.getString(R.string.apply_in) + " " + item.timeLeft()
            if (item.parseEndDate().before(Date())) {
              holder.expiryView.visibility = View.GONE
            }
          }
        }
      }

      // The zero-saturation filter is rebuilt on each bind into the shared paint; only the
      // not-interested branch below applies it.
      colorMatrix.setSaturation(0f)
      val filter = ColorMatrixColorFilter(colorMatrix)
      paint.setColorFilter(filter)

      // Not-interested rows get the blocked icon, a greyed hardware layer and a half-transparent
      // save container. Other rows go through bindSaveIcon, which undoes that layer and alpha for
      // recycled holders.
      if (!item.notInterested.value) {
        bindSaveIcon(holder, item)
      } else {
        saveButton.setImageResource(R.drawable.rsz_1credibly_blocked)
        holder.itemView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        holder.saveContainer.setAlpha(0.5f)
        saveButton.setOnClickListener(ClickListener(item, this, holder, 0))
      }
    }

    val date = item.parseStartDate()

    // The date line shows how long ago the job started, as formatted by DateUtils.timeAgo.
    holder.dateView.text = DateUtils.timeAgo(date, holder.dateView.context)
  }

  /**
   * Clears any grey layer and restores full opacity before picking the saved or unsaved icon from
   * item.favorite. It then attaches the save click handler, so it is safe to call again on the
   * same holder.
   */
  fun bindSaveIcon(holder: JobViewHolder, item: Job) {
    holder.itemView.setLayerType(View.LAYER_TYPE_NONE, null)
    holder.saveContainer.setAlpha(1f)

    if (item.favorite.value) {
      holder.saveButton.setImageResource(R.drawable.saved)
    } else {
      holder.saveButton.setImageResource(R.drawable.unsaved_gray)
    }

    holder.saveButton.setOnClickListener(DelegatingClickListener(item, holder, this, 2))
  }
  fun setData(pageSize: Int, list: ArrayList<Job>?, interviewMode: Boolean) {
    this.items.clear()
    // The old selection refers to the previous list, so it is dropped along with the items.
    selectedPosition = RecyclerView.NO_POSITION
    this.interviewMode = interviewMode
    // hasMore starts false, so a null list leaves an empty adapter with no footer.
    hasMore = false

    if (list != null) {
      this.items.addAll(list)
      if (list.size < pageSize) {
        hasMore = true
      }
    }
    // The whole list is replaced, so every row is rebound at once.
    notifyDataSetChanged()
  }
}
