/*
 * Fills RecyclerView rows for a list of Employer entries, each showing the employer's name, logo,
 * labels, rep counts, chat status and an action icon. The icon's image and click handler come from
 * the employer's chatStatus and rep counts, together with the loading, paused and currentChat
 * state of the presenter held in detail. submitList replaces the items and decides whether a
 * loading footer follows them. getItemCount and getItemViewType both read showFooter, so the
 * footer is always the row at index items.size. onCreateViewHolder looks up each holder's views
 * once, and onBindViewHolder sets them again on each bind because holders are reused.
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
import app.ellezo.ui.ClickHandler
import app.ellezo.ui.ClickHandler2
import app.event.Employer
import app.eventdetail.handlers.ClickAction
import app.jobs.list.ClickListener
import app.ellezo.employerlist.ActionClickListener
import app.ui.actions.ClickActionListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter
import java.util.Date
import com.torlator.csmandroid.R

class QueueAdapter(@JvmField val listener: VirtualFairListFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True when a loading footer row follows the items; set by submitList and read by getItemCount
     * and getItemViewType.
     */
    var showFooter = false
    /**
     * Presenter state read while binding; while it is null, every item row takes the
     * chat-prevented layout.
     */
    var detail: VirtualFairDetailPresenter? = null
    /**
     * submitList clears and refills this same list instance instead of replacing it.
     */
    val items = arrayListOf<Employer>()
    private val TYPE_ITEM = 0
    private val TYPE_LOADING = 1

    /**
     * These views are assigned in onCreateViewHolder right after construction; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    inner class ItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        lateinit var actionIcon: ImageView
        lateinit var titleView: TextView
        lateinit var subtitleView: TextView
        lateinit var countText: TextView
        lateinit var statusText: TextView
        lateinit var avatarImage: ImageView
        lateinit var fallbackIcon: ImageView
        lateinit var badgeIcon: ImageView
    }

    inner class LoadingHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * Swaps the avatar for the fallback icon when Glide cannot load the logo; returning false lets
     * Glide carry on with its normal failure handling on the target.
     */
    class ImageLoadListener(val holder: ItemHolder) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            holder.avatarImage.visibility = View.GONE
            holder.fallbackIcon.visibility = View.VISIBLE
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHolder -> {
                val item = items.get(position)
                val context = holder.itemView.context
                // The row click passes 0, and the selected-chat icon click further down passes 1
                // to the same listener class.
                holder.itemView.setOnClickListener(RegistrationClickListener(this, item, 0))
                holder.titleView.text = item.name
                holder.titleView.visibility = View.VISIBLE
                holder.fallbackIcon.visibility = View.GONE
                holder.avatarImage.visibility = View.VISIBLE
                // Cancelling the earlier request and blanking the image keeps a reused row from
                // showing the previous employer's logo.
                Glide.with(holder.itemView.context).clear(holder.avatarImage)
                holder.avatarImage.setImageResource(android.R.color.transparent)
                if (item.topTen) {
                    holder.badgeIcon.visibility = View.VISIBLE
                } else {
                    holder.badgeIcon.visibility = View.GONE
                }
                if (item.logoUrl.isNotEmpty()) {
                    Glide.with(holder.itemView.context)
                        .load(ImageUtils.getUrl(item.logoUrl))
                        .listener(ImageLoadListener(holder))
                        .into(holder.avatarImage)
                } else {
                    holder.fallbackIcon.visibility = View.VISIBLE
                    holder.avatarImage.visibility = View.GONE
                }
                if (item.industryLabels.isNotEmpty()) {
                    holder.subtitleView.text = item.industryLabels
                    holder.subtitleView.visibility = View.VISIBLE
                } else {
                    // The text is cleared as well as hidden, so a reused row does not keep another
                    // employer's labels.
                    holder.subtitleView.text = ""
                    holder.subtitleView.visibility = View.GONE
                }

                // setup action items
                holder.actionIcon.visibility = View.VISIBLE
                val details = detail
                // While the presenter is loading, this block is skipped and the row goes to the
                // chat-status layout below.
                if (details == null || !details!!.loading) {
                    // chat is prevented unless the current chat has pending requests and ended less than six hours ago
                    if ((details?.currentChat == null) || (Date().after(Date(details?.currentChat!!.virtualEnd!!.time + 21600000))) || (details?.currentChat?.pendingChatRequests == 0)) {
                        holder.actionIcon.visibility = View.VISIBLE
                        holder.actionIcon.setImageResource(R.drawable.chat_prevent)
                        holder.actionIcon.setOnClickListener(ClickHandler(context, 13))
                        holder.statusText.visibility = View.GONE
                        holder.countText.visibility = View.VISIBLE
                        // The count is hidden when both counts are 0. While paused, repsCount is
                        // preferred and availableRepsCount is the fallback; otherwise only
                        // repsCount is used. With repsCount 0 and availableRepsCount 3, paused
                        // shows 3 registered reps and unpaused shows the already-registered text
                        // with 0.
                        if (item.repsCount == 0 && item.availableRepsCount == 0) {
                            holder.countText.visibility = View.GONE
                        } else if ((details != null && details!!.paused)) {
                            // Either count being 1 picks the single-rep text even if the other is
                            // larger, such as repsCount 4 with availableRepsCount 1.
                            if (item.repsCount == 1 || item.availableRepsCount == 1) {
                                holder.countText.text = context.getString(R.string.text_only_1_rep)
                            } else if (item.repsCount != 0) {
                                val msg = context.getString(R.string.text_registered_reps, item.repsCount)
                                // getString has already put the count in; format with no arguments
                                // returns the text unchanged unless it still holds % sequences.
                                val str = String.format(msg)
                                holder.countText.text = str
                            } else {
                                val msg = context.getString(R.string.text_registered_reps, item.availableRepsCount)
                                val str = String.format(msg)
                                holder.countText.text = str
                            }
                        } else if (item.repsCount == 1) {
                            holder.countText.text = context.getString(R.string.text_already_registered_one_rep)
                        } else {
                            val msg = context.getString(R.string.text_already_registered_reps, item.repsCount)
                            val str = String.format(msg)
                            holder.countText.text = str
                        }
                        // Returning here leaves statusText hidden and skips the chat-status setup,
                        // so the prevent icon and its handler stay.
                        return
                    }
                }
                // Reached when the presenter is loading, or when now is not past virtualEnd plus
                // six hours and pendingChatRequests is non-zero.
                holder.countText.visibility = View.VISIBLE
                holder.statusText.visibility = View.VISIBLE
                // With no reps available, abandoned chats keep a clickable icon and every other
                // status gets the prevent icon; both show the busy texts.
                if (item.availableRepsCount == 0) {
                    if (item.chatStatus == "abandoned") {
                        holder.actionIcon.setImageResource(R.drawable.comment_abandoned)
                        holder.actionIcon.setOnClickListener(ClickHandler2(item, context, this, 2))
                    } else {
                        holder.actionIcon.setImageResource(R.drawable.chat_prevent)
                        holder.actionIcon.setOnClickListener(ClickActionListener(context, 5))
                    }
                    holder.countText.text = context.getString(R.string.text_all_reps_busy)
                    holder.countText.visibility = View.VISIBLE
                    holder.statusText.visibility = View.VISIBLE
                    holder.statusText.text = context.getString(R.string.text_reps_busy)
                } else {
                    if (item.availableRepsCount == 1) {
                        holder.countText.text = context.getString(R.string.text_available_one_rep)
                    } else {
                        val msg = context.getString(R.string.text_available_reps, item.availableRepsCount)
                        val str = String.format(msg)
                        holder.countText.text = str
                    }
                    // With reps available, the icon follows chatStatus; the loading test only
                    // applies to statuses not matched before it.
                    if (item.chatStatus == "waiting") {
                        holder.actionIcon.setImageResource(R.drawable.comment_abandoned)
                        holder.actionIcon.setOnClickListener(ClickListener(item, context, this, 1))
                    } else if (item.chatStatus == "selected" || item.chatStatus == "acknowledged") {
                        // No click handler is set for these two statuses here; the block below
                        // attaches it.
                        holder.actionIcon.setImageResource(R.drawable.comment)
                    } else if (details != null && details!!.loading) {
                        holder.actionIcon.setImageResource(R.drawable.hyperlink)
                        holder.actionIcon.setOnClickListener(ClickAction(6, this, item))
                    } else {
                        holder.actionIcon.setImageResource(R.drawable.chat_prevent)
                        holder.actionIcon.setOnClickListener(ActionClickListener(context, 10))
                    }
                }

                // setup chat actions...
                if (item.chatStatus == "selected") {
                    // For selected and acknowledged, the listener set in this block replaces
                    // whatever the branches above attached, even when no reps are available.
                    holder.statusText.setTextColor(context.resources.getColor(R.color.colorPrimary))
                    holder.statusText.setText(context.getString(R.string.text_selected_for_chat))
                    holder.actionIcon.setOnClickListener(RegistrationClickListener(this, item, 1))
                } else if (item.chatStatus == "acknowledged") {
                    holder.statusText.setTextColor(context.resources.getColor(R.color.colorGreen))
                    holder.statusText.setText(context.getString(R.string.header_chat_in_progress))
                    // Fully qualified because a different ClickHandler, from app.ellezo.ui, is
                    // imported.
                    holder.actionIcon.setOnClickListener(app.listeners.ClickHandler(2, this, item))
                } else {
                    // setup wait time info for waiting chats
                    if (item.chatStatus == "waiting") {
                        holder.statusText.setTextColor(context.resources.getColor(R.color.greenish))
                    } else {
                        holder.statusText.setTextColor(context.resources.getColor(R.color.gray_dark))
                    }
                    // With reps available, the status starts empty; with none, the busy text set
                    // above stays.
                    if (item.availableRepsCount != 0) {
                        holder.statusText.text = ""
                    }
                    // The wait time is shown only when both bounds are non-blank and reps are
                    // available; a min of "5" with a blank max leaves the status empty.
                    if (item.minWaitTime != null && !item.minWaitTime!!.isBlank()) {
                        if (item.maxWaitTime != null && !item.maxWaitTime!!.isBlank()) {
                            if (item.availableRepsCount != 0) {
                                holder.statusText.text = item.getWaitTimeText(holder.statusText.context)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * TYPE_LOADING inflates the footer; every other type gets an item row, whose views are looked
     * up only here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LOADING) {
            return LoadingHolder(LayoutInflater.from(parent.context).inflate(R.layout.loading_view, parent, false) as ViewGroup)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_checkin, parent, false) as ViewGroup
            val holder = ItemHolder(v)
            holder.titleView = v.findViewById(R.id.txtTitle)
            holder.actionIcon = v.findViewById(R.id.msgIcon)
            holder.avatarImage = v.findViewById(R.id.imgAvatar)
            holder.fallbackIcon = v.findViewById(R.id.imgAvatarFallback)
            holder.subtitleView = v.findViewById(R.id.txtSubtitle)
            holder.countText = v.findViewById(R.id.countText)
            holder.statusText = v.findViewById(R.id.statusText)
            holder.badgeIcon = v.findViewById(R.id.topTenBadge)
            return holder
        }
    }

    /**
     * The footer adds one row after the items, so 8 items with the footer give 9.
     */
    override fun getItemCount(): Int {
        return if (showFooter) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (showFooter) {
            // check if we should add a loading footer view
            if (position == items.size) {
                return TYPE_LOADING
            }
        }
        return TYPE_ITEM
    }

    fun submitList(data: ArrayList<Employer>?, max: Int) {
        items.clear()
        showFooter = false
        if (data != null) {
            items.addAll(data)
            // The footer is shown when fewer rows than max arrived, for example 8 items with max
            // 10; 10 of 10, or a null list, shows none.
            if (data.size < max) {
                showFooter = true
            }
        }
        notifyDataSetChanged()
    }

    /** Takes the swiped row out of the list. */
    fun submitRemoval(position: Int) {
        // position must be an index into items, 0 to size − 1, so the footer row cannot be removed
        // this way; notifyItemRemoved animates only that row out.
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
