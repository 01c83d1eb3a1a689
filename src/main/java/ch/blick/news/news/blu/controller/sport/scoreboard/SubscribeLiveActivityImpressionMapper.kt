/*
 * Casts a RecyclerView event to an attach-state change that carries a scoreboard view model.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel

object SubscribeLiveActivityImpressionMapper : (RecyclerViewEvent) -> AttachStateChangedEvent<SportScoreboardViewModel> {
    override fun invoke(event: RecyclerViewEvent): AttachStateChangedEvent<SportScoreboardViewModel> {
        // Only AttachStateChangedEvent is checked at runtime, so any other event type throws
        // ClassCastException, and the item's type goes unverified.
        return event as AttachStateChangedEvent<SportScoreboardViewModel>
    }

}
