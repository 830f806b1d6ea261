/*
 * Shows employers as RecyclerView rows, plus one optional progress footer row after the last
 * employer while showFooter is true. getItemCount and getItemViewType both treat position
 * employers.size as the footer, view type 1, and onCreateViewHolder and onBindViewHolder branch on
 * that type. Each employer row is filled with name, star, tags, session status lines, a
 * Glide-loaded logo or placeholder, and industry labels. Row clicks open the employer through the
 * activity, and star clicks go to EmployerClickListener with the bound position. Callers change
 * employers directly and must then call refresh or updateItem, because nothing here notifies the
 * RecyclerView by itself.
 */
package app.ellezo.employerlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.asImageUrl
import app.event.Employer
import com.bumptech.glide.Glide
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity
import java.util.Date

class EmployerListAdapter(@JvmField val activity: ElleZoEmployerListActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changes to this list are not announced to the RecyclerView, so each change must be followed
     * by refresh or updateItem.
     */
    @JvmField val employers = ArrayList<Employer>()
    /**
     * Set this and then call refresh, so that the row count and view types are read again with the
     * footer added or removed.
     */
    var showFooter = false
    var isVirtual = false
    /**
     * Returns the same list object as employers, not a copy.
     */
    val employersList: ArrayList<Employer> get() = employers

    fun updateItem(index: Int) = notifyItemChanged(index)

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int {
        // For example, 10 employers with the footer shown give 11 rows, the last one being the
        // footer.
        return if (showFooter) employers.size + 1 else employers.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 employers and the footer shown, position 10 is type 1 and positions 0 to 9 are
        // type 0.
        return if (showFooter && position == employers.size) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false) as ViewGroup
            return FooterViewHolder(itemView)
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.employer_item_layout, parent, false) as ViewGroup
        return EmployerViewHolder(view, activity)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FooterViewHolder -> return
            else -> {
                // Only view type 0 reaches here, and onCreateViewHolder builds an
                // EmployerViewHolder for it, so the cast matches what was created.
                holder as EmployerViewHolder
                val context = holder.itemView.context
                val employer = employers[position]

                // Employer name
                holder.titleView.apply {
                    text = employer.name
                    visibility = View.VISIBLE
                }

                // Favorite star icon
                holder.favoriteIcon.run {
                    if (employer.topTen) {
                        setImageResource(R.drawable.ic_star_filled)
                    } else {
                        setImageResource(R.drawable.ic_star_unfilled)
                    }
                }

                // Tags
                employer.highlights.run tagsLayout@{
                    // This is set on every bind because holders are recycled, so a visible tag
                    // from an earlier employer must be hidden.
                    if (this@tagsLayout.isEmpty()) {
                        holder.tagsView.visibility = View.GONE
                    } else {
                        holder.tagsView.apply {
                            visibility = View.VISIBLE

                            // If there are multiple tags, just label them as multiple
                            if (size > 1) {
                                text = context.getString(R.string.career_fair_employer_highlights_multiple)
                            } else {
                                // If the tag begins with a digit, e.g. 9am, show the label before it,
                                // otherwise show the tag alone
                                if (elementAt(0).toCharArray()[0].isDigit()) {
                                    // For example, the single tag "9am" shows the label, a space,
                                    // then "9am", while "Engineering" is shown alone.
                                    text = context.getString(R.string.career_fair_employer_highlights) + " " + elementAt(0)
                                } else {
                                    text = elementAt(0)
                                }
                            }
                        }
                    }
                }

                // Employer sessions with their status and date range
                employer.days.run dayLayout@{
                    if (isNotEmpty()) {
                        holder.sessionsView.apply {
                            visibility = View.VISIBLE

                            // lastDateRangeString holds the previous appended range so repeats are
                            // skipped, and isFirstDate keeps a newline from being put before the
                            // first line.
                            var lastDateRangeString = ""
                            var calculatedDaysString = ""
                            var isFirstDate = true

                            forEach { employeeDay ->
                                val status = employeeDay.startDate!!.run start@{
                                    if (after(Date())) {
                                        return@start context.getString(R.string.upcoming)
                                    }

                                    employeeDay.endDate!!.run {
                                        if (!after(Date())) {
                                            context.getString(R.string.career_fair_employer_status_completed)
                                        } else {
                                            context.getString(R.string.career_fair_employer_status_live)
                                        }
                                    }
                                }

                                // A day with the same date range as the previous one is skipped
                                if (employeeDay.formatDateRange() != lastDateRangeString) {
                                    if (!isFirstDate) {
                                        calculatedDaysString += "\n"
                                    } else {
                                        isFirstDate = false
                                    }

                                    calculatedDaysString += status + " " + employeeDay.formatDateRange()
                                    lastDateRangeString = employeeDay.formatDateRange()
                                }
                            }

                            // Each distinct range becomes one line of the form status, space,
                            // formatted range, with lines split by newline.
                            text = calculatedDaysString
                        }
                    } else {
                        holder.sessionsView.visibility = View.GONE
                    }
                }

                // Hide the placeholder and show a blank logo by default
                holder.placeholderView.visibility = View.GONE
                holder.run {
                    logoView.visibility = View.VISIBLE
                    // The pending Glide request on this recycled view is cancelled first, so a
                    // late-loading logo from the previous employer cannot land in this row.
                    Glide.with(context).clear(logoView)
                    logoView.setImageResource(android.R.color.transparent)
                }

                // Logo
                if (employer.logoUrl.isNotEmpty()) {
                    // EmployerImageListener holds this holder, and its b callback hides the logo
                    // and shows the placeholder.
                    Glide.with(context)
                            .load(employer.logoUrl.asImageUrl())
                            .listener(EmployerImageListener(holder))
                            .into(holder.logoView)
                } else {
                    // If there is no logo, show the placeholder instead
                    holder.run {
                        placeholderView.visibility = View.VISIBLE
                        logoView.visibility = View.GONE
                    }
                }

                // Denote location
                employer.industryLabels.run location@{
                    // The industry labels text is shown in the location view. When it is empty,
                    // the text is cleared and the view hidden, so a recycled row shows no stale
                    // text.
                    if (length > 0) {
                        holder.locationView.apply {
                            text =  this@location
                            visibility = View.VISIBLE
                        }
                    } else {
                        // If there are no location found skip.
                        holder.locationView.apply {
                            text = ""
                            visibility = View.GONE
                        }
                    }
                }

                // Click handling for the favorite icon
                holder.favoriteIcon
                        .setOnClickListener(EmployerClickListener(this, position))
            }
        }
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The click listener is attached once in init rather than in onBindViewHolder, so rebinding
     * never adds another listener.
     */
    inner class EmployerViewHolder(itemView: ViewGroup, private val activity: ElleZoEmployerListActivity) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val titleView: TextView = itemView.findViewById(R.id.employer_name)
        val sessionsView: TextView = itemView.findViewById(R.id.action)
        val favoriteIcon: ImageView = itemView.findViewById(R.id.visitor_status_icon)
        val logoView: ImageView = itemView.findViewById(R.id.employer_logo)
        val placeholderView: ImageView = itemView.findViewById(R.id.placeholder_logo)
        val locationView: TextView = itemView.findViewById(R.id.location)

        val tagsView: TextView = itemView.findViewById(R.id.employer_tag)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The position is read when the click happens, not captured at bind time, so it
            // follows moves. NO_POSITION happens while the item is being removed or a layout is
            // pending, and returning here keeps employers from being indexed with it.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val employer = employers[adapterPosition]
            activity.openEmployerDetail(employer)
        }
    }

}
