/*
 * Shows picks from an ItemStore as a list that can be browsed level by level or searched by
 * keyword. setDataSource loads the store's entry list, and filter replaces the rows with matching
 * entries that have no count and bolds the match. A click either opens a pick's children or
 * toggles its id in the store's selected ids. Both paths rebuild items and redraw the whole list
 * with notifyDataSetChanged. Within this class, depth and parent change only when a pick with a
 * count is clicked.
 */
package app.search

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import app.json.AppSettings
import app.picklist.ItemStore
import java.util.Locale
import com.torlator.csmandroid.R

class SearchAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced by setDataSource; counts, children and selected ids are all read from whichever
     * store is current.
     */
    private var source = ItemStore()
    val items = ArrayList<ItemStore.Entry>()

    /**
     * Set by filter; while it is non-empty, rows bold the match and may show a subtitle.
     */
    private var query = ""

    /**
     * Takes 0, 1 or 2: clicks set it according to the tapped id, and setDataSource resets it to 0.
     */
    private var selected = 0
    private var selectedItem: ItemStore.Entry? = null

    /** How many levels below the top of the pick tree the list shows; 0 is the top. */
    var depth = 0

    /** The pick whose children the list shows, or null at the top. */
    var parent: ItemStore.Entry? = null

    /** The store the list reads its picks from. */
    val data: ItemStore
        get() = source

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val vh = holder as ResultViewHolder

        if (query.isNotEmpty()) {
            // Bold the first case-insensitive match of the query
            val ss = SpannableStringBuilder(item.title)
            // Example: title "Main Hall" and query "hall" give index 5, so the span covers 5 until
            // 9 and bolds "Hall"; only the first occurrence is bolded.
            if (ss.contains(query, true))
                ss.setSpan(
                    StyleSpan(Typeface.BOLD),
                    item.title.lowercase(Locale.ROOT).indexOf(query.lowercase(Locale.ROOT)),
                    item.title.lowercase(Locale.ROOT).indexOf(query.lowercase(Locale.ROOT)) + query.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            vh.titleView.text = ss

            // The subtitle appears only during a search and only when extra is not the string "0";
            // outside a search it is always hidden.
            if (item.extra != "0") {
                vh.subtitleView.visibility = View.VISIBLE
                val ss2 = SpannableStringBuilder(item.subtitle)
                if (ss2.contains(query, true))
                    ss2.setSpan(
                        StyleSpan(Typeface.BOLD),
                        item.subtitle.lowercase(Locale.ROOT).indexOf(query.lowercase(Locale.ROOT)),
                        item.subtitle.lowercase(Locale.ROOT)
                            .indexOf(query.lowercase(Locale.ROOT)) + query.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                vh.subtitleView.text = ss2
            } else {
                vh.subtitleView.visibility = View.GONE
            }
        } else {
            vh.titleView.text = item.title
            vh.subtitleView.visibility = View.GONE
        }

        if (item.hasCount) {
            vh.countLayout.visibility = View.VISIBLE
            // A count of 0 shows empty text rather than "0", while the count area stays visible.
            val count = item.getCount(source)
            if (count == 0)
                vh.countView.text = ""
            else
                vh.countView.text = item.getCount(source).toString()
            // Rows with a count never show the icon; the icon appears only for rows without a
            // count that have hasIcon set.
            vh.iconView.visibility = View.GONE
        } else {
            vh.countLayout.visibility = View.GONE
            if (item.hasIcon) {
                vh.iconView.visibility = View.VISIBLE
            } else {
                vh.iconView.visibility = View.GONE
            }
        }

        vh.itemView.setOnClickListener {
            selectedItem = item
            // The branches test id "-1", then "2", then any other positive number; ids that fit
            // none of them leave selected unchanged.
            if (item.id == "-1") {
                if (selected == 0 || (selected == 2 && selectedItem != null && selectedItem!!.id != item.id)) {
                    selected = 1
                }
            } else if (item.id == "2") {
                if (selected == 0 || (selected == 2)) {
                    selected = 1
                }
            } else if ((item.id.toIntOrNull() ?: 0) > 0) {
                if (selected == 0) {
                    selected = 2
                }
            }
            // A pick with children opens their level (back returns to this one); any other pick is
            // selected, or unselected when it was.
            if (item.hasCount) {
                // Descending adds one to depth and records this pick as parent before the rows are
                // swapped for its children.
                depth++
                parent = item
                items.clear()
                items.addAll(source.childrenOf(item.id))
            } else {
                // The selected ids are copied, changed and assigned back rather than edited in
                // place, then the store is asked to rebuild; item.selected decides the direction,
                // e.g. an unselected id "5" is added.
                val ids = ArrayList(source.selectedIds)
                if (item.selected) ids.remove(item.id) else ids.add(item.id)
                source.selectedIds = ids
                source.rebuild()
            }
            // Refreshes the whole list, since a descent replaces every row.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false) as ViewGroup)
    }

    inner class ResultViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once, when the holder is constructed.
         */
        val titleView = itemView.findViewById<TextView>(R.id.searchTitle)
        val subtitleView = itemView.findViewById<TextView>(R.id.searchSubtitle)

        val countLayout = itemView.findViewById<LinearLayout>(R.id.searchCountLayout)
        val countView = itemView.findViewById<TextView>(R.id.searchCount)

        val iconView = itemView.findViewById<ImageView>(R.id.searchIcon)

        init {
            // The tint is applied once, when the holder is created, using the primary color at
            // that moment; SRC_ATOP paints the color over the icon's visible pixels.
            iconView.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    AppSettings.primaryColor,
                    BlendModeCompat.SRC_ATOP
                )
            )
        }
    }

    /**
     * Passing null clears the list and keeps the current source; in either case selected resets to
     * 0.
     */
    fun setDataSource(newSource: ItemStore? = null) {
        items.clear()
        if (newSource != null) {
            source = newSource
            items.addAll(source.getEntryList())
        }
        selected = 0
        notifyDataSetChanged()
    }

    fun filter(keyword: String) {
        query = keyword
        items.clear()
        // An empty keyword leaves the list empty rather than restoring a browse level.
        if (keyword.isNotEmpty()) {
            // Title matches first, then subtitle matches
            val searchList = ArrayList<ItemStore.Entry>()
            searchList.addAll(
                source.entries.filter {
                    // Entries with a count are left out, so the search lists only picks that a
                    // click selects or unselects.
                    !it.hasCount &&
                            it.title.contains(keyword, true)
                }
            )
            searchList.addAll(
                source.entries.filter { !it.hasCount && it.subtitle.contains(keyword, true) }
            )
            items.addAll(searchList)
        }
        notifyDataSetChanged()
    }
}
