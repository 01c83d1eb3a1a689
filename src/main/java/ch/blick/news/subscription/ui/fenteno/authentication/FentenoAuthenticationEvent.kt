/*
 * The two login outcomes that SubscriptionAuthenticatorImpl emits to its observers.
 */
package ch.blick.news.subscription.ui.fenteno.authentication

sealed interface FentenoAuthenticationEvent {

    data object LoginSuccess : FentenoAuthenticationEvent

    data object LoginFailed : FentenoAuthenticationEvent
}
