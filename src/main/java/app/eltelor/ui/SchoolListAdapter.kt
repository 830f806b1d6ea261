/*
 * Feeds a RecyclerView with one row per School in items and, when items is non-empty, one trailing
 * row whose click calls onSchoolSelected(null). Clicking a school row passes that row's School
 * instead. The view type from getItemViewType decides which layout onCreateViewHolder inflates and
 * whether onBindViewHolder fills the row. Binding sets the name, an initial letter, a rounded logo
 * loaded with Glide and a formatted distance. The logo request's listener may also make the
 * presenter reload schools and store the time in preferences.
 */
package app.eltelor.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUtils
import com.bumptech.glide.Glide
import com.torlator.csmandroid.ui.school_select.ElteLorActivity
import m1.f_2
import com.bumptech.glide.request.RequestOptions
import schools.School
import app.image.RoundedCornersTransform
import app.common.ViewInflater
import java.util.Locale
import java.util.Date
import kotlin.math.floor
import prefs.PreferenceStore

class SchoolListAdapter(
    context: ElteLorActivity,
    val activity: ElteLorActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Positions 0 to size-1 index into this list, and position size is the trailing row.
     */
    var items: ArrayList<School> = ArrayList()
    /**
     * Converts 4 dp to pixels, rounded to the nearest whole pixel: a density of 3 gives 12.5,
     * which becomes 12.
     */
    val cornerTransform = RoundedCornersTransform(context, (4 * context.resources.displayMetrics.density + 0.5f).toInt())

    inner class SchoolViewHolder(
        view: ViewGroup,
        val activity: ElteLorActivity?,
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val titleView: TextView = view.findViewById(2131297878)
        val subtitleView: TextView = view.findViewById(2131297877)
        val distanceView: TextView = view.findViewById(2131297865)
        val logoView: ImageView = view.findViewById(2131296960)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The position is NO_POSITION while the row is detached or its update is pending, and
            // indexing items with it would throw.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            this.activity?.let {
                it.onSchoolSelected(items[bindingAdapterPosition])
            }
        }
    }

    inner class OtherSchoolHolder(
        view: ViewGroup,
        val listener: ElteLorActivity,
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {
        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            listener.onSchoolSelected(null)
        }
    }

    /**
     * Three schools give four rows, and an empty list shows nothing, not even the trailing row.
     */
    override fun getItemCount() = if (items.size == 0) 0 else items.size + 1

    /**
     * Only the last row gets type 1, so a list of three schools marks position 3 as type 1.
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listener = activity
        return if (viewType == 0) {
            val view = ViewInflater.inflate(parent, 2131493012, parent, false, "null cannot be cast to non-null type android.view.ViewGroup") as ViewGroup
            SchoolViewHolder(view, listener)
        } else {
            val view = ViewInflater.inflate(parent, 2131493013, parent, false, "null cannot be cast to non-null type android.view.ViewGroup") as ViewGroup
            OtherSchoolHolder(view, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == 1) {
            return
        }

        // This cast holds because onCreateViewHolder builds a SchoolViewHolder for every type 0
        // row.
        val viewHolder = holder as SchoolViewHolder
        val school = items[position]

        viewHolder.titleView.text = school.name
        viewHolder.subtitleView.visibility = View.VISIBLE
        // Needs a non-empty name, because substring(0, 1) throws on an empty string.
        viewHolder.subtitleView.text = school.name.substring(0, 1).uppercase(Locale.ROOT)

        // Cancels any load still pending for a recycled view, so the previous school's logo cannot
        // appear in this row.
        Glide.with(holder.itemView.context).clear(viewHolder.logoView)
        viewHolder.logoView.setImageResource(android.R.color.transparent)

        // Rows with an empty logoUrl or "{}" get no load and keep the initial letter.
        if (school.logoUrl.isNotEmpty() && school.logoUrl != "{}") {
            Glide.with(holder.itemView.context)
                .load(ImageUtils.buildImageRequest(school.logoUrl))
                .listener(object : f_2<Drawable?> {
                    // Reloads the school list when the last load is at least a week old
                    override fun b(): Boolean {
                        val prefStore = PreferenceStore.getInstance(activity, "com.torlator.csmandroid")
                        // A missing key defaults to now, so the first check sees zero elapsed time
                        // and does not reload.
                        val lastRunDate = Date(prefStore.getLong("last_load_school_list", Date().time))

                        // 604800000 ms is 7 × 24 × 3600 × 1000, which is seven days.
                        if (Date().time - lastRunDate.time >= 604800000L) {
                            activity.presenter?.loadSchools(true)
                            val editor = PreferenceStore.getInstance(activity, "com.torlator.csmandroid").preferences.edit()
                            editor.putString("last_load_school_list", PreferenceStore.encode(Date().time.toString()))
                            editor.commit()
                        }
                        return false
                    }

                    override fun a(resource: Drawable?) {
                        // Hides the initial-letter subtitle that was made visible above.
                        viewHolder.subtitleView.visibility = View.GONE
                    }
                })
                .apply(RequestOptions().transform(cornerTransform))
                .into(viewHolder.logoView);
        }

        // Float.MAX_VALUE marks a school with no distance to show. INVISIBLE keeps the row's
        // layout space.
        if(school.distance == Float.MAX_VALUE) {
            viewHolder.distanceView.visibility = View.INVISIBLE
        } else {
            viewHolder.distanceView.visibility = View.VISIBLE

            // A distance of 2345 gives floor(23.45) / 10 = "2.3k ", and 456.78 gives floor(4567.8)
            // / 10 = "456.7 ".
            var distance = when {
                school.distance >= 1000 -> {
                    (floor(school.distance / 100f) / 10.0f).toString() + "k "
                }
                else -> {
                    (floor(school.distance * 10f) / 10.0f).toString() + " "
                }
            }
            // The suffix adds another space, so the text reads "2.3k  " followed by the resource
            // string.
            distance += " " + viewHolder.distanceView.context.getString(2131886778)
            viewHolder.distanceView.text = distance
        }
    }
}
