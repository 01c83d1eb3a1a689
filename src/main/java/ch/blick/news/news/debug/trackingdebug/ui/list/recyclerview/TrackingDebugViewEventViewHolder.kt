/*
 * Holds a row view with its concrete type so the adapter can call setViewModel without a cast.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list.recyclerview

import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventView

internal class TrackingDebugViewEventViewHolder(val view: TrackingDebugViewEventView) :
    RecyclerView.ViewHolder(view)
