/*
 * Pinch-zooms and drags itself as a map canvas, and on a one-finger tap clicks the marker views
 * under the finger. It never takes touches through normal dispatch. Instead it is set as another
 * view's OnTouchListener and feeds each event to a scale detector and a scroll detector. Zoom is
 * kept between 1 and 5, and every zoom or drag goes through clampTranslation so that the container
 * and the bounded image stay in view. setImageBounds must be called before the first gesture,
 * because clamping dereferences the bounded image.
 */
package com.torlator.csmandroid.ui.booth_map

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.torlator.csmandroid.R

class TouchableLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), View.OnTouchListener {

    private var scaleDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    private var boundedImage: ImageView? = null
    /**
     * Set to this layout in setup; it is the view whose scale and translation change.
     */
    @JvmField internal var imgContainer: RelativeLayout? = null
    /**
     * Holds the context only when that context implements OnEdgeListener. Otherwise the failed
     * cast is swallowed and the listener stays null.
     */
    internal var edgeListener: OnEdgeListener? = null
    internal var edges = intArrayOf(1, 1)
    internal var edgeChanged = false
    var touchListener: OnEmptyTapListener? = null
    /**
     * Cumulative zoom factor, kept between 1 and 5 by onScale.
     */
    @JvmField var scale = 1f
    /**
     * Reused buffers that each clampTranslation call overwrites with the scaled sizes.
     */
    private val containerSize =
        Dimensions(0f, 0f)
    private val imageSize =
        Dimensions(0f, 0f)
    /**
     * Becomes false once any event in a gesture has more than one pointer. It is restored on that
     * gesture's ACTION_UP, so a pinch never counts as a tap.
     */
    var singleTouch = true

    class Dimensions(var width: Float, var height: Float)

    class Configuration2

    /**
     * Invoked from onScale on every scale event while a listener is set.
     */
    interface OnEdgeListener {
        fun onEdgeReached()
    }

    /**
     * Invoked when a single-finger tap ends without hitting any marker.
     */
    interface OnEmptyTapListener {
        fun onEmptyTap()
    }

    init {
        setup(context)
    }

    private fun setup(context: Context) {
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        gestureDetector = GestureDetector(context, ScrollListener())
        imgContainer = this
        try {
            edgeListener = context as OnEdgeListener
        } catch (e: ClassCastException) {
        }

    }

    // Moves the scaled container by the given distance, keeping it and the bounded image within the visible area.
    fun clampTranslation(dX: Float, dY: Float) {
        val container =
            imgContainer
        val img = boundedImage
        containerSize.width = container!!.width * scale
        containerSize.height = container.height * scale
        imageSize.width = img!!.width * scale
        imageSize.height = img.height * scale
        // The scroll distance is the previous position minus the current one, so it is subtracted
        // to make the content follow the finger.
        var leftBound = container.x - dX
        var topBound = container.y - dY
        // Scaling about the centre allows a translation of ±(scaled - size)/2. For width 1000 at
        // scale 2 (scaled 2000), leftBound is held between -500 and 500, and the check at
        // rightBound caps it at 500.
        if (leftBound < (container.width - containerSize.width) / 2) {
            leftBound = (container.width - containerSize.width) / 2
        }
        if (topBound < (container.height - containerSize.height) / 2) {
            topBound = (container.height - containerSize.height) / 2
        }
        val rightBound = container.width + 2 * leftBound
        if (rightBound > containerSize.width) {
            leftBound = (containerSize.width - container.width) / 2
        }
        val bottomBound = container.height + 2 * topBound
        if (bottomBound > containerSize.height) {
            topBound = (containerSize.height - container.height) / 2
        }

        // A second pass narrows the range by the scaled image size. For a container 1000 wide and
        // an image scaled to 600, leftBound ends up between -200 and 200.
        if (imageSize.width > container.width) {
            if (leftBound < (container.width - imageSize.width) / 2) {
                leftBound = (container.width - imageSize.width) / 2
            }
            if (container.width + 2 * leftBound > imageSize.width)
                leftBound = (imageSize.width - container.width) / 2
        } else {
            if (leftBound > (container.width - imageSize.width) / 2) {
                leftBound = (container.width - imageSize.width) / 2
            }
            if (leftBound < (imageSize.width - container.width) / 2) {
                leftBound = (imageSize.width - container.width) / 2
            }
        }
        if (imageSize.height > container.height) {
            if (topBound < (container.height - imageSize.height) / 2) {
                topBound = (container.height - imageSize.height) / 2
            }
            if (container.height + 2 * topBound > imageSize.height)
                topBound = (imageSize.height - container.height) / 2
        } else {
            if (topBound > (container.height - imageSize.height) / 2) {
                topBound = (container.height - imageSize.height) / 2
            }
            if (topBound < (imageSize.height - container.height) / 2) {
                topBound = (imageSize.height - container.height) / 2
            }
        }
        container.translationX = leftBound
        container.translationY = topBound
        container.invalidate()
    }

