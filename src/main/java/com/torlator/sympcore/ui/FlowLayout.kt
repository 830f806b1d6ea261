/*
 * onMeasure measures every child that is not GONE against the content width and counts wrapped
 * rows. It stores the tallest child height plus verticalSpacing as lineHeight, and onLayout reuses
 * that value as the step between every row, so measure must run before layout. Only
 * FlowLayout.LayoutParams are accepted.
 */
package com.torlator.sympcore.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/*
 * Lays out children left to right, wrapping onto a new line when a row is full.
 */
class FlowLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    /**
     * horizontalSpacing is the gap added after a child in its row. verticalSpacing is added to the
     * child's height when row height is worked out. The base width and height of 0 are never read
     * here.
     */
    class LayoutParams(val horizontalSpacing: Int, val verticalSpacing: Int) : ViewGroup.LayoutParams(0, 0)

    /**
     * A single row height is shared by all rows. onMeasure writes it and onLayout reads it.
     */
    private var lineHeight: Int = 0

    // Override methods from base class
    override fun checkLayoutParams(p: ViewGroup.LayoutParams) = p is LayoutParams

    /**
     * Default params give 1 pixel of spacing on each axis.
     */
    override fun generateDefaultLayoutParams() = LayoutParams(1, 1)

    /**
     * XML attributes are ignored, so children declared in layouts also get 1 by 1 spacing.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(1, 1)

    /**
     * Wrapping is checked against r - l. For example, with width 100, paddingLeft 10, 50-wide
     * children and spacing 1, the first child sits at x 10 and the second at x 61. For a third, 61
     * + 50 = 111 > 100, so it moves to x 10 one lineHeight lower.
     */
    override fun onLayout(p0: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val childCount = this.childCount
        var xPosition = paddingLeft
        var yPosition = paddingTop

        for (i in 0..childCount - 1) {
            val child: View = getChildAt(i)
            if(child.getVisibility() != View.GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                val params: LayoutParams = child.layoutParams as LayoutParams

                if (xPosition + childWidth > width) {
                    xPosition = paddingLeft
                    yPosition += lineHeight
                }

                child.layout(xPosition, yPosition, xPosition + childWidth, yPosition + childHeight)

                xPosition += childWidth + params.horizontalSpacing
            }
        }
    }

    override fun onMeasure(p0: Int, p1: Int) {
        // The wrap width comes from the spec size, so an unbounded width cannot be laid out.
        if (MeasureSpec.getMode(p0) == MeasureSpec.UNSPECIFIED) {
            throw AssertionError("onMeasure is using MeasureSpec.UNSPECIFIED")
        }

        val width = MeasureSpec.getSize(p0) - paddingLeft - paddingRight
        var height = MeasureSpec.getSize(p1) - paddingTop - paddingBottom
        val childCount = childCount

        var xPosition = paddingLeft
        var yPosition = paddingTop

        // Under AT_MOST, children are capped at the available height. Otherwise they measure with
        // no height limit.
        val childHeightMeasureSpec =
            if (MeasureSpec.getMode(p1) == MeasureSpec.AT_MOST) {
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            } else {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }

        var maxLineHeight = 0
        var lineCount = 0

        for (i in 0..childCount - 1) {
            val child: View = getChildAt(i)

            if(child.getVisibility() != View.GONE) {
                val params: LayoutParams = child.layoutParams as LayoutParams

                // No child may be wider than the content width.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightMeasureSpec)

                val childWidth = child.measuredWidth

                // Row height comes from the tallest visible child in any row, including its
                // verticalSpacing.
                maxLineHeight = max(maxLineHeight, child.measuredHeight + params.verticalSpacing)

                if (xPosition + childWidth > width) {
                    xPosition = paddingLeft
                    lineCount++
                }

                xPosition += childWidth + params.horizontalSpacing
            }
        }

        lineHeight = maxLineHeight
        // yPosition becomes the top of the last row. For example, paddingTop 10 with 2 wraps and
        // lineHeight 40 gives 90.
        yPosition += lineCount * lineHeight

        // Content height is yPosition + lineHeight + paddingBottom. Under AT_MOST it is clamped to
        // the available height; for example, content 141 with 120 available gives 120.
        height = if (MeasureSpec.getMode(p1) == MeasureSpec.UNSPECIFIED) {
            yPosition + lineHeight + paddingBottom
        } else if (MeasureSpec.getMode(p1) == MeasureSpec.AT_MOST) {
            val measuredHeight = yPosition + lineHeight + paddingBottom
            val availableHeight = MeasureSpec.getSize(p1)
            if (measuredHeight < availableHeight) measuredHeight else availableHeight
        } else {
            // Under EXACTLY, the parent's height is used as given.
            MeasureSpec.getSize(p1)
        }

        // Width is always the full spec size, whatever the children need.
        setMeasuredDimension(MeasureSpec.getSize(p0), height)
    }
}
