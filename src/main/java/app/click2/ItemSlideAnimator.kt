/*
 * Runs when a bound job's notInterested flag changes and animates the full row to match the flag's
 * current value. When the flag is set, it loads the cancel icon into the toggle slot and slides
 * the action icon toward the start edge, passing the end of the slide to SlideAnimatorListener.
 * When the flag is cleared, it slides the icon back to zero with SlideBackListener.
 */
package app.click2

import android.app.Activity
import android.view.View
import app.jobs2.Job
import app.ui.ViewToggleCallback
import app.observable.ChangeCallback
import com.bumptech.glide.Glide
import com.torlator.csmandroid.R

class ItemSlideAnimator(val holder: ItemAdapter.ItemViewHolder, val item: Job, val adapter: ItemAdapter) : ChangeCallback() {
    /**
     * This is only called on the notInterested job property.
     */
    override fun onChanged() {
        val itemView = holder.itemView
        val context = itemView.context
        if (context == null) {
            return
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                // Don't start loads for a destroyed or finishing activity
                return
            }
        }

        if (item.notInterested.value) {

            Glide.with(itemView.context)
                .asDrawable()
                .load(R.drawable.ic_baseline_cancel)
                .listener(ViewToggleCallback(NotInterestedOnHandler(holder), 1))
                .into(holder.toggleIcon)

            val listener = SlideAnimatorListener(holder, adapter)

            // The offset is the toggle icon's measured width: for a 96-pixel toggle, +96 in
            // right-to-left layouts and -96 otherwise. ViewPropertyAnimator starts on its own.
            if (itemView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {

                holder.actionIcon.animate()
                    .translationX(holder.toggleIcon.width.toFloat())
                    .setListener(listener)

            } else {

                holder.actionIcon.animate()
                    .translationX((holder.toggleIcon.width).toFloat() * -1)
                    .setListener(listener)

            }

        } else {

            holder.actionIcon.animate()
                .translationX(0f)
                .setListener(SlideBackListener(holder))

        }
    }


}
