package ch.blick.news.subscription.ui.contracts.api.authenticator

import ch.blick.news.subscription.ui.fenteno.authentication.FentenoAuthenticationEvent
import io.reactivex.Observable

/**
 * Relays login outcomes to observers of observeEvents as FentenoAuthenticationEvent values.
 */
interface SubscriptionAuthenticator {

    fun observeEvents(): Observable<FentenoAuthenticationEvent>

    fun onLoginSuccess()

    fun onLoginFailed()
}
