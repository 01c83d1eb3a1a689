/*
 * Defines the events a Vimeo video widget can raise: a redirect to a link and two consent-prompt
 * clicks, each carrying its view model.
 */
package ch.blick.news.widgets.widgets.video.vimeo.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface VideoVimeoEvent : WidgetEvent {

    /**
     * The view model is private here but still part of the generated equals and hashCode.
     */
    data class Redirect(val link: Link, private val viewModel: VideoVimeoViewModel): VideoVimeoEvent

    data class AcceptAllCookiesClick(val viewModel: VideoVimeoViewModel) : VideoVimeoEvent

    data class CmpMoreInfoClick(val viewModel: VideoVimeoViewModel) : VideoVimeoEvent
}
