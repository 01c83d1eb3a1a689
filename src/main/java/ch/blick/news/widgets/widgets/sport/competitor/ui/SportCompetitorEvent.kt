/*
 * Click events a competitor widget can emit: entity tap, follow-icon tap or notification-icon tap,
 * each carrying the affected SportCompetitorViewModel.
 */
package ch.blick.news.widgets.widgets.sport.competitor.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportCompetitorEvent : WidgetEvent {

    data class EntityClick(val viewModel: SportCompetitorViewModel) : SportCompetitorEvent
    data class FollowIconClick(val viewModel: SportCompetitorViewModel) : SportCompetitorEvent
    data class NotificationIconClick(val viewModel: SportCompetitorViewModel) : SportCompetitorEvent

}
