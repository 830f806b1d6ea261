/*
 * Shows a resume book's entries in a RecyclerView. Position 0 is always a header, the last
 * position is a footer only while showFooter is true, and every other position maps to
 * items[position - 1]. View types 0, 1 and 2 choose the layout in onCreateViewHolder.
 * onBindViewHolder fills only entry rows and sets each optional view's visibility from the entry's
 * fields. Callers change items and showFooter, then call notifyDataChanged to redraw every row.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.selteto.callback.EmptyClickListener
import app.ellezo.ui.ClickHandler
import resume.BookEntry
import app.json.DateUtils
import app.common.DateFormatter
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.resumebook.ResumeBookActivity
import java.util.Date

/**
 * Adapter for the entries of a resume book, with a header row and an optional footer row.
 */
class ResumeBookAdapter(@JvmField val activity: ResumeBookActivity) :
    RecyclerView.Adapter<ViewHolder>() {

  @JvmField val items = ArrayList<BookEntry>()
  var showFooter = false

  fun notifyDataChanged() {
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    // For example, 3 items give 4 rows (header plus entries), or 5 with the footer.
    return if (showFooter) items.size + 2 else items.size + 1
  }

  override fun getItemViewType(position: Int): Int {
    return when {
      // The footer is tested first. With no items and the footer on, itemCount is 2, so position 1
      // is the footer and position 0 the header.
      showFooter && position == itemCount - 1 -> 2
      position == 0 -> 0
      else -> 1
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (holder is HeaderViewHolder) {
      // Header
    } else if (holder is FooterViewHolder) {
      // Footer
    } else {
      // The header takes position 0, so position 1 shows items[0].
      val item = items[position - 1]
      val h = holder as EntryViewHolder
      h.titleText.text = item.title
      // Entries with link text show the icon, and clicking it runs a ClickHandler given the holder
      // and 11. Entries without link text hide both views.
      if (item.linkText.isNotEmpty()) {
        h.iconView.visibility = View.VISIBLE
        h.iconView.setImageResource(R.drawable.bg_rounded_textview)
        h.subtitleText.visibility = View.GONE
        h.subtitleText.text = item.linkText
        h.iconView.setOnClickListener(ClickHandler(h, 11))
      } else {
        h.iconView.visibility = View.GONE
        h.subtitleText.visibility = View.GONE
      }
      val date = item.date
      // Null dates and dates that DateUtils.isValid rejects hide the date line completely.
      if (date == null || !DateUtils.isValid(date)) {
        h.dateText.visibility = View.GONE
      } else {
        h.dateText.visibility = View.VISIBLE
        // A date in the current year drops the year ("MMM d"), and older dates use "MMM d, yyyy".
        // Both get the s_added_date text as a prefix.
        if (DateFormatter.isSameYear(date, Date())) {
          h.dateText.text = h.dateText.context.getString(R.string.s_added_date)+" "+DateFormatter.formatWithPattern(
            date,
            "MMM d"
          )
        } else {
          h.dateText.text = h.dateText.context.getString(R.string.s_added_date)+" "+DateFormatter.formatWithPattern(
            date,
            "MMM d, yyyy"
          )
        }
      }
      // An entry missing a subtitle or bookId gets an empty body, no divider and the info icon.
      // Otherwise it shows the subtitle, the divider unless hideDivider is set, and the delete
      // icon.
      if (item.subtitle.isEmpty() || item.bookId.isEmpty()) {
        h.bodyText.text = ""
        h.dividerView.visibility = View.GONE
        h.actionButton.setImageResource(R.drawable.ic_info_24)
        h.actionButton.setOnClickListener(EmptyClickListener())
      } else {
        h.bodyText.text = item.subtitle
        if (item.hideDivider) {
          h.dividerView.visibility = View.GONE
        } else {
          h.dividerView.visibility = View.VISIBLE
        }
        h.actionButton.setImageResource(R.drawable.ic_delete_24)
      }
      // This listener replaces any set earlier in the branch, so every entry row ends with
      // ResumeItemClickListener holding this adapter, the bound position and the item.
      h.actionButton.setOnClickListener(ResumeItemClickListener(this, position, item))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Any view type other than 0 or 2 builds an entry holder. Its lateinit views are all looked up
    // here, and the entry layout must contain each id before binding reads them.
    if (viewType == 0) {
      val group = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_book_header, parent, false) as ViewGroup
      return HeaderViewHolder(group)
    } else if (viewType == 2) {
      val group = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_resume_footer, parent, false) as ViewGroup
      return FooterViewHolder(group)
    } else {
      val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_resume_book_entry, parent, false) as ViewGroup
      val rv = EntryViewHolder(itemView)
      rv.titleText = itemView.findViewById(R.id.itemTitle)
      rv.iconView = itemView.findViewById(R.id.itemDownloadIcon)
      rv.subtitleText = itemView.findViewById(R.id.itemSubtitle)
      rv.dateText = itemView.findViewById(R.id.itemDate)
      rv.bodyText = itemView.findViewById(R.id.itemBody)
      rv.dividerView = itemView.findViewById(R.id.divider)
      rv.actionButton = itemView.findViewById(R.id.itemAction)
      val row = itemView.findViewById<RelativeLayout>(R.id.itemRow)
      return rv
    }
  }

  /**
   * Holds the child views of one entry row. onCreateViewHolder assigns every field before the
   * first bind.
   */
  inner class EntryViewHolder(view: View) : ViewHolder(view) {
    lateinit var iconView: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var dateText: TextView
    lateinit var bodyText: TextView
    lateinit var actionButton: ImageView
    lateinit var dividerView: TextView
  }

  inner class HeaderViewHolder(view: View) : ViewHolder(view)
  inner class FooterViewHolder(view: View) : ViewHolder(view)
}
