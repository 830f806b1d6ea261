/*
 * Displays an event's chats in a RecyclerView as two stacked sections: the rows of `priorityChats`
 * come first, then the rows of `otherChats`, with a header TextView inside a row marking where
 * each section starts. `VirtualFairChatsFragment` refills both lists and `totalCount`, then calls
 * `notifyDataSetChanged`. Each bind first resets the header, buttons and state text, because row
 * holders are recycled. It then fills the row according to `chatStatus` and loads the company logo
 * with Glide. `ThumbnailListener` switches the row to the placeholder image when that load fails.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUtils
import app.click.DispatchingClickListener
import app.click2.NavClickListener
import app.documents.conversion.ViewClickHandler
import app.employer.ui.EventClickListener
import app.event.Employer
import app.eventdetail.handlers.ClickAction
import app.image.ImageLoadListener
import app.json.DateUtils
import app.ui.actions2.ClickRouter
import compat.ColorCompat
import com.bumptech.glide.Glide
import com.torlator.csmandroid.R

class ChatListAdapter(fragment: VirtualFairChatsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val fragment = fragment
    /**
     * Both lists accept null elements, but `onBindViewHolder` force-unwraps the element, so a null
     * entry throws when its row is bound.
     */
    val priorityChats = ArrayList<Employer?>()
    val otherChats = ArrayList<Employer?>()
    /**
     * Used only as the denominator of the priority header. For example, 2 priority chats with
     * `totalCount` 5 give "(2/5)" after the label.
     */
    var totalCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // `attachToRoot` is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.row_chat, parent, false) as ViewGroup
        return ChatViewHolder(view, fragment)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val holder = h as ChatViewHolder
        // Maps the combined position onto the two lists. With 3 priority and 4 other chats,
        // position 4 fails `4+1 > 3`, so it goes to `otherChats[4-3]`, which is `otherChats[1]`.
        val company = (if (position + 1 > priorityChats.size) otherChats.get(position - priorityChats.size) else priorityChats.get(position))!!
        val status = company.chatStatus
        // The row click listener is replaced on every bind, so a recycled holder never keeps the
        // previous chat's listener.
        val listener = DispatchingClickListener(11, this, company)
        holder.itemView.setOnClickListener(listener)

        // Show/hide section header
        holder.headerView.visibility = View.GONE
        // If `priorityChats` is empty, this test fails, and the next test matches at position 0
        // instead, so the first row gets the "concluded" header.
        if (position == 0 && !priorityChats.isEmpty()) {
            holder.headerView.visibility = View.VISIBLE
            holder.headerView.text = (holder.headerView.context.getString(R.string.label_virtual_chat_select) + " (" + priorityChats.size + "/" + totalCount + ")")
        }
        // This position is the first row taken from `otherChats`.
        if (position == priorityChats.size) {
            holder.headerView.visibility = View.VISIBLE
            holder.headerView.text = ("concluded")
        }
        // All three buttons and the state view go back to hidden, gray and empty. Each status
        // branch below turns on only what it needs, so a recycled row cannot show another chat's
        // button.
        holder.detailsButton.visibility = View.GONE
        holder.infoButton.visibility = View.GONE
        holder.actionButton.visibility = View.GONE
        run {
            val v = holder.stateView
            val context = v.context
            var color = R.color.torlator_text_secondary
            v.setTextColor(ColorCompat.getColor(context, color))
            v.text = ("")
        }
        // Set state text and color per chat status
        var showDetails = (status == "abandoned" || status == "waiting")
        // `showDetails` stays true only for "waiting" and "abandoned". Any status not listed here
        // keeps the reset gray, empty state and no button.
        when (status) {
            "acknowledged" -> {
                holder.statusView.text = (company.repName)
                var v = holder.stateView
                var color = R.color.torlator_blue
                v.setTextColor(ColorCompat.getColor(v.context, color))
                v.text = (v.context.getString(R.string.label_virtual_chat_request))
                val button = holder.actionButton
                button.visibility = View.VISIBLE
                button.setOnClickListener(ClickAction(5, this, company))
                showDetails = false
            }
            "concluded" -> {
                holder.statusView.text = (company.repName)
                // This branch and "missed" do not set a text color, so they keep the secondary
                // color applied by the reset.
                var v = holder.stateView

                var endTime = company.chatEndTime
                if(endTime == null) {
                    v.text = (v.context.getString(R.string.label_virtual_chat_concluded))
                } else {
                    // The `replace` calls turn lowercase "am"/"pm" from the formatter into
                    // "AM"/"PM".
                    var dateTimeText: String = v.context.getString(R.string.label_virtual_chat_concluded) + ": " + DateUtils.formatWithPattern(endTime, "MMM d, yyyy hh:mm a").replace("am", "AM").replace("pm", "PM")
                    v.text = dateTimeText
                }
                val button = holder.detailsButton
                button.visibility = View.VISIBLE
                button.setOnClickListener(EventClickListener(5, this, company))
                showDetails = false
            }
            "missed" -> {
                holder.statusView.text = (company.repName)
                var v = holder.stateView

                var endTime = company.chatEndTime
                // Without an end time this uses `label_chat_missed`; with one it uses
                // `label_virtual_chat_missed` followed by the formatted time.
                if(endTime == null) {
                    v.text = (v.context.getString(R.string.label_chat_missed))
                } else {
                    var dateTimeText: String = v.context.getString(R.string.label_virtual_chat_missed) + ": " + DateUtils.formatWithPattern(endTime, "MMM d, yyyy hh:mm a").replace("am", "AM").replace("pm", "PM")
                    v.text = dateTimeText
                }
                val button = holder.detailsButton
                button.visibility = View.VISIBLE
                button.setOnClickListener(ViewClickHandler(5, this, company))
                showDetails = false
            }
            "selected" -> {
                holder.statusView.text = (company.repName)
                var v = holder.stateView
                var color = R.color.torlator_green
                v.setTextColor(ColorCompat.getColor(v.context, color))
                v.text = (v.context.getString(R.string.label_virtual_fair_chat_start))
                val button = holder.actionButton
                button.visibility = View.VISIBLE
                button.setOnClickListener(ClickRouter(2, this, company))
                showDetails = false
            }
        }

        // Waiting and abandoned rows show representative availability instead of the rep name.
        // They also show the wait time and the info button.
        if (showDetails) {
            // A count of 0 shows the queue-full label and 1 the single-representative label. Any
            // other count is passed into the quantity string as its format argument.
            when(company.availableRepsCount?.toInt()) {
                0 -> holder.statusView.text = (holder.statusView.context.getString(R.string.label_company_queue_full))
                1 -> holder.statusView.text = (holder.statusView.context.getString(R.string.label_chat_1_representative))
                else -> {
                    holder.statusView.text = (String.format(holder.statusView.context.getString(R.string.label_chat_representative_quantity, company.availableRepsCount!!.toInt())))
                }
            }
            // Colors the wait text red at 0 and dark green when positive. A negative count keeps
            // the gray from the reset.
            when (company.availableRepsCount!!.toInt()) {
                0 -> {
                    var v = holder.stateView
                    var color = R.color.torlator_red
                    v.setTextColor(ColorCompat.getColor(v.context, color))
                }
                else -> if (company.availableRepsCount!!.toInt() > 0) {
                    var v = holder.stateView
                    var color = R.color.torlator_green_dark
                    v.setTextColor(ColorCompat.getColor(v.context, color))
                }
            }
            // Replaces the empty text left by the reset with the company's wait-time text.
            holder.stateView.text = (company.getWaitTimeText(holder.stateView.context))
            var v = holder.infoButton
            v.visibility = View.VISIBLE
            v.setOnClickListener(NavClickListener(7, this, company))
        }

        // Set Company
        holder.companyNameView.text = (company.name)
        holder.placeholderView.visibility = (View.GONE)
        holder.logoView.visibility = (View.VISIBLE)
        // Clearing Glide's request on this view first stops an earlier chat's logo from arriving
        // late in a recycled row.
        Glide.with(holder.itemView.context).clear(holder.logoView)
        holder.logoView.setImageResource(android.R.color.transparent)
        // An empty URL skips Glide entirely and shows the placeholder instead of the logo.
        if (company.logoUrl.length > 0) {
            Glide.with(holder.itemView.context)
                .load(ImageUtils.buildImageRequest(company.logoUrl!!))
                .listener(ThumbnailListener(holder))
                .into(holder.logoView)
        } else {
            holder.placeholderView.visibility = View.VISIBLE
            holder.logoView.visibility = View.GONE
        }
    }

    /**
     * The combined size; positions at or above `priorityChats.size` belong to `otherChats`.
     */
    override fun getItemCount(): Int {
        return priorityChats.size + otherChats.size
    }

    /**
     * A single row type is used; section headers are toggled inside each row, not added as
     * separate items.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }


    // Glide listener that shows the placeholder when the logo fails to load
    class ThumbnailListener(holder: ChatViewHolder?) : ImageLoadListener<Drawable> {
        /**
         * The holder is fixed when the listener is built, and a null holder throws at
         * construction.
         */
        private val viewHolder: ChatViewHolder

        init {
            this.viewHolder = holder!!
        }

        override fun onResourceReady(resource: Drawable) {
            // Nothing to do; Glide puts the image into the view itself
        }

        /**
         * Produces the same visible state as the empty-URL path in `onBindViewHolder`: logo
         * hidden, placeholder shown.
         */
        override fun onLoadFailed(): Boolean {
            viewHolder.logoView.visibility = View.GONE
            viewHolder.placeholderView.visibility = View.VISIBLE
            return false
        }
    }

    /**
     * Looks up the row's views once, so binding never searches the layout. Note the naming:
     * `infoButton` is `R.id.details_button`, while `detailsButton` is `R.id.show_details_button`.
     */
    inner class ChatViewHolder(parent: ViewGroup, listener: VirtualFairChatsFragment) : RecyclerView.ViewHolder(
        parent
    ) {
        val headerView: TextView = itemView.findViewById(R.id.header) as TextView
        val placeholderView: ImageView = itemView.findViewById(R.id.company_logo_placeholder) as ImageView
        val logoView: ImageView =  itemView.findViewById(R.id.company_logo) as ImageView
        val companyNameView: TextView = itemView.findViewById(R.id.company_name) as TextView
        val statusView: TextView = itemView.findViewById(R.id.status)
        val stateView: TextView = itemView.findViewById(R.id.state)
        val infoButton: ImageView =  itemView.findViewById(R.id.details_button) as ImageView
        val actionButton: ImageView = itemView.findViewById(R.id.action_button) as ImageView
        val detailsButton: ImageView = itemView.findViewById(R.id.show_details_button) as ImageView
    }
}
