/*
 * Feeds a RecyclerView of tracking debug rows. ListAdapter diffs each submitted list of view
 * models with TrackingDebugViewEventDiffUtilCallback, each new holder gets a row view built in
 * code, and binding hands the item's view model to that view.
 */
package ch.blick.news.news.debug.trackingdebug.ui.list.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventView
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewModel

internal class TrackingDebugViewListAdapter :
    ListAdapter<TrackingDebugViewEventViewModel, TrackingDebugViewEventViewHolder>(
        TrackingDebugViewEventDiffUtilCallback()
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TrackingDebugViewEventViewHolder {
        val context = parent.context
        val view = TrackingDebugViewEventView(context).apply {
            // The view is built in code with no layout params of its own, so they are set here:
            // rows span the list width and take the height of their content.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return TrackingDebugViewEventViewHolder(view)
    }

    override fun onBindViewHolder(holder: TrackingDebugViewEventViewHolder, position: Int) {
        holder.view.setViewModel(getItem(position))
    }
}
