/*
 * Shows a list of events, one row each, with name, role, title, an optional badge and location,
 * and a favorite mark kept in shared preferences. onCreateViewHolder inflates a row and caches its
 * views in an ItemViewHolder, and onBindViewHolder fills them from items. The favorite flag is
 * read under a key made of query followed by the event id. Tapping the title of a non-favorite row
 * stores the flag, updates the row at once and asks for a rebind, which then takes the favorite
 * branch.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import app.event.EventList
import prefs.PreferenceStore
import com.torlator.csmandroid.R

class ItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<EventList.Event>()
    /**
     * Prefix of every favorite key, so the same event can be a favorite under one query and not
     * under another; assigning it does not rebind rows by itself.
     */
    var query = ""

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ItemViewHolder
        val context = holder.itemView.context
        val prefs = PreferenceStore.getPrefs(context, "com.torlator.csmandroid")
        val item = items[position]
        // The name reads "Last, First", or only the last name when the first name is empty.
        if (item.firstName.isEmpty())
            vh.nameView.text = item.lastName
        else vh.nameView.text = "${item.lastName}, ${item.firstName}"
        vh.roleView.text = "${holder.itemView.context.getString(R.string.eventRole)} ${item.role}"
        vh.titleView.text = item.title
        if (item.hasBadge) {
            vh.badgeView.visibility = View.VISIBLE
            vh.badgeView.text = holder.itemView.context.getString(R.string.eventNew)
        } else vh.badgeView.visibility = View.GONE
        if (item.extra.isEmpty()) vh.extraView.visibility = View.GONE
        else {
            vh.extraView.visibility = View.VISIBLE
            vh.extraView.text =
                "${holder.itemView.context.getString(R.string.eventLocation)} ${item.extra}"
        }

        // The key is a plain concatenation, e.g. query "abc" and id "7" give "abc7"; a missing key
        // counts as not a favorite.
        val isFavorites = prefs.getBoolean("${query}${item.id}", false)
        val unfav = vh.unfavoriteIcon
        val fav = vh.favoriteIcon
        if (isFavorites) {
            // A favorite row has no title click action, so this adapter only ever sets the flag to
            // true and never clears it.
            vh.titleView.setOnClickListener(null)
            fav.visibility = View.VISIBLE
            unfav.visibility = View.GONE
            vh.titleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
        } else {
            fav.visibility = View.GONE
            unfav.visibility = View.VISIBLE
            vh.titleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorTextBlack
                )
            )
            // The listener captures this row's item and position; the view changes below show the
            // new state right away, and notifyItemChanged then rebinds the row through the
            // favorite branch, which removes this listener.
            vh.titleView.setOnClickListener {
                prefs.edit { putBoolean("${query}${item.id}", true) }
                fav.visibility = View.VISIBLE
                unfav.visibility = View.GONE
                vh.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
                notifyItemChanged(position, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val iv = LayoutInflater.from(parent.context).inflate(R.layout.item, parent, false) as ViewGroup
        // Views are looked up once per created holder, so binding does no findViewById calls.
        val vh = ItemViewHolder(iv)
        vh.favoriteIcon = iv.findViewById(R.id.eventFavorite)
        vh.unfavoriteIcon = iv.findViewById(R.id.eventNotFavorite)
        vh.nameView = iv.findViewById(R.id.eventApplicant)
        vh.roleView = iv.findViewById(R.id.eventRole)
        vh.titleView = iv.findViewById(R.id.eventTitle)
        vh.extraView = iv.findViewById(R.id.eventLocation)
        vh.badgeView = iv.findViewById(R.id.eventBadge)
        return vh
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These lateinit fields are set right after construction in onCreateViewHolder; reading
         * one before that throws.
         */
        lateinit var favoriteIcon: ImageView
        lateinit var unfavoriteIcon: ImageView

        lateinit var nameView: TextView
        lateinit var roleView: TextView
        lateinit var titleView: TextView
        lateinit var extraView: TextView
        lateinit var badgeView: TextView
    }
}
