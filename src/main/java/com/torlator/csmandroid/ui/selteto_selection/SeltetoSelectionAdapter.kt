/*
 * Shows a flat list of section headers and location rows taken from items, where isHeader decides
 * which layout and holder each position gets. getItemViewType maps each item to view type 0 or 1,
 * and onCreateViewHolder branches on that same number. An empty title is shown as the
 * current-location string on both kinds of row. Tapping a location row sends that item's dayIndex
 * and mapIndex back to the owning activity as result extras, then closes the activity.
 */
package com.torlator.csmandroid.ui.selteto_selection

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlator.csmandroid.R

class SeltetoSelectionAdapter(val activity: SeltetoSelectionActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var items = ArrayList<SeltetoListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 1, which getItemViewType gives to non-header items, builds a location
        // row; any other value builds a header.
        if (viewType == 1) {
            val textView = LayoutInflater.from(parent.context).inflate(R.layout.item_selteto_selection, parent, false) as ViewGroup

            return LocationViewHolder(textView, activity)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selteto_section_header, parent, false) as ViewGroup
            val holder = HeaderViewHolder(view)
            // The header's lateinit fields are filled here, so they are set before
            // onBindViewHolder reads them.
            holder.titleView = view.findViewById(R.id.title)
            holder.subtitleView = view.findViewById(R.id.map_date)

            return holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val title = item.title
        if (holder is HeaderViewHolder) {
            if (title.isEmpty()) {
                // an empty title stands for the current location
                holder.titleView.text = holder.titleView.context.getString(R.string.current_location)
            } else {
                holder.titleView.text = title
            }
            // Only headers show dayLocationTitle; location rows never read it.
            holder.subtitleView.setText(item.dayLocationTitle)
        } else {
            val locationHolder = holder as LocationViewHolder
            if (title.isEmpty()) {
                // an empty title stands for the current location
                locationHolder.titleView.text = locationHolder.titleView.context.getString(R.string.current_location)
            } else {
                locationHolder.titleView.text = title
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // For example, a header at position 0 gives 0 and a location item at position 1 gives 1.
        if (item.isHeader) return 0

        return 1
    }

    class SeltetoListItem (
            val title: String,
            val dayIndex: Int,
            val dayLocationTitle: String,
            val isHeader: Boolean,
            val mapIndex: Int)

    inner class LocationViewHolder(view: ViewGroup, val listener: SeltetoSelectionActivity) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val titleView: TextView

        init {
            this.titleView = view.findViewById(R.id.selteto_selection_name)
            view.setOnClickListener(this)
        }


        override fun onClick(v: View?) {
            // During layout changes the position can be NO_POSITION, and indexing items with it
            // would fail.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val dayIndex = items[adapterPosition].dayIndex
            val mapIndex = items[adapterPosition].mapIndex

            // A new Intent replaces the activity's own intent and carries both indices back as the
            // result.
            listener.intent = Intent()
            listener.intent.putExtra("args_day_index", dayIndex)
            listener.intent.putExtra("args_map_index", mapIndex)
            listener.setResult(Activity.RESULT_OK, listener.intent)
            listener.finish()
            // The transition is set right after finish so that it applies to the closing
            // animation.
            listener.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_zoom_out)
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var titleView: TextView
        lateinit var subtitleView: TextView
    }
}
