/*
 * Action wrapping one composer Event whose payload type is ShowTemplate.
 */
package ch.blick.news.news.home.ui

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

data class ShowPianoOverlayAction(val event: Event<ShowTemplate>) : HomeViewModelAction
