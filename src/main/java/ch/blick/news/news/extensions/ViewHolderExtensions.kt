/*
 * Finds the WidgetView shown by a ViewHolder, or null.
 */
package ch.blick.news.news.extensions

import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.news.ui.recyclerview.adapter.NonRecyclableWidgetViewHolder
import ch.blick.news.widgets.interfaces.WidgetView

internal val RecyclerView.ViewHolder.widgetView: WidgetView?
    get() = when {
        // This holder is not the widget itself, so return the widget it currently holds.
        this is NonRecyclableWidgetViewHolder -> currentWidget
        this is WidgetView -> this
        else -> null
    }
