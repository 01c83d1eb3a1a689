/*
 * Turns login success and failure callbacks into FentenoAuthenticationEvent emissions on one
 * shared hot stream. Each callback reads SubscriptionDomainConfiguration.isEnabled at the moment
 * it is called. It emits only while the feature is on; otherwise it logs and drops the outcome.
 */
package ch.blick.news.subscription.ui.fenteno.authentication

import ch.blick.news.subscription.domain.configuration.SubscriptionDomainConfiguration
import ch.blick.news.subscription.ui.contracts.api.authenticator.SubscriptionAuthenticator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

internal class SubscriptionAuthenticatorImpl : SubscriptionAuthenticator {

    /**
     * A PublishSubject replays nothing, so an observer that subscribes after a callback never sees
     * that outcome.
     */
    private val events: Subject<FentenoAuthenticationEvent> = PublishSubject.create()

    override fun observeEvents(): Observable<FentenoAuthenticationEvent> {
        return events
    }

    override fun onLoginSuccess() {
        if (SubscriptionDomainConfiguration.isEnabled) {
            events.onNext(FentenoAuthenticationEvent.LoginSuccess)
        } else {
            Timber.d("Can not handle login success for Fenteno because subscription feature is DISABLED")
        }
    }

    override fun onLoginFailed() {
        if (SubscriptionDomainConfiguration.isEnabled) {
            events.onNext(FentenoAuthenticationEvent.LoginFailed)
        } else {
            Timber.d("Can not handle login failed for Fenteno because subscription feature is DISABLED")
        }
    }
}
