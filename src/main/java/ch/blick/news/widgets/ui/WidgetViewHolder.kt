/*
 * Abstract RecyclerView holder for widgets: subclasses must bind a WidgetViewModel, and may
 * override the no-op attach, detach and recycle hooks.
 */
package ch.blick.news.widgets.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.widgets.interfaces.WidgetViewModel

/**
 * ViewHolder for single widget view
 */
abstract class WidgetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(viewModel: WidgetViewModel)

    open fun onAttached() {}

    open fun onDetached() {}

    open fun onRecycled() {}
}
