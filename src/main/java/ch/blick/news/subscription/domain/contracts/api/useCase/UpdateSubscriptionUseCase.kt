/*
 * Declares a use case whose invoke operator returns a Completable, plus a nested exception type.
 */
package ch.blick.news.subscription.domain.contracts.api.useCase

import io.reactivex.Completable

interface UpdateSubscriptionUseCase {

    operator fun invoke(): Completable

    class UserIsNotLoggedInException : Exception()
}
