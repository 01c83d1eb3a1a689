/*
 * Click events from the standing view model: a team's sportRadarId, or a sponsor tap.
 */
package ch.blick.news.widgets.widgets.sport.table.ui.standing

sealed interface WelriTorStandingViewModelEvent {

    data class TeamClickEvent(val sportRadarId: String) : WelriTorStandingViewModelEvent

    data object SponsorClickEvent : WelriTorStandingViewModelEvent
}
