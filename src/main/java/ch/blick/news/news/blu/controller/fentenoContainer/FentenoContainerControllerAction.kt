/*
 * Actions a Fenteno container emits through the generic widget-action channel, so a host handling
 * WidgetControllerAction can match on these subtypes.
 */
package ch.blick.news.news.blu.controller.fentenoContainer

import androidx.annotation.StringRes

import ch.blick.news.news.interfaces.WidgetControllerAction
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo

/**
 * Same as FentenoControllerAction minus Close, but typed as WidgetControllerAction.
 */
sealed interface FentenoContainerControllerAction : WidgetControllerAction {
    data object ShowAboShopDialog : FentenoContainerControllerAction
    data class ShowMessage(@StringRes val messageResId: Int) : FentenoContainerControllerAction
    /**
     * Carries the paywall context needed after login; pianoExperienceId may be null and is passed
     * along unchanged.
     */
    data class GoToLogin(val paywallActionInfo: PaywallActionInfo, val pianoExperienceId: String?) : FentenoContainerControllerAction
}
