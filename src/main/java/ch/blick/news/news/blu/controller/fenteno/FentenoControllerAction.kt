/*
 * Commands a Fenteno controller emits for its host to act on: close, open the abo shop dialog,
 * show a string-resource message, or go to login.
 */
package ch.blick.news.news.blu.controller.fenteno

import androidx.annotation.StringRes

import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo

sealed interface FentenoControllerAction {
    data object Close : FentenoControllerAction
    data object ShowAboShopDialog : FentenoControllerAction
    data class ShowMessage(@StringRes val messageResId: Int) : FentenoControllerAction
    data class GoToLogin(val paywallActionInfo: PaywallActionInfo, val pianoExperienceId: String?) : FentenoControllerAction
}
