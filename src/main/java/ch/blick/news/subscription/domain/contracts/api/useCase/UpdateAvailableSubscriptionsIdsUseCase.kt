/*
 * Declares a use case whose invoke operator returns a deferred RxJava Completable.
 */
package ch.blick.news.subscription.domain.contracts.api.useCase

import io.reactivex.Completable

interface UpdateAvailableSubscriptionsIdsUseCase {

    operator fun invoke(): Completable
}
