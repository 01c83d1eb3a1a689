/*
 * Defines a closed set of scoreboard widget events, each carrying the SportScoreboardViewModel it
 * concerns, so a `when` over a SportScoreboardEvent can cover every case without an else branch.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SportScoreboardEvent : WidgetEvent {
    data class ContentViewCreated(val isCollapsible: Boolean, val viewModel: SportScoreboardViewModel) : SportScoreboardEvent
    data class LiveStreamButtonClick(val viewModel: SportScoreboardViewModel) : SportScoreboardEvent
    data class LiveStreamButtonImpression(val viewModel: SportScoreboardViewModel) : SportScoreboardEvent
    data class LiveActivityIconClick(val viewModel: SportScoreboardViewModel) : SportScoreboardEvent
    /**
     * linkText is nullable, so a link click may arrive without any text.
     */
    data class LinkClick(val linkText: String?, val viewModel: SportScoreboardViewModel) : SportScoreboardEvent
    data class CompetitorClick(
        val sportRadarId: String,
        val viewModel: SportScoreboardViewModel
    ): SportScoreboardEvent
}
