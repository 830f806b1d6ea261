package app.click2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.torlator.csmandroid.R

/**
 * Ends the slide that moves the action icon into the toggle icon's place when a row is marked not
 * interested. Once the icon has arrived, the row takes the same look onBindViewHolder gives a
 * not-interested row: the visibility-off action icon and the whole row in dimmed grayscale.
 */
class SlideAnimatorListener(val holder: ItemAdapter.ItemViewHolder, val adapter: ItemAdapter) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val view = holder.itemView
        holder.actionIcon.setImageResource(R.drawable.ic_baseline_visibility_off)
        adapter.saturationMatrix.setSaturation(0f)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, adapter.grayscalePaint)
        view.alpha = 0.5f
    }
}

/**
 * Ends the slide back to offset 0 when the not-interested flag clears: the row loses the grayscale
 * layer and returns to full alpha, as onBindViewHolder draws an ordinary row.
 */
class SlideBackListener(val holder: ItemAdapter.ItemViewHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val view = holder.itemView
        view.setLayerType(View.LAYER_TYPE_NONE, null)
        view.alpha = 1f
    }
}
