/*
 * Draws the theme's list divider as a horizontal line under location rows, inset 16dp from each
 * side of the list. A line is drawn only when both the row and the item after it are non-headers.
 * Divider positions come from the adapter's items list, so this decoration must be attached to a
 * list whose adapter is a SeltetoSelectionAdapter.
 */
package com.torlator.csmandroid.ui.selteto_selection

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class SeltetoSelectionDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * This is a one-element array, so index 0 in init reads listDivider.
         */
        val ATTRS = intArrayOf(android.R.attr.listDivider)

        private const val ITEM_PADDING = 16
    }

    val divider: Drawable
    val dividerPadding: Int


    init {
        val a = context.obtainStyledAttributes(ATTRS)
        // Throws if the theme gives no listDivider drawable.
        divider = a.getDrawable(0)!!

        val scale = context.resources.displayMetrics.density
        // Converts dp to pixels with rounding: density 2.0 gives 32.5, which becomes 32, and
        // density 1.5 gives 24.5, which becomes 24.
        dividerPadding = (ITEM_PADDING * scale + 0.5f).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + dividerPadding
        val right = parent.width - parent.paddingRight - dividerPadding

        val childCount = parent.childCount
        // The last visible child is never given a divider, and the range is empty with zero or one
        // child.
        for (i in 0..childCount - 2) {
            val child = parent.getChildAt(i)
            // child index and adapter position differ once the list is scrolled
            val position = parent.getChildAdapterPosition(child)
            // Skipping the last adapter item keeps the position + 1 lookup in bounds.
            if (position == RecyclerView.NO_POSITION || position + 1 >= (parent.adapter as SeltetoSelectionAdapter).items.size) {
                continue
            }
            if ((parent.adapter as SeltetoSelectionAdapter).items.get(position).isHeader || (parent.adapter as SeltetoSelectionAdapter).items.get(position + 1).isHeader) {
                continue
            }

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The line begins just below the child's bottom margin and is one intrinsicHeight
            // tall.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }

    }
}
