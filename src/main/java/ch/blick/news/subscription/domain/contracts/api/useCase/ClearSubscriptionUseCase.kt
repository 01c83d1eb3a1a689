/*
 * Declares a use case that is run synchronously through its invoke operator and returns nothing.
 */
package ch.blick.news.subscription.domain.contracts.api.useCase

interface ClearSubscriptionUseCase {

    operator fun invoke()
}
