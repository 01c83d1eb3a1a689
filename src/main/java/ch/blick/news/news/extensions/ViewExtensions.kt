/*
 * Helpers that fade a view and forward bottom navigation movement inside a CoordinatorLayout to a
 * callback.
 */
package ch.blick.news.news.extensions

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import ch.blick.news.base.ui.behavior.ViewChangedListenerBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView

// Reports the bottom navigation's offset, clamped between its visible height (negated) and 0.
private fun ((Float) -> Unit).invokeWithClampedTranslation(view: View) {
    val bottomNavigationClamp = view.height - view.paddingBottom
    // With height 100, padding 20 and translationY 30, this reports -70; with translationY 0 it
    // reports -100, clamped to -80.
    invoke(MathUtils.clamp(view.translationY - view.height, -bottomNavigationClamp.toFloat(), 0f))
}

/**
 * A value of 0 leaves the view fully opaque, and 1 makes it fully transparent.
 */
fun View.setTransparency(value: Float) {
    alpha = 1f - value
}

/**
 * Does nothing unless the layout params are CoordinatorLayout params; otherwise it replaces any
 * existing behavior.
 */
fun View.addTranslationListener(onChange: (Float) -> Unit) {
    (layoutParams as? CoordinatorLayout.LayoutParams)?.let { layoutParams ->
        layoutParams.behavior = ViewChangedListenerBehavior(
            BottomNavigationView::class
        ) { view -> onChange.invokeWithClampedTranslation(view) }
    }
}
