/*
 * Turns a list of notification items into RecyclerView rows, adding one hidden trailing row when
 * hasMore is true. onCreateViewHolder inflates the row layout, stores its child views in the
 * holder and saves the parent's context in mContext. onBindViewHolder then fills the title,
 * description, date, image or icon and background from the item at that position, and attaches a
 * click listener carrying this adapter and the item. Callers fill items and set hasMore, then call
 * notifyChanged to redraw every row.
 */
package app.notification.list

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUtils
import app.click.DispatchingClickListener
import app.notification.NotificationItem
import com.bumptech.glide.Glide
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.WebviewActivity
import com.torlator.csmandroid.ui.notification_list.NotificationActivity

class NotificationAdapter(internal val activity: NotificationActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<NotificationItem>()
    lateinit var mContext: Context  // assign in onCreateViewHolder()
    var hasMore = false

    inner class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var iconView: ImageView
        lateinit var avatarView: ImageView
        lateinit var titleView: TextView
        lateinit var descriptionView: TextView
        lateinit var dateView: TextView
        lateinit var rowView: LinearLayout
    }

    fun notifyChanged() {
        notifyDataSetChanged()
    }

    /**
     * Reads the lateinit mContext, so calling this before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    fun openUrl(url: String?) {
        val intent = Intent(mContext, WebviewActivity::class.java)
        intent.putExtra("arg_init_url", url)
        mContext.startActivity(intent)
    }

    override fun getItemCount(): Int {
        // With hasMore set, 5 items give 6 positions, and position 5 is bound as the invisible
        // placeholder row.
        return if (hasMore) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row has the same view type, so onCreateViewHolder ignores viewType and
        // onBindViewHolder can cast every holder to NotificationViewHolder.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as NotificationViewHolder
        // Only the extra position added by getItemCount reaches here; INVISIBLE keeps the row's
        // space on screen, and nothing else is bound for it.
        if (position >= items.size) {
            itemHolder.itemView.visibility = View.INVISIBLE
            return
        }
        // Holders are recycled, so one that last showed the placeholder must be made visible again
        // here.
        itemHolder.itemView.visibility = View.VISIBLE
        val item = items[position]

        itemHolder.titleView.text = item.subject

        // Description.
        if (item.description.isNotEmpty()) {
            itemHolder.descriptionView.text = item.description
            itemHolder.descriptionView.visibility = View.VISIBLE
        } else {
            itemHolder.descriptionView.visibility = View.GONE
        }

        // Date.
        itemHolder.dateView.text = "${item.date} ${mContext.getString(R.string.ago)}"

        // Images.
        val avatarVisible = item.avatarUrl.trim().length > 0
        // avatarUrl wins over imageUrl, and a URL made only of whitespace counts as absent; either
        // URL loads into avatarView while iconView is hidden.
        if (avatarVisible) {
            itemHolder.avatarView.visibility = View.VISIBLE
            itemHolder.iconView.visibility = View.GONE


            Glide.with(itemHolder.itemView.context)
                .load(ImageUtils.buildImageRequest(item.avatarUrl))
                .into(itemHolder.avatarView)
        } else {
            val imageVisible = item.imageUrl.trim().length > 0
            if (imageVisible) {
                itemHolder.avatarView.visibility = View.VISIBLE
                itemHolder.iconView.visibility = View.GONE

                Glide.with(itemHolder.itemView.context)
                    .load(ImageUtils.buildImageRequest(item.imageUrl))
                    .into(itemHolder.avatarView)
            } else {
                // With neither URL, the icon is first picked from type and then overridden by
                // category; for example type "event" with category "jobs" ends up showing the
                // assignment icon.
                itemHolder.avatarView.visibility = View.GONE
                itemHolder.iconView.visibility = View.VISIBLE

                if (item.type == "event")
                    itemHolder.iconView.setImageResource(R.drawable.ic_event_black_18dp)
                else if (item.type == "description")
                    itemHolder.iconView.setImageResource(R.drawable.ic_description_black_18dp)
                else if (item.type == "work")
                    itemHolder.iconView.setImageResource(R.drawable.ic_email_black_18dp)
                else
                    itemHolder.iconView.setImageResource(R.drawable.ic_notifications_black_18dp)
                if (item.category == "jobs")
                    itemHolder.iconView.setImageResource(R.drawable.ic_assignment_black_18dp)
                if (item.category == "counseling")
                    itemHolder.iconView.setImageResource(R.drawable.ic_people_black_18dp)
            }
        }

        // Status - read/unread.
        if (item.isRead)
            // Both branches set a background, so a recycled row never keeps the read state of its
            // previous item.
            itemHolder.rowView.setBackgroundResource(R.color.content_item_bg)
        else
            itemHolder.rowView.setBackgroundResource(R.color.content_item_bg3)

        // A new listener is set on each bind so a recycled row is not left with the previous
        // item's listener.
        itemHolder.rowView.setOnClickListener(DispatchingClickListener(9, this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Runs for every holder created, so mContext always holds the context of the latest
        // parent.
        mContext = parent.context
        val v = LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false) as ViewGroup

        val holder = NotificationViewHolder(v)
        holder.iconView = v.findViewById(R.id.notification_icon)
        holder.avatarView = v.findViewById(R.id.notification_avatar)
        holder.titleView = v.findViewById(R.id.notification_title)
        holder.descriptionView = v.findViewById(R.id.notification_description)
        holder.dateView = v.findViewById(R.id.notification_date)
        holder.rowView = v.findViewById(R.id.notification_row)
        return holder
    }
}
