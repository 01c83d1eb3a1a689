package ch.blick.news.sport.ui.matchCarousel.recyclerView

import androidx.recyclerview.widget.DiffUtil
import ch.blick.news.sport.ui.match.SportMatchView

/**
 * Items are the same match when their event ids match; their contents are the same when the
 * whole layout is equal.
 */
class SportMatchCarouselItemDiffUtil : DiffUtil.ItemCallback<SportMatchView.Layout>() {

    override fun areItemsTheSame(oldItem: SportMatchView.Layout, newItem: SportMatchView.Layout): Boolean =
        oldItem.match.eventId == newItem.match.eventId

    override fun areContentsTheSame(oldItem: SportMatchView.Layout, newItem: SportMatchView.Layout): Boolean =
        oldItem == newItem
}
