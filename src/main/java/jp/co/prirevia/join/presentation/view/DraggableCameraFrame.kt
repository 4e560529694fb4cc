/*
 * Lets a frame be dragged around a ConstraintLayout parent by rewriting its left and top margins,
 * then animates it to a corner when the finger lifts. The touch listener records the finger offset
 * on down, moves the margins on move, and on up stores the quadrant holding the frame's centre and
 * calls snapToCorner. The three reference setters call snapToCorner again when they change an edge
 * of the current corner, so outer code can move the targets later. Both the parent and the layout
 * params must be ConstraintLayout types, or the casts throw.
 */
package jp.co.prirevia.join.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.prirevia.join.extensions.dpToPx
import jp.co.prirevia.join.extensions.isVisible

/**
 * FrameLayout that can be dragged inside its ConstraintLayout parent and
 * snaps to the nearest corner when released.
 */
class DraggableCameraFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    draggable: Boolean = true
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only on finger up; the reference setters check it so they re-snap only when their edge
     * belongs to the current corner.
     */
    var snapPosition = PositionToSnap.TOP_LEFT
        private set
    /**
     * Distance from the finger's raw screen position to the margins at touch down, kept so the
     * frame follows the finger instead of jumping under it.
     */
    private var dragOffsetX = 0
    private var dragOffsetY = 0
    private val edgeMargin: Int = dpToPx(16).toInt()

    /**
     * Top margin for both top corners; a zero value is stored but triggers no re-snap, unlike the
     * other two references.
     */
    var topReference: Int = 0
        set(value) {
            field = value
            if (value != 0 && isVisible) {
                if (snapPosition == PositionToSnap.TOP_LEFT || snapPosition == PositionToSnap.TOP_RIGHT) {
                    snapToCorner()
                }
            }
        }
    /**
     * A positive value is the y coordinate the frame's bottom edge should reach; zero or less
     * falls back to edgeMargin above the parent's bottom.
     */
    var bottomReference: Int = 0
        set(value) {
            field = value
            if (!isVisible) return
            if (snapPosition == PositionToSnap.BOTTOM_LEFT || snapPosition == PositionToSnap.BOTTOM_RIGHT) {
                snapToCorner()
            }
        }
    /**
     * A positive value is the x coordinate for the frame's right edge; otherwise the right corners
     * sit edgeMargin from the parent's right, with TOP_RIGHT also subtracting this value.
     */
    var rightReference: Int = 0
        set(value) {
            field = value
            if (!isVisible) return
            if (snapPosition == PositionToSnap.TOP_RIGHT || snapPosition == PositionToSnap.BOTTOM_RIGHT) {
                snapToCorner()
            }
        }
    enum class PositionToSnap { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    @SuppressLint("ClickableViewAccessibility")
    val dragListener = View.OnTouchListener { view, event ->
        handleTouch(draggable, this, view, event)
        true
    }

    init {
        setOnTouchListener(dragListener)
    }

    companion object {
        @JvmStatic
        fun handleTouch(draggable: Boolean, anchor: DraggableCameraFrame, v: View, event: MotionEvent) {
            if (draggable) {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                // Masking strips the pointer index; pointer down, pointer up and cancel fall
                // through, so a cancelled gesture does not snap.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
                        // Example: a touch at raw x 300 with leftMargin 250 gives offset 50, and a
                        // move to 320 then sets leftMargin to 270.
                        anchor.dragOffsetX = x - layoutParams.leftMargin
                        anchor.dragOffsetY = y - layoutParams.topMargin
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = x - anchor.dragOffsetX
                        layoutParams.topMargin = y - anchor.dragOffsetY
                        v.layoutParams = layoutParams
                    }
                    MotionEvent.ACTION_UP -> {
                        anchor.snapPosition = anchor.getCornerToSnap()
                        anchor.snapToCorner()
                    }
                }
            }
        }
    }

    private fun getCornerToSnap(): PositionToSnap {
        val layout = this.parent as ConstraintLayout
        // Centres are compared in parent coordinates; a centre exactly on a midline counts as left
        // or top.
        val viewCenter = Point(left + width / 2, top + height / 2)
        val layoutCenter = Point(layout.width / 2, layout.height / 2)
        return if (viewCenter.x <= layoutCenter.x && viewCenter.y <= layoutCenter.y) {
            PositionToSnap.TOP_LEFT
        } else if (viewCenter.x > layoutCenter.x && viewCenter.y <= layoutCenter.y) {
            PositionToSnap.TOP_RIGHT
        } else if (viewCenter.x <= layoutCenter.x && viewCenter.y > layoutCenter.y) {
            PositionToSnap.BOTTOM_LEFT
        } else {
            PositionToSnap.BOTTOM_RIGHT
        }
    }

    fun snapToCorner() {
        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
        val layout = this.parent as ConstraintLayout

        val startLeft = layoutParams.leftMargin
        val startTop = layoutParams.topMargin
        var endLeft = 0
        var endTop = 0

        when (snapPosition) {
            PositionToSnap.TOP_LEFT -> {
                endLeft = edgeMargin
                endTop = topReference
            }
            PositionToSnap.TOP_RIGHT -> {
                // Example with a 1080 px parent, a 300 px frame, edgeMargin 48 and rightReference
                // 0: left margin 732; with rightReference 900 it is 600.
                endLeft =
                    if (rightReference > 0) rightReference - width else layout.width - width - edgeMargin - rightReference
                endTop = topReference
            }
            PositionToSnap.BOTTOM_LEFT -> {
                endLeft = edgeMargin
                endTop = if (bottomReference > 0) bottomReference - this.layoutParams.height else
                    layout.height - this.layoutParams.height - edgeMargin
            }
            PositionToSnap.BOTTOM_RIGHT -> {
                endLeft =
                    if (rightReference > 0) rightReference - width else layout.width - width - edgeMargin
                endTop = if (bottomReference > 0) bottomReference - this.layoutParams.height else
                    layout.height - this.layoutParams.height - edgeMargin
            }
        }

        val animation = SnapAnimation(
            layoutParams,
            this,
            startLeft,
            endLeft - startLeft,
            startTop,
            endTop - startTop)
        animation.duration = 300
        this.startAnimation(animation)
    }

    /**
     * Each frame sets the margins to start plus delta scaled by interpolatedTime, writing into the
     * frame's own LayoutParams and reassigning them so every step triggers a new layout.
     */
    class SnapAnimation(
        private val layoutParams: ConstraintLayout.LayoutParams,
        private val root: DraggableCameraFrame,
        private val startLeft: Int,
        private val deltaLeft: Int,
        private val startTop: Int,
        private val deltaTop: Int
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            layoutParams.leftMargin = startLeft + (deltaLeft * interpolatedTime).toInt()
            layoutParams.topMargin = startTop + (deltaTop * interpolatedTime).toInt()
            root.layoutParams = layoutParams
        }
    }
}
