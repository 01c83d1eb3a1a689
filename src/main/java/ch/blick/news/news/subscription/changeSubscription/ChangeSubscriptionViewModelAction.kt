/*
 * Instructions the view model sends to its screen. They show the abo shop dialog, start login with
 * paywall details and an optional experience id, or show a message given by a string resource id.
 */
package ch.blick.news.news.subscription.changeSubscription

import androidx.annotation.StringRes
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo

sealed interface ChangeSubscriptionViewModelAction {

    data object ShowAboShopDialog : ChangeSubscriptionViewModelAction

    data class GoToLoginFromFenteno(
        val paywallActionInfo: PaywallActionInfo,
        val pianoExperienceId: String?
    ) : ChangeSubscriptionViewModelAction

    data class ShowMessage(
        @StringRes val messageResId: Int
    ) : ChangeSubscriptionViewModelAction
}
