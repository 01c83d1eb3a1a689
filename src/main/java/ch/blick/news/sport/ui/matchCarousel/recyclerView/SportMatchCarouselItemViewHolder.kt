/*
 * Wraps one SportMatchView for the carousel adapter, which calls both bind methods on every bind
 * of this holder.
 */
package ch.blick.news.sport.ui.matchCarousel.recyclerView

import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.ui.match.SportMatchView

class SportMatchCarouselItemViewHolder(private val sportMatchView: SportMatchView) : RecyclerView.ViewHolder(sportMatchView) {

    fun bindLayout(layout: SportMatchView.Layout) {
        sportMatchView.setLayout(layout)
    }

    /**
     * Runs again on every bind, so a recycled view gets the adapter's current listener.
     */
    fun bindClickListener(listener: (SportRelatedMatch) -> Unit) {
        sportMatchView.setOnMatchClickListenerWithThrottling(listener)
    }
}
