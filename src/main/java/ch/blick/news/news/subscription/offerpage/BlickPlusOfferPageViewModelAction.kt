/*
 * One-shot actions a Blick+ offer page view model emits for its view: open the Abo shop dialog,
 * show a string-resource message, or go to login.
 */
package ch.blick.news.news.subscription.offerpage

import androidx.annotation.StringRes

import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo

sealed interface BlickPlusOfferPageViewModelAction {
    data object ShowAboShopDialog : BlickPlusOfferPageViewModelAction

    data class ShowMessage(
        @StringRes val messageResId: Int
    ) : BlickPlusOfferPageViewModelAction

    /**
     * The Piano experience id may be absent.
     */
    data class GoToLoginFromFenteno(
        val paywallActionInfo: PaywallActionInfo,
        val pianoExperienceId: String?
    ) : BlickPlusOfferPageViewModelAction
}
