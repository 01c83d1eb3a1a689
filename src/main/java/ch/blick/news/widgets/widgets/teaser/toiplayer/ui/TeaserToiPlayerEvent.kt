/*
 * Events a ToI player view model emits; each carries the emitting view model so receivers can tell
 * players apart.
 */
package ch.blick.news.widgets.widgets.teaser.toiplayer.ui

import ch.blick.news.base.event.Event

sealed interface TeaserToiPlayerEvent : Event {
    data class Error(
        val error: Throwable,
        val viewModel: TeaserToiPlayerViewModel,
    ) : TeaserToiPlayerEvent

    data class FirstFrame(
        val viewModel: TeaserToiPlayerViewModel,
    ) : TeaserToiPlayerEvent
}
