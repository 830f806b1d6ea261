/*
 * Sets a job card's logo area to its fallback state. b() shows the placeholder image and hides the
 * logo, using the raw visibility values 0 and 8, and returns false. a() ignores the drawable it
 * receives.
 */
package app.ellezo.ui

import android.graphics.drawable.Drawable

class JobImageListener(
    private val holder: JobListAdapter.JobViewHolder
) : m1.f_2<Drawable> {
    override fun b(): Boolean {
        val logoPlaceholder = holder.logoPlaceholder
        logoPlaceholder.setVisibility(0)
        val logo = holder.logo
        logo.setVisibility(8)
        return false
    }

    override fun a(t: Drawable) {
    }
}