    /**
     * Each read returns a new Configuration2, which has no members.
     */
    val configuration: Configuration2
        get() {
            val container =
                imgContainer
            val transX = container!!.translationX
            val transY = container.translationY
            return Configuration2()
        }

    fun setImageBounds(boundedImageView: ImageView) {
        this.boundedImage = boundedImageView
    }

    /**
     * Both detectors see every event, and returning true keeps the whole gesture coming to this
     * listener.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector!!.onTouchEvent(event)
        gestureDetector!!.onTouchEvent(event)
        if (event.pointerCount>1)
            singleTouch = false
        if(event.action == MotionEvent.ACTION_UP) {
            if (singleTouch) {
                var touched = false
                val container = imgContainer?.findViewById<ViewGroup>(R.id.attraction_container)
                if (container != null) {
                    // Click every child whose inner hit area contains the touch point
                    for (i in 0 until container.childCount) {
                        val button = container.getChildAt(i)
                        if (button != null) {
                            val location = IntArray(2)
                            button.getLocationOnScreen(location)
                            val xPos = location[0]
                            val yPos = location[1]
                            // The hit area is the middle three fifths of the child's width and its
                            // top two thirds, in screen coordinates. A child at x 100 with width
                            // 50 takes taps with rawX strictly between 110 and 140.
                            if (event.rawX > xPos + button.measuredWidth / 5 && event.rawX < xPos + button.measuredWidth * 4 / 5 && event.rawY > yPos && event.rawY < yPos + button.measuredHeight * 2 / 3
                            ) {
                                button.callOnClick()
                                touched = true
                            }
                        }
                    }
                }
                // The empty-tap callback runs only when no marker was clicked.
                if (!touched && touchListener != null) {
                    touchListener!!.onEmptyTap()
                }
            } else {
                singleTouch=true
            }
        }
        return  true
    }

    /**
     * Returning false keeps children and this layout's own handlers from receiving touches, so
     * input arrives only through onTouch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val container =
                imgContainer
            // Markers are given 1/scale from before this event's factor is applied, which keeps
            // them near their unscaled on-screen size while the container grows.
            val attractionContainer = container?.findViewById<ViewGroup>(R.id.attraction_container)
            if (attractionContainer != null) {
                for (i in 0 until attractionContainer.childCount) {
                    val attraction = attractionContainer.getChildAt(i)
                    if (attraction != null) {
                        attraction.scaleX = 1 / scale
                        attraction.scaleY = 1 / scale
                    }
                }
            }

            edgeChanged = false
            scale *= detector!!.scaleFactor
            // The product is clamped to 0.1..5 and then raised to at least 1, so the effective
            // range is 1..5. For example, 4 × 1.5 gives 5, and 1 × 0.8 gives 1.
            scale = Math.max(0.1f, Math.min(scale, 5.0f))
            if (scale < 1) {
                scale = 1f
            }
            // Both branches notify, so onEdgeReached runs on every scale event.
            if (scale < 1) {
                if (edgeListener != null) edgeListener!!.onEdgeReached()
            } else {
                if (edgeListener != null) edgeListener!!.onEdgeReached()
            }
            val container2 =
                imgContainer
            if (container2 != null) {
                container2.scaleX = scale
            }
            val container3 =
                imgContainer
            if (container3 != null) {
                container3.scaleY = scale
            }
            // Re-clamps the current translation against the new scale. At scale 1 with an image no
            // larger than the container, the allowed range collapses to 0, which re-centres the
            // container.
            clampTranslation(0f, 0f)
            val container4 =
                imgContainer
            if (container4 != null) {
                container4.invalidate()
            }
            return true
        }
    }

    inner class ScrollListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // The detector's distances go straight into clampTranslation, which bounds the
            // resulting movement.
            clampTranslation(distanceX, distanceY)
            return true
        }

    }

    companion object {
        val DEFAULT_VALUE = 0
    }
}
