/*
 * Defines the closed set of UI events a paywall view can emit, each carrying the FentenoViewModel
 * that raised it; because the interface is sealed, an exhaustive when over these events must
 * handle all six variants.
 */
package ch.blick.news.subscription.ui.fenteno.ui

import ch.blick.news.base.event.UiEvent
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo

internal sealed interface FentenoEvent : UiEvent {
    /**
     * Only the login click carries extra data: the paywall action details and a nullable
     * pianoExperienceId.
     */
    data class LoginButtonClick(val paywallActionInfo: PaywallActionInfo, val pianoExperienceId: String?, val viewModel: FentenoViewModel) : FentenoEvent

    data class CloseButtonClick(val viewModel: FentenoViewModel) : FentenoEvent

    data class NavigateClick(val url: String, val viewModel: FentenoViewModel) : FentenoEvent

    data class NoSubscriptionToRestore(val viewModel: FentenoViewModel) : FentenoEvent

    data class InvalidStoreVersion(val viewModel: FentenoViewModel) : FentenoEvent

    data class SubscriptionAlreadyPurchased(val viewModel: FentenoViewModel) : FentenoEvent
}
