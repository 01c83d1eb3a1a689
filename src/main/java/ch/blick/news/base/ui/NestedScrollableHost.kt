package ch.blick.news.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2 to handle
 * interception of events and coordinate the nested scrolling gesture between outer pager and
 * inner component.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // delta is finger movement, and canScroll takes the content direction, so the sign is
        // flipped. Finger right (dx = +30) gives -1, which checks scrolling toward the start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun updateParentIntercept(e: MotionEvent) {
        val pager = parentViewPager ?: return
        val orientation = pager.orientation
        // Early return if child can't scroll in same direction as parent
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) {
            return
        }
        when {
            e.action == MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                // Parents are blocked on touch-down until movement shows which way the gesture
                // goes.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            e.action == MotionEvent.ACTION_MOVE -> {
                val dx: Float = e.x - startX
                val dy: Float = e.y - startY
                val isHorizontal = orientation == 0
                // Halve the movement along the pager's orientation
                val scaledDx: Float = dx * (if (isHorizontal) 0.5f else 1f)
                val scaledDy: Float = dy * (if (isHorizontal) 1f else 0.5f)
                // Act only once the gesture exceeds the touch slop
                if (scaledDx.absoluteValue > touchSlop || scaledDy.absoluteValue > touchSlop) {
                    if (isHorizontal == (scaledDy.absoluteValue > scaledDx.absoluteValue)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, disallow parent interception only if the child can scroll that way
                        parent.requestDisallowInterceptTouchEvent(canScrollInDirection(orientation, if (isHorizontal) dx else dy))
                    }
                }
            }
        }
    }

    /**
     * Walks up to the nearest ViewPager2 ancestor. When there is none, updateParentIntercept does
     * nothing.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        // Never intercepts by itself; it only steers whether ancestors may intercept.
        return super.onInterceptTouchEvent(e)
    }
}
