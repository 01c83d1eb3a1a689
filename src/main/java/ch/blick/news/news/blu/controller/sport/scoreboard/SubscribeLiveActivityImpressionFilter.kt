/*
 * Tests RecyclerView events and accepts only attach-state changes whose item is a scoreboard view
 * model.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel

object SubscribeLiveActivityImpressionFilter : (RecyclerViewEvent) -> Boolean {
    override fun invoke(event: RecyclerViewEvent): Boolean {
        // Both checks must hold, so any other event type or item yields false.
        return event is AttachStateChangedEvent<*> && event.item is SportScoreboardViewModel
    }
}
