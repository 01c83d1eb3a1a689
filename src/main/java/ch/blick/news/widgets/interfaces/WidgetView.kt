/*
 * Provides a base view holder for widgets that exposes its view model's block and reaches the
 * hosting activity as a WidgetScreenController.
 */
package ch.blick.news.widgets.interfaces

import android.view.View
import ch.blick.news.base.extensions.findActivity
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.ui.WidgetViewHolder
import timber.log.Timber

abstract class WidgetView(view: View) : WidgetViewHolder(view) {

    // The hosting activity acts as the screen controller, if it implements the interface.
    private tailrec fun findScreenController(view: View): WidgetScreenController? =
        when (val activity = view.findActivity()) {
            is WidgetScreenController -> activity
            else -> null
        }

    /**
     * Reads through the subclass's viewModel.
     */
    fun getBlock(): Block? = viewModel.block

    /**
     * Looks up the activity from itemView; the result is null when that activity does not
     * implement WidgetScreenController.
     */
    fun getScreenController(): WidgetScreenController? =
        findScreenController(itemView).also {
            if (it == null) {
                // Only a warning is logged, so callers must handle the null result.
                Timber.w("Unable to cast WidgetView context to ScreenController.")
            }
        }

    abstract val viewModel: WidgetViewModel
}
