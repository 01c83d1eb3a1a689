/*
 * Closed set of Podigee podcast widget events; every case carries the view model it came from, and
 * Redirect also carries the link to open.
 */
package ch.blick.news.widgets.widgets.podcast.podigee.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface PodcastPodigeeEvent : WidgetEvent {
    data class Redirect(val link: Link, val viewModel: PodcastPodigeeViewModel) : PodcastPodigeeEvent
    data class CmpMoreInfoClick(val viewModel: PodcastPodigeeViewModel) : PodcastPodigeeEvent
    data class AcceptAllCookiesClick(val viewModel: PodcastPodigeeViewModel) : PodcastPodigeeEvent
}
