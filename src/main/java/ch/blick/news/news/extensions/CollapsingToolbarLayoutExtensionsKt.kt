/*
 * Switches the scroll behaviour of a collapsing toolbar inside an AppBarLayout by editing its
 * layout params and assigning them back, so the view applies the new flags.
 */
package ch.blick.news.news.extensions

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import timber.log.Timber

fun CollapsingToolbarLayout.resetCollapseMode() {
    (layoutParams as? AppBarLayout.LayoutParams)
        ?.apply {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
        ?.let { toolbarParams -> layoutParams = toolbarParams }
        ?: Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")
}

/**
 * Defaults to scrolling off and re-entering on any downward scroll. When the params are not
 * AppBarLayout params, including null, only a debug log is written.
 */
fun CollapsingToolbarLayout.setCollapseMode(flags: Int = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS) {
    (layoutParams as? AppBarLayout.LayoutParams)
        ?.apply {
            scrollFlags = flags
        }
        ?.let { toolbarParams -> layoutParams = toolbarParams }
        ?: Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")
}
