/*
 * Handles a failed logo load on a short job row by hiding the badge image and showing the
 * placeholder icon; a successful load needs no extra work.
 */
package app.click2

import android.graphics.drawable.Drawable
import android.view.View
import app.image.ImageLoadListener

class ShortItemImageCallback(val header: ItemAdapter.HeaderViewHolder) : ImageLoadListener<Drawable> {
    override fun onResourceReady(drawable: Drawable) {
    }

    override fun onLoadFailed(): Boolean {
        val iconView = header.iconView
        val badgeView = header.badgeIcon

        iconView.visibility = View.VISIBLE
        badgeView.visibility = View.GONE

        return false
    }
}
