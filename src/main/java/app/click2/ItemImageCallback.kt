/*
 * Handles a failed logo load on a full job row by hiding the thumbnail and showing the placeholder
 * icon; a successful load needs no extra work.
 */
package app.click2

import android.graphics.drawable.Drawable
import android.view.View
import app.image.ImageLoadListener

class ItemImageCallback(val holder: ItemAdapter.ItemViewHolder) : ImageLoadListener<Drawable> {
    override fun onResourceReady(drawable: Drawable) {}
    override fun onLoadFailed(): Boolean {
        val placeholder = holder.placeholderView
        val thumbnail = holder.thumbnailView

        placeholder.visibility = View.VISIBLE
        thumbnail.visibility = View.GONE

        return false
    }
}
