/*
 * Declares the widget events the Spotify widget can emit: two click events and a redirect carrying
 * a link, each holding its SpotifyViewModel privately.
 */
package ch.blick.news.widgets.widgets.spotify.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SpotifyEvent : WidgetEvent {

    data class CmpMoreInfoClick(private val viewModel: SpotifyViewModel) : SpotifyEvent
    data class CmpAcceptAllCookiesClick(private val viewModel: SpotifyViewModel) : SpotifyEvent
    data class Redirect(val link: Link, private val viewModel: SpotifyViewModel) : SpotifyEvent

}
