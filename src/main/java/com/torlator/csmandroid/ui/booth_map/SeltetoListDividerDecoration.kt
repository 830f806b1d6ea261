package com.torlator.csmandroid.ui.booth_map

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws inset dividers between employer rows only.
 */
class SeltetoListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable
    private val insetPx: Int

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)

    }
    init {
        val array = context.obtainStyledAttributes(ATTRS)
        // Takes the theme's listDivider; throws if the theme defines none.
        divider = array.getDrawable(0)!!

        val metrics = context.resources.displayMetrics
        val insetDp = 16.0f
        // Converts dp to px, rounding to nearest: 16 dp at density 3 is 48.5, which becomes 48.
        insetPx = (insetDp * metrics.density + 0.5f).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + insetPx
        val right = parent.width - parent.paddingRight - insetPx

        // Each step looks at a pair of rows (i, i + 1), so the last child gets no divider. With
        // fewer than two children the loop does not run.
        val childCount = parent.childCount -2
        for (i in 0..childCount) {
            // No divider above or below a header row
            if ((parent.adapter!! as SeltetoEmployerSearchListAdapter).items[i].isHeader
                || (parent.adapter!! as SeltetoEmployerSearchListAdapter).items[i+1].isHeader )
                continue
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider sits below the child's bottom margin and is as tall as its intrinsic
            // height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

}
