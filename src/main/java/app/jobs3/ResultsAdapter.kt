/*
 * Feeds a search screen's RecyclerView with rows laid out according to mode: location suggestions
 * alone, a filter bar followed by saved searches and results, or search history followed by
 * results. getItemCount, getItemViewType, getHeaderCount, the bind code and the click handlers all
 * work out the same position offsets from mode and the list sizes. So mode, the lists and
 * hasFooter must agree whenever the RecyclerView counts or binds rows. The filter bar's chips and
 * onBindViewHolder share filterTags, one writing it and the other restyling from it. Taps go to
 * the SearchItemListener.
 */
package app.jobs3

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.jobs2.AddressList
import app.jobs2.LocationQuery
import jobs.AgentModel as SearchFilterState
import app.json.AppSettings
import com.torlator.csmandroid.R

class ResultsAdapter(val listener: SearchItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Layout selector read by every position calculation: 0 shows suggestions only, 1 shows filter
     * bar, saved searches and results, 2 shows history and results; any other value yields an
     * empty list.
     */
    var mode: Int = 2
    /**
     * Holds the chip tags "remote", "hybrid" and "onsite" that are switched on; chip clicks add or
     * remove them and onBindViewHolder restyles the chips from them.
     */
    @JvmField var filterTags: ArrayList<String> = ArrayList()
    var showBadges: Boolean = true
    val results = ArrayList<SearchFilterState>()
    val suggestions = ArrayList<LocationQuery>()
    val historyItems = ArrayList<String>()
    val savedSearches = ArrayList<AddressList.Address2>()
    /**
     * When set, one extra row is counted and the last position becomes a spacer row.
     */
    var hasFooter: Boolean = false

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> suggestions.size
            // Mode 1 counts one extra row for the filter bar at position 0, plus one more for the
            // footer; for example 2 saved searches, 3 results and a footer give 7 rows.
            1 -> if (hasFooter) savedSearches.size+results.size+2 else savedSearches.size+results.size+1
            2 -> if (hasFooter) historyItems.size+results.size+1 else historyItems.size+results.size
            else -> 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The footer test runs before any mode test, so when hasFooter is set the last position is
        // a spacer whatever the mode.
        if (hasFooter && position == (itemCount-1)) return 4

        // Type 2 has no case in onCreateViewHolder and falls through to the filter bar holder
        // there.
        if (position == 0 && mode == 1) return 2
        // In mode 1 positions 1 to savedSearches.size are saved-search rows, because position 0 is
        // taken by the filter bar.
        if (position < (savedSearches.size+1) && mode == 1) return 1
        if (position < historyItems.size && mode == 2) return 1
        if (mode == 0) return 3
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Spacer rows carry no data to bind.
        if (holder is SpacerHolder) return

        val v = holder.itemView

        if (holder is FilterHolder) {
            // Shows or hides all three chips together, independent of which tags are selected.
            if (showBadges) {
                holder.remoteRow.visibility = View.VISIBLE
                holder.hybridRow.visibility = View.VISIBLE
                holder.onsiteRow.visibility = View.VISIBLE
            } else {
                holder.remoteRow.visibility = View.GONE
                holder.hybridRow.visibility = View.GONE
                holder.onsiteRow.visibility = View.GONE
            }

            // Each chip gets the same selected or plain styling that toggleTag applies on click,
            // so a rebind after scrolling keeps the chip looking as it did.
            if (filterTags.contains("remote")) {
                holder.remoteLabel.setTextColor(AppSettings.primaryColor)
                holder.remoteRow.background = makeStrokeDrawable(v.context)
            } else {
                holder.remoteLabel.setTextColor(ContextCompat.getColor(v.context,R.color.subTitleColor2))
                holder.remoteRow.setBackgroundResource(R.drawable.focus_element_white)
            }

            if (filterTags.contains("hybrid")) {
                holder.hybridLabel.setTextColor(AppSettings.primaryColor)
                holder.hybridRow.background = makeStrokeDrawable(v.context)
            } else {
                holder.hybridLabel.setTextColor(ContextCompat.getColor(v.context,R.color.subTitleColor2))
                holder.hybridRow.setBackgroundResource(R.drawable.focus_element_white)
            }

            if (filterTags.contains("onsite")) {
                holder.onsiteLabel.setTextColor(AppSettings.primaryColor)
                holder.onsiteRow.background = makeStrokeDrawable(v.context)
            } else {
                holder.onsiteLabel.setTextColor(ContextCompat.getColor(v.context,R.color.subTitleColor2))
                holder.onsiteRow.setBackgroundResource(R.drawable.focus_element_white)
            }
        }

        if (holder is QueryHolder) {
            if (mode == 2) {
                // Only the first history row shows the section header.
                if (position == 0) holder.headerView.visibility = View.VISIBLE else holder.headerView.visibility = View.GONE
                val query = historyItems[position]
                holder.textView.text = query
            } else if (mode == 1) {
                // Position 0 is the filter bar, so the first saved search sits at position 1 and
                // shows the header; its list index is position minus one.
                if (position == 1) holder.headerView.visibility = View.VISIBLE else holder.headerView.visibility = View.GONE
                val query = savedSearches[position-1].label
                holder.textView.text = query
            }

        }

        if (holder is SuggestionHolder) {
            // Suggestions reuse the query row layout, so its header is hidden here.
            holder.headerView.visibility = View.GONE
            val loc_query = suggestions[position]
            holder.textView.text = loc_query.value
        }

        if (holder is ResultHolder) {
            // The result index is the position minus the rows above the results; in mode 1 with 2
            // saved searches, position 3 maps to results[0] and shows the header.
            if ((position-getHeaderCount()) == 0) holder.headerView.visibility = View.VISIBLE else holder.headerView.visibility = View.GONE
            val filter = results[position-getHeaderCount()]
            // A result with an empty display title shows the second subtitle row in place of the
            // title.
            if (filter.getDisplayTitle(v.context).length > 0) {
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.text = filter.getDisplayTitle(v.context)

                holder.subtitleRow.visibility = View.GONE
            } else {
                holder.titleView.visibility = View.GONE

                holder.subtitleRow.visibility = View.VISIBLE
            }

            if (filter.count > 0) {
                holder.countLabel.visibility = View.VISIBLE
                // Shows the count followed by the localized openings word, for example 12 and the
                // string resource joined by a space.
                holder.countLabel.text = "${filter.count} ${holder.countLabel.context.getString(R.string.openings)}"
            } else {
                holder.countLabel.visibility = View.GONE
            }

            // The summary text is built against the label view and, when empty, the label is
            // hidden rather than left blank.
            if (filter.buildSummaryText(v.context,holder.savedFilterLabel).isEmpty()) {
                holder.savedFilterLabel.visibility = View.GONE
            } else {
                holder.savedFilterLabel.visibility = View.VISIBLE
                holder.savedFilterLabel.text = filter.buildSummaryText(v.context,holder.savedFilterLabel)
            }

        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0, 1, 3 and 4 map to result, query, suggestion and spacer holders; every other
        // type, including 2, gets the filter bar.
        when (viewType) {
            0 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.search_result, parent, false) as ViewGroup
                return ResultHolder(v, listener)
            }
            1 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.search_query_item, parent, false) as ViewGroup
                return QueryHolder(v, listener)
            }
            4 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.list_address_footer, parent, false) as ViewGroup
                return SpacerHolder(v)
            }
            3 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.search_query_item, parent, false) as ViewGroup
                return SuggestionHolder(v, listener)
            }
        }

        val header = LayoutInflater.from(parent.context).inflate(R.layout.search_filter_bar, parent, false) as ViewGroup

        return FilterHolder(header, listener)
    }

    fun getHeaderCount(): Int {
        // a count of how many header rows occur before ResultHolder
        if (mode == 2) return historyItems.size
        // Mode 1 adds one for the filter bar at position 0 on top of the saved searches; mode 0
        // returns 0, and the footer never counts because it comes after the results.
        if (mode == 1) return (savedSearches.size + 1)
        return 0
    }

    /**
     * Row for a saved search in mode 1 or a history keyword in mode 2, bound by onBindViewHolder
     * with the same offsets used on click.
     */
    inner class QueryHolder(view: ViewGroup, val listener: SearchItemListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var textView: TextView = itemView.findViewById(R.id.job_query)
        val headerView: TextView = itemView.findViewById(R.id.job_query_header)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // A row that is being removed or not yet laid out has no adapter position, and
            // indexing the lists with it would be wrong.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            if (this@ResultsAdapter.mode == 1) {
                // Subtracts one for the filter bar, matching the index used when binding.
                listener.onFilterSelected(savedSearches[adapterPosition - 1])
            }
            if (this@ResultsAdapter.mode == 2) {
                listener.onSearchKeyword(historyItems[adapterPosition])
            }
        }
    }

    /**
     * Row for one result entry; its list index is its position minus getHeaderCount().
     */
    inner class ResultHolder(view: ViewGroup, val listener: SearchItemListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val headerView: TextView = itemView.findViewById(R.id.search_header)
        val titleView: TextView = itemView.findViewById(R.id.filter_title)
        val savedFilterLabel: TextView = itemView.findViewById(R.id.filter_subtitle)
        val countLabel: TextView = itemView.findViewById(R.id.count_label)
        val subtitleRow: TextView = itemView.findViewById(R.id.filter_subtitle2)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Uses the same offset as onBindViewHolder so the tapped row reports the entry it
            // displays.
            val filter = results[adapterPosition-getHeaderCount()]
            listener.onSearchSelected(filter)
        }
    }

    /**
     * Suggestion row used only in mode 0, where positions map directly onto suggestions.
     */
    inner class SuggestionHolder(view: ViewGroup, val listener: SearchItemListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var textView: TextView = itemView.findViewById(R.id.job_query)
        val headerView: TextView = itemView.findViewById(R.id.job_query_header)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val item = suggestions[adapterPosition]
            listener.onJobClicked(item)
        }
    }

    /**
     * Filter bar row shown at position 0 in mode 1, holding the filter button and the three
     * work-type chips.
     */
    inner class FilterHolder(view: ViewGroup, @JvmField val listener: SearchItemListener) : RecyclerView.ViewHolder(view) {
        @JvmField val onsiteRow: LinearLayout = itemView.findViewById(R.id.onsite_row)
        @JvmField val onsiteLabel: TextView = itemView.findViewById(R.id.onsite_label)

        @JvmField val hybridRow: LinearLayout = itemView.findViewById(R.id.hybrid_row)
        @JvmField val hybridLabel: TextView = itemView.findViewById(R.id.hybrid_label)

        val remoteRow: LinearLayout = itemView.findViewById(R.id.remote_row)
        val remoteLabel: TextView = itemView.findViewById(R.id.remote_label)

        init {
            val filterButton = itemView.findViewById<LinearLayout>(R.id.results_filter_row);
            val filterIcon = itemView.findViewById<ImageView>(R.id.results_filter_row_icon)
            val filterText = itemView.findViewById<TextView>(R.id.results_filter_row_text)
            // The filter row's tap is reported through onLoadMore.
            filterButton.setOnClickListener {
                listener.onLoadMore()
            }

            // The onsite chip is handled by a separate listener given the adapter, this holder and
            // the row view, while the other two chips use toggleTag.
            onsiteRow.setOnClickListener(OnsiteFilterClickListener(this@ResultsAdapter, this, view))

            hybridRow.setOnClickListener {
                toggleTag("hybrid", hybridLabel, hybridRow)
            }

            remoteRow.setOnClickListener {
                toggleTag("remote", remoteLabel, remoteRow)
            }
        }

        /**
         * Same steps as OnsiteFilterClickListener for the other two chips: the tag is flipped in
         * filterTags, the chip restyled, and the listener told after the tags change.
         */
        private fun toggleTag(tag: String, label: TextView, row: LinearLayout) {
            // A tag already present is switched off and its chip returns to the plain colour and
            // background; otherwise it is added and highlighted.
            if (filterTags.contains(tag)) {
                label.setTextColor(ContextCompat.getColor(row.context, R.color.subTitleColor2))
                row.setBackgroundResource(R.drawable.focus_element_white)
                filterTags.remove(tag)
            } else {
                label.setTextColor(AppSettings.primaryColor)
                row.background = makeStrokeDrawable(row.context)
                filterTags.add(tag)
            }
            // All chips toggled here report through this same callback.
            listener.onOnsiteToggled()
        }
    }

    /**
     * Empty holder for the footer row; onBindViewHolder returns before touching it.
     */
    inner class SpacerHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    companion object {
        @JvmStatic
        fun makeStrokeDrawable(ctx: Context): GradientDrawable {
            val drawable = ContextCompat.getDrawable(ctx, R.drawable.focus_element_stroke)
            // The cast requires the resource to inflate to a GradientDrawable.
            val shape = drawable as GradientDrawable
            // Converts a 1dp stroke to pixels rounded to nearest: density 2.0 gives 2.5, truncated
            // to 2; density 2.75 gives 3.25, so 3.
            shape.setStroke((1.0f * ctx.resources.displayMetrics.density + 0.5f).toInt(),  AppSettings.primaryColor);
            return shape
        }
    }
}
