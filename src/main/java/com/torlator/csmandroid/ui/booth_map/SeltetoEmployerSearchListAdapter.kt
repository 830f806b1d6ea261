/*
 * Shows search results as one list that mixes day headers and employer rows. The view type comes
 * from each entry's isHeader flag and selects one of two layouts and holders. Tapping an employer
 * row finds the search day that holds the row's tagId, selects the matching day and map in the
 * activity's eventDays, updates the activity's title texts, loads that map and wires up its touch
 * handling. Because rows are read from items by position, items must stay in step with what the
 * adapter was last notified about.
 */
package com.torlator.csmandroid.ui.booth_map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selteto.callback.EmptyClickListener as MapClickListener
import com.torlator.csmandroid.R

class SeltetoEmployerSearchListAdapter(private val activity: SelteToActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One list row. Header rows use only label and dayLocationLabel. Employer rows use label,
     * booth, map and hasBadge, and tagId is what a click searches for.
     */
    class EmployerEntry(
        val isHeader: Boolean,
        val label: String,
        val employerId: String,
        val tagId: String,
        val booth: String,
        val map: String,
        var hasBadge: Boolean,
        var topTenId: String,
        val dayLocationLabel: String
    ) {
    }

    var items = ArrayList<EmployerEntry>()

    /**
     * onCreateViewHolder picks the layout and holder class from this value, and onBindViewHolder
     * then relies on the holder class to know which fields to fill.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) TYPE_HEADER else TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val name = item.label
        if (holder is HeaderViewHolder) {
            holder.titleView!!.text = name
            holder.subtitleView!!.text = item.dayLocationLabel
        } else {
            // Only HeaderViewHolder and ItemViewHolder are ever created, so anything that is not a
            // header holder is safe to treat as an item holder here.
            holder as ItemViewHolder
            holder.nameView!!.text = name
            val map = item.map
            val booth = item.booth
            // With booth "B12" and map "Hall A" the row reads "B12," then "Hall A". With an empty
            // map it reads just "B12" and the map view is hidden.
            if (map.isNotEmpty()) {
                holder.boothView!!.text = "$booth,"
                holder.mapView!!.text = map
                holder.mapView!!.visibility = View.VISIBLE
            } else {
                holder.boothView!!.text = booth
                holder.mapView!!.visibility = View.GONE
            }
            val buttonImg = holder.badgeView
            // Both branches set visibility because holders are recycled, so a row without a badge
            // could otherwise keep the star from an earlier row.
            if (item.hasBadge) {
                buttonImg!!.setImageResource(R.drawable.ic_star_white)
                buttonImg.visibility = View.VISIBLE
            } else {
                buttonImg!!.visibility = View.GONE
            }
            // Giving the badge its own listener makes it clickable, so taps on the star go to that
            // listener and not to the row's onClick.
            buttonImg.setOnClickListener(MapClickListener())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_recycler_view_simple_header,
                parent,
                false
            ) as ViewGroup
            // The header holder's lateinit views are filled in right after construction, before it
            // is returned for binding.
            return HeaderViewHolder(view).also {
                it.titleView = view.findViewById<View>(R.id.item_header_title) as TextView
                it.subtitleView = view.findViewById<View>(R.id.item_header_subtitle) as TextView
            }
        }
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_recycler_view_booth_employer_entry,
            parent,
            false
        ) as ViewGroup
        return ItemViewHolder(view, activity)
    }

    /**
     * Reading titleView or subtitleView before onCreateViewHolder assigns them throws an
     * uninitialized-property exception.
     */
    inner class HeaderViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var titleView: TextView
        lateinit var subtitleView: TextView
    }

   /**
    * The class is inner so that onClick can read the adapter's items by position.
    */
   inner class ItemViewHolder(itemView: ViewGroup, val listener: SelteToActivity) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val nameView = itemView.findViewById<TextView>(R.id.employer_entry_label)
        val boothView = itemView.findViewById<TextView>(R.id.employer_entry_booth)
        val mapView = itemView.findViewById<TextView>(R.id.employer_entry_map)
        val badgeView = itemView.findViewById<ImageView>(R.id.employer_badge)

       init {
           itemView.setOnClickListener(this)
       }

       // Selects the day and map containing the clicked employer's booth and shows that map.
       override fun onClick(view: View) {
           val tagId = items[layoutPosition].tagId
           val activity = listener
           // Only the first booth whose tagId matches is handled, after which the method returns.
           // If no booth matches, the click does nothing.
           for (searchDay in activity.searchDays) {
               for (monthySchedule in searchDay.booths) {
                   if (monthySchedule.tagId == tagId) {
                       val days = activity.eventDays
                       // The matched search day's dayId must equal some event day's slotId,
                       // because the resulting index is used directly to read days below.
                       activity.selectedDayIndex = days.indexOfFirst { it.slotId.equals(searchDay.dayId) }
                       // Picks the first map of that day whose booths include a boothId equal to
                       // the clicked tagId.
                       activity.selectedMapIndex = days[activity.selectedDayIndex].booths.indexOfFirst { it.booths.any { it.boothId.equals(tagId)}   }
                       activity.currentQuery = tagId

                       val binding = activity.binding
                       // The subtitle joins the date range and label with " - ", and the distance
                       // text joins them with ", ".
                       binding.subtitleText.text = "${days[activity.selectedDayIndex].dateRangeText} - ${days[activity.selectedDayIndex].label}"
                       binding.distanceText.text = "${days[activity.selectedDayIndex].dateRangeText}, ${days[activity.selectedDayIndex].label}"
                       val map = days[activity.selectedDayIndex].booths[activity.selectedMapIndex]
                       // Maps with an empty label show the default map-number string instead.
                       binding.titleText.text  = if (map.label.isEmpty()) activity.getString(R.string.booth_map_default_number) else map.label!!
                       activity.loadMapUrl(map.url)
                       // The bounded image must be set before any scroll or pinch, since the
                       // layout's clamping dereferences it. The touch listener and the mapLayout
                       // forwarding send taps and gestures to the activity's touchable layout.
                       binding.touchableLayout.setImageBounds(binding.mapImage)
                       binding.touchableLayout.touchListener = activity
                       binding.mapLayout.setOnTouchListener(binding.touchableLayout)
                       activity.presenter?.mapData = map
                       // Collapsing the search action view hides the result list once a map has
                       // been chosen.
                       activity.searchItem.collapseActionView()
                       return
                   }
               }
           }
       }

    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
