/*
 * Lists resumes as single-choice rows, from which the user picks one to continue with. Each bind
 * resets every optional view, then shows status from item.status: empty or "done" reads as ready,
 * "error" as failed, and any other value as sending with a progress bar. Rows that are default,
 * not selectable or not ready are dimmed and their radio button is hidden. For the rest,
 * selectedItem and selectedHolder track the one checked row across binds. Checking a row enables
 * the activity's continue button with that resume's id and recolors the activity's clear item.
 */
package app.ui.adapters

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.click.DispatchingClickListener
import resume.Resume
import app.listeners.ClickHandler
import app.common.DateFormatter
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.resumebook.ResumeBookActivity

/**
 * Recycler adapter for resume book request
 */
class ResumeBookRequestAdapter(private val activity: ResumeBookActivity) :
    RecyclerView.Adapter<ViewHolder>() {

  /**
   * One row per resume, with no header or footer offset.
   */
  val items = ArrayList<Resume>()
  /**
   * The paint and matrix are shared by every row and set to zero saturation, which greys out the
   * titles of disabled rows.
   */
  private val dimPaint = Paint()
  private val desaturationMatrix = ColorMatrix()
  /**
   * Kept across recycling: on bind a row is checked when its id equals this item's id.
   */
  @JvmField var selectedItem: Resume? = null
  /**
   * The holder that currently shows the check, so that picking another row can uncheck it.
   */
  var selectedHolder: RequestViewHolder? = null

  fun notifyDataChanged() {
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val h = holder as RequestViewHolder
    val item = items[position]
    val titleText = h.titleText
    // Colors are reset first because a recycled holder may still carry the grey or red colors of a
    // failed or sending row.
    titleText.setTextColor(ContextCompat.getColor(titleText.context, R.color.black1))
    titleText.text = item.title
    val statusIcon = h.statusIcon
    statusIcon.visibility = View.GONE
    if (item.isDefault) {
      statusIcon.setImageResource(R.drawable.ic_bookmark_dark)
      statusIcon.visibility = View.VISIBLE
    }
    val dividerView = h.rowDivider
    if (item.showDivider) {
      dividerView.visibility = View.VISIBLE
    } else {
      dividerView.visibility = View.GONE
    }
    val detailText = h.detailText
    detailText.visibility = View.GONE
    val tagText = h.tagText
    tagText.visibility = View.GONE
    val progressBar = h.progressBar
    progressBar.visibility = View.GONE
    val statusText = h.statusText
    statusText.visibility = View.GONE
    statusText.setTextColor(ContextCompat.getColor(statusText.context, R.color.black1))
    // Ready rows: selectable ones show their last update date, and `!!` requires such items to
    // have a non-null date or binding throws.
    if (item.status.isEmpty() || item.status == "done") {
      if (item.canSelect) {
        val date = item.date!!
        val dateText: String
        if (DateFormatter.isThisYear(date)) {
          dateText = DateFormatter.formatWithPattern(date, "MMM d")
        } else {
          dateText = DateFormatter.formatWithPattern(date, "MMM d, yyyy")
        }
        statusText.text = statusText.context.getString(R.string.s_last_update) + " " + dateText
        statusText.visibility = View.VISIBLE
      } else {
        // Ready rows that cannot be selected show the tag, plus the detail text when it is
        // non-empty.
        tagText.visibility = View.VISIBLE
        if (item.detail.isNotEmpty()) {
          detailText.visibility = View.VISIBLE
          detailText.text = item.detail
        }
      }
    } else if (item.status == "error") {
      statusText.text = statusText.context.getString(R.string.failed_to_send)
      statusText.setTextColor(ContextCompat.getColor(statusText.context, R.color.red1))
      statusText.visibility = View.VISIBLE
      titleText.setTextColor(ContextCompat.getColor(titleText.context, R.color.black4))
      statusIcon.setImageResource(R.drawable.ic_warning_red)
      statusIcon.visibility = View.VISIBLE
    } else {
      titleText.setTextColor(ContextCompat.getColor(titleText.context, R.color.black4))
      statusText.setTextColor(ContextCompat.getColor(statusText.context, R.color.black4))
      statusText.text = statusText.context.getString(R.string.status_sending)
      statusText.visibility = View.VISIBLE
      progressBar.visibility = View.VISIBLE
    }
    // Saturation 0 turns the color filter to greyscale. It reaches the title through a hardware
    // layer in the dimmed branch.
    desaturationMatrix.setSaturation(0f)
    dimPaint.colorFilter = ColorMatrixColorFilter(desaturationMatrix)
    val selectButton = h.selectButton
    val itemView = h.itemView
    // For example, a selectable, non-default item with status "sending" is still dimmed, because
    // its status is neither empty nor "done".
    if (item.isDefault || !item.canSelect || (item.status.isNotEmpty() && item.status != "done")) {
      titleText.setLayerType(View.LAYER_TYPE_HARDWARE, dimPaint)
      itemView.alpha = 0.5f
      selectButton.visibility = View.GONE
    } else {
      selectButton.visibility = View.VISIBLE
      // The old listener is removed before isChecked is restored, so restoring a recycled holder's
      // state does not run a listener bound to another row.
      selectButton.setOnCheckedChangeListener(null)
      selectButton.isChecked = (selectedItem?.id == item.id)
      // A selected row that is bound again becomes selectedHolder, so a later pick can clear its
      // check.
      if (selectButton.isChecked) selectedHolder = h
      titleText.setLayerType(View.LAYER_TYPE_NONE, null)
      itemView.alpha = 1f
    }
    // The listener is set on every row, dimmed ones included, even though their button is hidden.
    selectButton.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
      override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
          // The previous row is unchecked before the references move to this row. Its listener
          // then sees isChecked false and does nothing.
          selectedHolder?.selectButton?.isChecked = false
          selectedHolder = h
          selectedItem = item
          val itemId = selectedItem?.id ?: ""
          activity.binding.continueButton.isEnabled = true
          activity.binding.continueButton.background.colorFilter = null
          // The continue button's handler gets 1, the activity and the chosen id, which falls back
          // to an empty string.
          activity.binding.continueButton.setOnClickListener(
              ClickHandler(1, activity, itemId)
          )
          val clearItem = activity.clearItem
          // The clear item's title is rebuilt as a SpannableString colored blue7 along its whole
          // length.
          val clearText = SpannableString(clearItem.title.toString())
          val clearColor = ContextCompat.getColor(activity, R.color.blue7)
          clearText.setSpan(ForegroundColorSpan(clearColor), 0, clearText.length, 0)
          activity.clearItem.title = clearText
        }
      }
    })
    // A click on the whole row goes to DispatchingClickListener with 10, the item and the holder.
    itemView.setOnClickListener(DispatchingClickListener(10, item, h))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView =
        LayoutInflater.from(parent.context).inflate(R.layout.item_resume_request_entry, parent, false)
    // Every lateinit field of the holder is looked up here, so the layout must contain each of
    // these ids.
    val rv = RequestViewHolder(itemView as ViewGroup)
    rv.titleText = itemView.findViewById(R.id.requestTitle)
    rv.statusText = itemView.findViewById(R.id.itemStatus)
    rv.selectButton = itemView.findViewById(R.id.itemSelect)
    rv.statusIcon = itemView.findViewById(R.id.itemStatusIcon)
    rv.detailText = itemView.findViewById(R.id.itemDetail)
    rv.progressBar = itemView.findViewById(R.id.itemProgress)
    rv.tagText = itemView.findViewById(R.id.itemTag)
    rv.rowDivider = itemView.findViewById(R.id.itemDivider)
    return rv
  }

  inner class RequestViewHolder(view: View) : ViewHolder(view) {
    lateinit var titleText: TextView
    lateinit var statusText: TextView
    lateinit var selectButton: RadioButton
    lateinit var statusIcon: ImageView
    lateinit var detailText: TextView
    lateinit var progressBar: ProgressBar
    lateinit var tagText: TextView
    lateinit var rowDivider: TextView
  }
}
