/*
 * Moves an AppBarLayout by setting the top-and-bottom offset of the AppBarLayout.Behavior read
 * from its CoordinatorLayout.LayoutParams. When either cast fails, each function logs a warning
 * and leaves the layout unchanged. scrollToTop sets the offset to 0 at once. smoothScrollTo
 * animates the offset from its current value, and updateOffsetOnAnimation applies each animated
 * value.
 */
package ch.blick.news.base.extensions

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import timber.log.Timber

fun AppBarLayout.scrollToTop() {
    val layoutParams = layoutParams as? CoordinatorLayout.LayoutParams
    if (layoutParams != null) {
        val behavior = layoutParams.behavior as? AppBarLayout.Behavior
        if (behavior != null) {
            behavior.topAndBottomOffset = 0
        } else {
            Timber.w("Cannot scroll AppBarLayout because layoutParams behavior is not instance of AppBarLayout.Behavior.")
        }
    } else {
        Timber.w("Cannot scroll AppBarLayout because layoutParams are not instance of CoordinatorLayout.LayoutParams.")
    }
}

fun AppBarLayout.smoothScrollTo(duration: Long? = null, offsetY: Int) {
    val layoutParams = layoutParams as? CoordinatorLayout.LayoutParams
    if (layoutParams != null) {
        val behavior = layoutParams.behavior as? AppBarLayout.Behavior
        if (behavior != null) {
            // The target is negated: with offsetY 200, the offset animates from its current value,
            // for example 0, to -200.
            val animator = ValueAnimator.ofInt(behavior.topAndBottomOffset, -offsetY)
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener { updateOffsetOnAnimation(behavior, this, it) }

            // A null duration keeps the animator's default duration.
            if (duration != null) {
                animator.duration = duration
            }

            animator.start()
        } else {
            Timber.w("Cannot smooth scroll AppBarLayout because layoutParams behavior is not instance of AppBarLayout.Behavior.")
        }
    } else {
        Timber.w("Cannot smooth scroll AppBarLayout because layoutParams are not instance of CoordinatorLayout.LayoutParams.")
    }
}

private fun updateOffsetOnAnimation(
    behavior: AppBarLayout.Behavior,
    layout: AppBarLayout,
    animation: ValueAnimator
) {
    // Each frame writes the animated Int as the new offset and then requests a layout pass so the
    // change shows.
    val offsetValue = animation.animatedValue as Int
    behavior.topAndBottomOffset = offsetValue
    layout.requestLayout()
}
