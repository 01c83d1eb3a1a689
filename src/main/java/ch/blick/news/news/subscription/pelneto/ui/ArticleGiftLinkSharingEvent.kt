/*
 * UI events of gift link sharing, namely a link ready to share and taps that open the FAQ page or
 * scroll to the paywall.
 */
package ch.blick.news.news.subscription.pelneto.ui

import ch.blick.news.base.event.UiEvent

sealed interface ArticleGiftLinkSharingEvent : UiEvent {
    data class GiftLinkGenerated(val shareLink: String) : ArticleGiftLinkSharingEvent

    data object ShowFaqPageClicked : ArticleGiftLinkSharingEvent

    data object ScrollToPaywallClicked : ArticleGiftLinkSharingEvent
}
