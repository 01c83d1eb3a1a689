/*
 * Declares the scoreboard controller's event type, whose SportEventLoaded case pairs a loaded
 * sport event with its scoreboard id.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.sport.domain.entity.event.SportEvent

sealed interface SportScoreboardControllerEvent : WidgetControllerEvent {
    data class SportEventLoaded(
        val scoreboardId: String,
        val sportEvent: SportEvent
    ) : SportScoreboardControllerEvent
}
