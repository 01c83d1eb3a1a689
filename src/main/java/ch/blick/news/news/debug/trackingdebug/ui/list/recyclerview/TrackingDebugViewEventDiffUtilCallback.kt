package ch.blick.news.news.debug.trackingdebug.ui.list.recyclerview

import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewModel

internal class TrackingDebugViewEventDiffUtilCallback : DiffUtil.ItemCallback<TrackingDebugViewEventViewModel>() {

    /**
     * Identity is the report id of the event model.
     */
    override fun areItemsTheSame(oldItem: TrackingDebugViewEventViewModel, newItem: TrackingDebugViewEventViewModel): Boolean =
        oldItem.model.id == newItem.model.id

    override fun areContentsTheSame(oldItem: TrackingDebugViewEventViewModel, newItem: TrackingDebugViewEventViewModel): Boolean =
        oldItem.model == newItem.model
}
