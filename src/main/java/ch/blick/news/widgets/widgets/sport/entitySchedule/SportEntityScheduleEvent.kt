/*
 * Events emitted by the schedule widget. RoundSelected carries the chosen round id and the view
 * model that emitted it.
 */
package ch.blick.news.widgets.widgets.sport.entitySchedule

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportEntityScheduleEvent : WidgetEvent {
    data class RoundSelected(val roundId: String, val viewModel: SportEntityScheduleViewModel) :
        SportEntityScheduleEvent
}
