/*
 * Fills a RecyclerView with job rows from a list of Job objects, using a full row, a short row or
 * a trailing footer chosen by view type. setItems replaces the list, uses the page size to decide
 * whether the footer appears, and rebinds everything. Each bound full row attaches callbacks to
 * the job's favorite and notInterested flags, so ItemIconLoader and ItemSlideAnimator can restyle
 * the row later. Failed logo loads go to ItemImageCallback or ShortItemImageCallback, and row
 * clicks go to the DiscoverFragment's openJobDetail.
 */
package app.click2

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUtils
import app.click.DispatchingClickListener
import app.common.DateFormatter
import app.common.ViewInflater
import app.jobs2.Job
import app.json.DateUtils
import com.bumptech.glide.Glide
import java.util.Date
import com.torlator.csmandroid.R

/**
 * Adapter for job rows.
 *
 * Shows a footer row after the items when [endReached] is set,
 * and uses the short row layout when [showHeader] is set.
 */
class ItemAdapter(val listener: DiscoverFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list that rows index into; when the footer is shown it sits at position items.size,
     * one past the last job.
     */
    val items = ArrayList<Job>()

    /**
     * Shared by every row: bind sets the matrix saturation to zero and makes it this paint's color
     * filter, and rows marked not interested draw their hardware layer with the paint, which turns
     * them gray.
     */
    val grayscalePaint = Paint()
    val saturationMatrix = ColorMatrix()

    var searchQuery: String? = ""
    /**
     * Set by setItems when the last page came back short; it adds one row to the count and makes
     * that last position report view type 1.
     */
    var endReached = false
    var showHeader = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 is the footer, 2 the short row, anything else the full row; these must match
        // the values getItemViewType returns.
        if (viewType == 1) {
            val view = ViewInflater.inflate(parent, R.layout.row_item_footer, parent, false,
                "null cannot be cast to non-null type android.view.ViewGroup") as ViewGroup
            return FooterViewHolder(view)
        } else if (viewType == 2) {
            val view = ViewInflater.inflate(parent, R.layout.row_item_short, parent, false,
                "null cannot be cast to non-null type android.view.ViewGroup") as ViewGroup
            return HeaderViewHolder(view, listener)
        }

        val view = ViewInflater.inflate(parent, R.layout.row_item, parent, false,
            "null cannot be cast to non-null type android.view.ViewGroup") as ViewGroup
        return ItemViewHolder(view, listener)
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check comes first, so it wins even when showHeader is set. Example: 5 jobs
        // with endReached gives a count of 6, and position 5 is the footer.
        return if (endReached && position == items.size) {
            1
        } else if (showHeader) {
            2
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return if (endReached) items.size + 1 else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = items

        // Return before anything else, because the footer's position equals items.size and the
        // list lookup below would be out of range for it.
        if (holder is FooterViewHolder) {
            // Footer rows have nothing to bind
            return
        }

        val view = holder.itemView

        // Converts dp to pixels with the screen density; at density 2.0 these are 8 and 32 pixels.
        val paddingPx4 = (4 * view.context.resources.displayMetrics.density).toInt()
        val paddingPx16 = (16 * view.context.resources.displayMetrics.density).toInt()

        // The first row gets a 16dp outer margin and a 4dp inner margin, and the last row gets the
        // reverse; middle rows get 4dp on both sides. Left and right follow start and end for the
        // layout direction. With a single job, position 0 is also the last position, and only this
        // first branch runs.
        if (position == 0) {
            val p = view.layoutParams as RecyclerView.LayoutParams
            p.marginStart = (16 * view.context.resources.displayMetrics.density).toInt()
            p.marginEnd = (4 * view.context.resources.displayMetrics.density).toInt()
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                p.leftMargin = paddingPx4
                p.rightMargin = paddingPx16
            } else {
                p.leftMargin = paddingPx16
                p.rightMargin = paddingPx4
            }
            view.layoutParams = p
        } else if (position == items.size - 1) {
            val p = view.layoutParams as RecyclerView.LayoutParams
            p.marginStart = paddingPx4
            p.marginEnd = paddingPx16
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                p.leftMargin = paddingPx16
                p.rightMargin = paddingPx4
            } else {
                p.leftMargin = paddingPx4
                p.rightMargin = paddingPx16
            }
            view.layoutParams = p
        } else {
            val p = view.layoutParams as RecyclerView.LayoutParams
            p.marginStart = paddingPx4
            p.marginEnd = paddingPx4
            p.leftMargin = paddingPx4
            p.rightMargin = paddingPx4
            view.layoutParams = p
        }

        val item = list[position]
        if (holder is HeaderViewHolder) {
            val titleView = holder.titleView
            titleView.text = item.title
            val subtitleView = holder.subtitleView
            subtitleView.text = item.name
            // The subtitle starts as the name and becomes "name - location" only when the job has
            // location text.
            if (item.locationText(view.context).isNotEmpty()) {
                subtitleView.text = DateFormatter.join(item.name, " - ", item.locationText(view.context)!!)
            }

            val scheduleView = holder.scheduleView
            val infoView = holder.infoView
            // A job flagged for scheduling shows the schedule label; any other job shows its due
            // date. INVISIBLE keeps the hidden view's space, so the row does not shift.
            if (item.ocrFlag && item.needsAttentionStatus == "schedule") {
                scheduleView.visibility = View.VISIBLE
                infoView.visibility = View.INVISIBLE
            } else {
                infoView.text = infoView.context.getString(R.string.due) + " " + item.formattedEndDate()
                infoView.visibility = View.VISIBLE
                scheduleView.visibility = View.INVISIBLE
            }

            // Rows with no name, or marked blind, show the generic placeholder icon and never load
            // a logo.
            val empty = item.name.isEmpty() || item.blind

            val iconView = holder.iconView
            val badgeView = holder.badgeIcon

            if (empty) {
                iconView.visibility = View.VISIBLE
                badgeView.visibility = View.GONE
            } else {
                iconView.visibility = View.GONE
                badgeView.visibility = View.VISIBLE
                // Cancels any load still aimed at this recycled view and blanks it, so a logo from
                // the job bound here before cannot appear on this row.
                Glide.with(view.context).clear(badgeView)
                badgeView.setImageResource(android.R.color.transparent)
                val url = item.employerLogo
                // With no logo URL the placeholder comes back; if a load fails later,
                // ShortItemImageCallback makes the same swap.
                if (url.isNotEmpty() && url.length > 0) {
                    Glide.with(view.context).load(ImageUtils.buildImageRequest(url)).listener(ShortItemImageCallback(holder)).into(badgeView)
                } else {
                    iconView.visibility = View.VISIBLE
                    badgeView.visibility = View.GONE
                }
            }
        } else {
            holder as ItemViewHolder
            val empty = item.name.isEmpty() || item.blind
            val placeholder = holder.placeholderView
            val thumbnail = holder.thumbnailView

            if (empty) {
                placeholder.visibility = View.VISIBLE
                thumbnail.visibility = View.GONE
            } else {
                placeholder.visibility = View.GONE
                thumbnail.visibility = View.VISIBLE
                Glide.with(view.context).clear(thumbnail)
                thumbnail.setImageResource(android.R.color.transparent)
                val url = item.employerLogo
                if (url.isNotEmpty() && url.length > 0) {
                    Glide.with(view.context).load(ImageUtils.buildImageRequest(url)).listener(ItemImageCallback(holder)).into(thumbnail)
                } else {
                    placeholder.visibility = View.VISIBLE
                    thumbnail.visibility = View.GONE
                }
            }

            val titleView = holder.titleView
            titleView.text = item.title

            val dateLabel = holder.dateLabel
            // The date label defaults to the "new" text and shows the name instead when the job
            // has one and is not blind.
            dateLabel.text = dateLabel.context.getString(R.string.label_new)

            if (item.name.length > 0 && !item.blind) {
                dateLabel.visibility = View.VISIBLE
                dateLabel.text = item.name
            }

            val subtitleView = holder.subtitleView
            // Holders are recycled, so optional views are reset to hidden before being shown again
            // for this job.
            subtitleView.visibility = View.GONE
            var expr = item.locationText(view.context)
            if (expr.isNotEmpty()) {
                subtitleView.visibility = View.VISIBLE
                subtitleView.text = item.locationText(view.context)
            }

            // The detail line is the job type alone, or "jobType, compensation" when compensation
            // text is present.
            expr = item.compensationText(view.context)
            if (expr.isNotEmpty()) {
                holder.detailView.text = DateFormatter.join(item.jobType!!, ", ", item.compensationText(view.context)!!)
            } else {
                holder.detailView.text = item.jobType
            }

            // All five badges are cleared first. Then at most one of live, overdue and not
            // qualified shows, in that order of priority. Pending and scheduled can show, possibly
            // together, only when none of those three applies.
            holder.pendingBadge.visibility = View.GONE
            holder.scheduledBadge.visibility = View.GONE
            holder.notQualifiedBadge.visibility = View.GONE
            holder.liveBadge.visibility = View.GONE
            holder.overdueBadge.visibility = View.GONE

            if (item.isApplied) {
                holder.liveBadge.visibility = View.VISIBLE
            } else if (item.parseEndDate().before(Date())) {
                holder.overdueBadge.visibility = View.VISIBLE
            } else if (item.isNotQualified) {
                holder.notQualifiedBadge.visibility = View.VISIBLE
            } else {
                if (item.ocrFlag && !item.usesOcrModelC) {
                    holder.pendingBadge.visibility = View.VISIBLE
                }
                if (item.ocrFlag && item.needsAttentionStatus == "schedule") {
                    holder.scheduledBadge.visibility = View.VISIBLE
                }
            }

            val dueView = holder.dueView

            if (!item.isApplied && !item.isNotQualified && item.formattedEndDate().length > 0 && DateFormatter.isValidDate(item.parseEndDate())) {
                // Only show the date when we have a valid endDate AND the deadline is within the week
                if (DateUtils.DateHelper.isWithinWeek(item.parseEndDate())) {
                    dueView.visibility = View.VISIBLE
                    dueView.text = dueView.context.getString(R.string.due) + " " + item.formattedEndDate()

                    // Inside the last day, and only while the end time is not yet past, the due
                    // text is replaced by the due-soon label and the time left.
                    if (item.endDateText.isNotEmpty() && DateUtils.DateHelper.isWithinDay(item.parseEndDate()) && item.parseEndDate().time >= System.currentTimeMillis()) {
                        dueView.text = dueView.context.getString(R.string.label_due_soon) + " " + item.timeLeft()
                    }

                } else {
                    dueView.visibility = View.GONE
                }
            } else {
                dueView.visibility = View.GONE
            }

            val timeView = holder.timeView
            val timeText = DateUtils.DateHelper.timeAgo(item.parseStartDate(), timeView.context, "")
            timeView.text = timeText

            // The row switches to the empty label only when timeAgo's text equals the time_nodate
            // string; any other text is shown in the time view.
            if (timeText == timeView.context.getString(R.string.time_nodate)) {
                holder.emptyLabel.visibility = View.VISIBLE
                timeView.visibility = View.GONE
            } else {
                holder.emptyLabel.visibility = View.GONE
                timeView.visibility = View.VISIBLE
            }

            saturationMatrix.setSaturation(0f)
            grayscalePaint.colorFilter = ColorMatrixColorFilter(saturationMatrix)

            val toggleView = holder.toggleIcon
            val actionView = holder.actionIcon

            // A favorited job shows the watched icon and a blank, disabled dismiss action,
            // whatever notInterested says. Layer and alpha are reset because a recycled row may
            // still be gray.
            if (item.favorite.value) {
                toggleView.setImageResource(R.drawable.ic_baseline_watched)
                actionView.setImageResource(android.R.color.transparent)
                actionView.isEnabled = false
                view.setLayerType(View.LAYER_TYPE_NONE, null)
                view.alpha = 1f
            } else {
                actionView.isEnabled = true

                // if the item is marked not interested
                if (item.notInterested.value) {
                    actionView.setImageResource(R.drawable.ic_baseline_visibility_off)
                    toggleView.setImageResource(android.R.color.transparent)

                    if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        // Shifts the dismiss icon 44dp toward the start edge, positive in
                        // right-to-left layouts and negative otherwise; at density 2.0 that is 88
                        // pixels.
                        actionView.translationX = 11 * 4 * view.context.resources.displayMetrics.density
                    } else {
                        actionView.translationX = (11 * 4 * view.context.resources.displayMetrics.density) * -1
                    }
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, grayscalePaint)
                    view.alpha = 0.5f
                } else {
                    toggleView.setImageResource(R.drawable.ic_baseline_watch_later)
                    actionView.setImageResource(R.drawable.ic_baseline_visibility)
                    // Resets the shift, since a recycled holder may still carry it from a job that
                    // was not interested.
                    actionView.translationX = 0f
                    view.setLayerType(View.LAYER_TYPE_NONE, null)
                    view.alpha = 1f
                }
            }

            val favoriteAnimatorListener = ItemIconLoader(holder, item)
            // The callbacks are attached with this holder and item, so later changes to the flags
            // update this row. Those that the holder attached for its last bind are removed first.
            holder.favoriteCallback?.let { it.item.favorite.removeCallback(it) }
            holder.favoriteCallback = favoriteAnimatorListener
            item.favorite.addCallback(favoriteAnimatorListener)


            // The favorite action click listener
            toggleView.setOnClickListener(ActionClickListener2(0, item, this))

            // Animates the row when the item is marked not interested
            val dismissListener = ItemSlideAnimator(holder, item, this)
            // Same detach-then-attach step for notInterested. Without the removal, a flag change
            // on the job shown here before would run ItemSlideAnimator on a holder that now shows
            // another job.
            holder.dismissCallback?.let { it.item.notInterested.removeCallback(it) }
            holder.dismissCallback = dismissListener
            item.notInterested.addCallback(dismissListener)

            // The dismiss action click listener
            actionView.setOnClickListener(DispatchingClickListener(2, item, this))

        }
    }

    /**
     * Replaces the whole list. A page shorter than pageSize means there is no more data, so the
     * footer is added: with pageSize 20 and 12 jobs, endReached becomes true and the count is 13.
     * A null list leaves the adapter empty with no footer.
     */
    fun setItems(pageSize: Int, query: String?, items: ArrayList<Job>?) {
        searchQuery = query

        // Jobs are copied into the adapter's own list, so later changes to the caller's list are
        // not seen until setItems runs again.
        this.items.clear()
        endReached = false

        if (items != null) {
            this.items.addAll(items)
            if (items.size < pageSize) {
                endReached = true
            }
        }

        notifyDataSetChanged()
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class HeaderViewHolder(itemView: ViewGroup, val listener: DiscoverFragment) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val titleView = itemView.findViewById<TextView>(R.id.title)
        val subtitleView = itemView.findViewById<TextView>(R.id.info)
        val scheduleView = itemView.findViewById<TextView>(R.id.schedule)
        val infoView = itemView.findViewById<TextView>(R.id.timing)
        val iconView = itemView.findViewById<ImageView>(R.id.placeholder)
        val badgeIcon = itemView.findViewById<ImageView>(R.id.thumbnail)

        override fun onClick(view: View) {
            // Clicks are ignored while the row has no adapter position, such as after the data
            // changed and before the next layout. The job is looked up at click time rather than
            // kept from bind, so it follows the current list.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val item = items[adapterPosition]
            listener.openJobDetail(item)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Full row holder. It also keeps the two change callbacks attached during its last bind, so
     * onBindViewHolder can remove them before it attaches new ones.
     */
    inner class ItemViewHolder(itemView: ViewGroup, val listener: DiscoverFragment) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val thumbnailView = itemView.findViewById<ImageView>(R.id.job_thumbnail)
        val placeholderView = itemView.findViewById<ImageView>(R.id.job_placeholder)
        val titleView = itemView.findViewById<TextView>(R.id.job_title)
        val subtitleView = itemView.findViewById<TextView>(R.id.job_info)
        val dateLabel = itemView.findViewById<TextView>(R.id.job_date)
        val detailView = itemView.findViewById<TextView>(R.id.job_time)
        val pendingBadge = itemView.findViewById<TextView>(R.id.job_pending)
        val liveBadge = itemView.findViewById<TextView>(R.id.job_live)
        val notQualifiedBadge = itemView.findViewById<TextView>(R.id.job_not_qualified)
        val scheduledBadge = itemView.findViewById<TextView>(R.id.job_scheduled)
        val overdueBadge = itemView.findViewById<TextView>(R.id.job_overdue)
        val timeView = itemView.findViewById<TextView>(R.id.job_timer)
        val dueView = itemView.findViewById<TextView>(R.id.job_due)
        val toggleIcon = itemView.findViewById<ImageView>(R.id.job_favorite)
        val actionIcon = itemView.findViewById<ImageView>(R.id.job_dismiss)
        val emptyLabel = itemView.findViewById<TextView>(R.id.job_empty)
        var favoriteCallback: ItemIconLoader? = null
        var dismissCallback: ItemSlideAnimator? = null

        override fun onClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val item = items[adapterPosition]
            listener.openJobDetail(item)
        }

        init {
            // Handle item click and set the click listener on the list item.
            itemView.setOnClickListener(this)
        }
    }

}
