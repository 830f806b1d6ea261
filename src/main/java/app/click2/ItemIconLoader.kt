/*
 * Reacts to a change in a job's favorite flag by loading matching icon drawables into a bound full
 * row. It reads the flag's current value when called, not the change itself. Turning favorite off
 * reloads both the toggle and action icons. Turning it on loads the watched drawable and changes
 * the action icon only while the job is not marked not interested.
 */
package app.click2

import android.app.Activity
import app.jobs2.Job
import app.ui.ViewToggleCallback
import app.observable.ChangeCallback
import com.bumptech.glide.Glide
import com.torlator.csmandroid.R

class ItemIconLoader(val holder: ItemAdapter.ItemViewHolder, val item: Job) : ChangeCallback() {
    override fun onChanged() {
        val itemView = holder.itemView
        val context = itemView.context
        if (context == null) {
            return
        }
        // Glide refuses to start a load for a destroyed activity, so the callback does nothing
        // once the row's activity is finishing or gone.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                // Don't start loads for a destroyed or finishing activity
                return
            }
        }

        if (!item.favorite.value) {

            Glide.with(itemView.context)
                .asDrawable()
                .load(R.drawable.toggle_watch_later)
                .listener(ViewToggleCallback(FavoriteOffHandler(holder), 1))
                .into(holder.toggleIcon)

            Glide.with(itemView.context)
                .asDrawable()
                .load(R.drawable.toggle_visibility_on)
                .listener(ViewToggleCallback(ActionOffHandler(holder), 1))
                .into(holder.actionIcon)

        } else {

            Glide.with(itemView.context)
                .asDrawable()
                .load(R.drawable.avd_watched)
                .listener(ViewToggleCallback(FavoriteOnHandler(holder), 1))
                .into(holder.toggleIcon)

            // The action icon only changes while the item is not marked not interested
            if (!item.notInterested.value) {
                Glide.with(itemView.context)
                    .asDrawable()
                    .load(R.drawable.toggle_visibility_off)
                    .listener(ViewToggleCallback(NotInterestedOffHandler(holder), 1))
                    .into(holder.actionIcon)
            }

        }
    }
}
