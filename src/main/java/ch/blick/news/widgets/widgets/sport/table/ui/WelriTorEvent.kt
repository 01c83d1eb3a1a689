/*
 * Widget events for team and sponsor clicks on a sport table, each carrying the originating
 * WelriTorViewModel.
 */
package ch.blick.news.widgets.widgets.sport.table.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

interface WelriTorEvent : WidgetEvent {
    data class WelriTorTeamClickEvent(val sportRadarId: String, val viewModel: WelriTorViewModel) : WelriTorEvent
    data class WelriTorSponsorClickEvent(val viewModel: WelriTorViewModel) : WelriTorEvent
}
