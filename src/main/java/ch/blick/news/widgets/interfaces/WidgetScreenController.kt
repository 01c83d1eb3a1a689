package ch.blick.news.widgets.interfaces

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback

/**
 * Irgendwie brauchen wir einen Zugriff auf die Activity des Widgets bzw. dem Render-Screen des Widgets.
 */
interface WidgetScreenController {

    /**
     * Remove the same view instance later with removeViewFromFullscreenContainer.
     */
    fun addViewToFullscreenContainer(layoutParams: ViewGroup.LayoutParams, view: View)

    fun removeViewFromFullscreenContainer(view: View)

    /**
     * Callbacks are registered on the hosting activity.
     */
    fun addBackPressedCallback(callback: OnBackPressedCallback)
}
