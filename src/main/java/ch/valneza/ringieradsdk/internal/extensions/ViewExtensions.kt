package ch.valneza.ringieradsdk.internal.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ScrollView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView

/**
 * Hides the view by setting its visibility to INVISIBLE.
 */
internal fun View.hide() {
    // INVISIBLE keeps the view's space in the layout.
    this.visibility = View.INVISIBLE
}

/**
 * Shows the view by setting its visibility to VISIBLE.
 */
internal fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Conditionally shows or hides the view based on the given boolean value.
 *
 * @param beVisibleIf If true, shows the view; if false, hides it.
 */
internal fun View.setVisibleIf(beVisibleIf: Boolean) {
    if (beVisibleIf) this.show() else this.hide()
}

/**
 * Recursively searches for a WebView in a view hierarchy.
 *
 * Checks if the view is a WebView or contains a WebView in its children.
 *
 * @return The WebView if found; otherwise, null.
 */
internal fun View.findWebView(): WebView? {
    // Depth-first search: the view itself first, then the first match in child order.
    if (this is WebView) return this
    if (this is ViewGroup) {
        for (child in this.children) {
            child.findWebView()?.also { return it }
        }
    }
    return null
}

/**
 * Finds the nearest scrollable parent view (ScrollView or NestedScrollView).
 *
 * Traverses up the view hierarchy to find a scroll parent.
 *
 * @return The scrollable parent view if found; otherwise, null.
 */
internal fun View.findScrollParent(): View? {
    var v = this
    // The walk starts at the parent, so the view itself never counts, and it stops at the root,
    // whose parent is not a View.
    while (v.parent is View) {
        v = v.parent as View
        if (v is ScrollView || v is NestedScrollView) return v
    }
    return null
}

/**
 * Checks if the view has a scrollable parent (ScrollView or NestedScrollView).
 *
 * @return true if a scrollable parent is found, otherwise false.
 */
internal fun View.hasScrollParent(): Boolean {
    var v = this
    while (v.parent is View) {
        v = v.parent as View
        if (v is ScrollView || v is NestedScrollView) return true
    }
    return false
}

/**
 * Checks whether the view is shown far enough inside its scrollable parent, given an offset in dp.
 *
 * A view with a height of 0 gets a height of 1 first. If the check passes and the height
 * was changed meanwhile, the height is set to WRAP_CONTENT.
 *
 * @param offset The offset in dp added to the view's vertical center.
 * @return true if the view has a scrollable parent and the check passes, otherwise false.
 */
internal fun View.adjustHeightIfClipped(offset: Int): Boolean {
    if (hasScrollParent()) {
        // The measured height is captured before the layout params change, for the comparison
        // below.
        val height = this.height
        if (this.height == 0) {
            // This only takes effect on the next layout pass; because params.height (1) now
            // differs from the saved 0, a passing check switches it to WRAP_CONTENT.
            this.layoutParams.height = 1
        }
        val parent = findScrollParent()

        val viewRect = Rect()
        val parentRect = Rect()
        // The hit rect is in the parent's coordinates; the drawing rect includes the scroll
        // parent's scroll offset.
        this.getHitRect(viewRect)
        parent?.getDrawingRect(parentRect)

        // The offset is converted from dp to rounded pixels.
        val PADDING = this.context.dpToPxRounded(offset.toFloat())
        // Example: top 100, bottom 300, parent bottom 250, padding 0 gives 100 + 300 - 250 = 150,
        // which is below centerY 200, so it passes.
        if (viewRect.top + viewRect.bottom - parentRect.bottom < viewRect.centerY() + PADDING) {
            val params = this.layoutParams
            if (params.height != height) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            return true
        }
    }
    return false
}
