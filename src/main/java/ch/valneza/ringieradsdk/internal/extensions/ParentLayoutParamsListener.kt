package ch.valneza.ringieradsdk.internal.extensions

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * A class to apply the layout parameters of a parent view to a creative view.
 *
 * Implementing ViewTreeObserver.OnGlobalLayoutListener,
 * this ensures that layout params are set only once and the listener is removed to prevent
 * any further layout applications.
 */
internal class ParentLayoutParamsListener(
    private val parentView: ViewGroup,
    private val creativeView: View?
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Called when the global layout state of the view tree changes.
     * Removes the listener, applies the layout parameters of the parent view to the creative view
     * and adds the creative view to the parent view.
     */
    override fun onGlobalLayout() {
        // Removed first so the layout pass triggered by addView cannot call this again and add the
        // view twice.
        parentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The creative view receives the parent's own LayoutParams reference.
        creativeView?.layoutParams = parentView.layoutParams
        parentView.addView(creativeView)
    }
}
