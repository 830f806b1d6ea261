package app.click2

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.torlator.csmandroid.R

/*
 * End-of-animation handlers for a discover row's two icons. Each toggle GIF is played once
 * (ViewToggleCallback kind 1); when it ends, the icon gets the still image and state that onBindViewHolder
 * gives a row in the new state.
 */

/** Favorite cleared: the toggle icon rests on watch-later. */
class FavoriteOffHandler(val holder: ItemAdapter.ItemViewHolder) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        holder.toggleIcon.setImageResource(R.drawable.ic_baseline_watch_later)
    }
}

/** Favorite cleared: the action icon shows visibility again and can be tapped. */
class ActionOffHandler(val holder: ItemAdapter.ItemViewHolder) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        holder.actionIcon.setImageResource(R.drawable.ic_baseline_visibility)
        holder.actionIcon.isEnabled = true
    }
}

/** Favorite set: the toggle icon rests on watched. */
class FavoriteOnHandler(val holder: ItemAdapter.ItemViewHolder) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        holder.toggleIcon.setImageResource(R.drawable.ic_baseline_watched)
    }
}

/** Favorite set on a row that was not dismissed: the action icon is blanked and disabled. */
class NotInterestedOffHandler(val holder: ItemAdapter.ItemViewHolder) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        holder.actionIcon.setImageResource(android.R.color.transparent)
        holder.actionIcon.isEnabled = false
    }
}

/** Row marked not interested: the toggle icon is blanked, the action icon slides into its place. */
class NotInterestedOnHandler(val holder: ItemAdapter.ItemViewHolder) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        holder.toggleIcon.setImageResource(android.R.color.transparent)
    }
}
