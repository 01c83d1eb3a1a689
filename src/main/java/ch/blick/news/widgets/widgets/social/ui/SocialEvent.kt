/*
 * Events the social widget emits into the widget event stream: a redirect with its link and two
 * cookie-related clicks. Each carries the emitting view model, which stays private but takes part
 * in data class equality.
 */
package ch.blick.news.widgets.widgets.social.ui

import ch.blick.news.base.interfaces.Link
import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface SocialEvent : WidgetEvent {
    data class Redirect(
        val link: Link,
        private val viewModel: SocialViewModel
    ) : SocialEvent

    data class AcceptAllCookiesClick(
        private val viewModel: SocialViewModel
    ) : SocialEvent

    data class CmpMoreInfoClick(
        private val viewModel: SocialViewModel
    ) : SocialEvent
}
