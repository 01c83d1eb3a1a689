/*
 * Declares the subscription data contract: RxJava streams of status and subscription, Completable
 * refresh, sync and restore operations, synchronous getters, and three Throwable subclasses that
 * callers can match on.
 */
package ch.blick.news.subscription.domain.contracts.api.repository

import ch.blick.news.base.util.Optional
import ch.blick.news.subscription.domain.checker.entity.Subscription
import io.reactivex.Completable
import io.reactivex.Observable

interface SubscriptionRepository {

    fun observeSubscriptionStatus(): Observable<Boolean>

    /**
     * Optional wraps the subscription so that an absent one can still be emitted, because RxJava 2
     * streams cannot carry null.
     */
    fun observeSubscription(): Observable<Optional<Subscription>>

    fun refreshSubscription(): Completable

    fun syncPurchases(): Completable

    fun restorePurchases(): Completable

    fun clearSubscriptions()

    fun getCurrentSubscription(): Subscription?

    fun getAvailableSubscriptionIds(): List<String>?

    fun hasActiveSubscription(): Boolean

    fun authenticationRequired(): Boolean

    class EmptyPurchasedSubscriptionsError : Throwable()

    class UnknownRestoreSubscriptionError : Throwable()

    class InvalidStoreVersionError : Throwable()
}
