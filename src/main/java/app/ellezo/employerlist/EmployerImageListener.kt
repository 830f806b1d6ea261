package app.ellezo.employerlist

import android.graphics.drawable.Drawable
import android.view.View
import m1.f_2

/**
 * Changes the views of the holder it was given, whichever employer that holder shows by the time
 * the load ends.
 */
class EmployerImageListener(private val holder: EmployerListAdapter.EmployerViewHolder) : f_2<Drawable> {
    override fun b(): Boolean {
        // If the image fails to load, show the placeholder instead
        holder.run {
            logoView.visibility = View.GONE
            placeholderView.visibility = View.VISIBLE
        }

        return false
    }

    override fun a(resource: Drawable?) {
        // Nothing to do once the image has loaded
    }

}
