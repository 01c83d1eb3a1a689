/*
 * Keeps the current subscription and the store's available product ids in two `BehaviorSubject`s,
 * so callers can read the latest value directly or observe changes. `refreshSubscription` loads
 * subscriptions remotely and publishes the newest active one. On an error while online, it
 * publishes the default subscription instead. `syncPurchases` and `restorePurchases` wrap
 * Fenteno's callback APIs in Completables, and the sync also publishes product ids.
 * `clearSubscriptions` resets the subscription to empty.
 */
package ch.blick.news.subscription.data.checker

import ch.blick.news.base.networking.NetworkReachabilityProvider
import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.subscription.data.checker.subscription.source.SubscriptionRemoteDataSource
import ch.blick.news.subscription.domain.checker.entity.Subscription
import ch.blick.news.subscription.domain.checker.entity.defaultSubscription
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import androidx.annotation.VisibleForTesting
import io.fenteno.ext.ProductsListener
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYError
import io.fenteno.models.PLYProduct
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class SubscriptionRepositoryImpl(
        private val networkReachabilityProvider: NetworkReachabilityProvider,
        private val subscriptionRemoteDataSource: SubscriptionRemoteDataSource,
        private val userRepository: UserData.Repository,
) : SubscriptionRepository {

    /**
     * Has no value until the first `syncPurchases` result arrives, so
     * `getAvailableSubscriptionIds` returns null before then. A failed sync stores an empty
     * Optional.
     */
    private val subscriptionIdsSubject: BehaviorSubject<Optional<List<String>>> = BehaviorSubject.create()

    override fun getCurrentSubscription(): Subscription? = subscriptionSubject.value?.value

    override fun getAvailableSubscriptionIds(): List<String>? = subscriptionIdsSubject.value?.value

    /**
     * Starts with an empty Optional, so new observers get an immediate emission and reads before
     * any refresh find no subscription.
     */
    private val subscriptionSubject: BehaviorSubject<Optional<Subscription>> by
        lazy { createInitialSubject() }

    override fun hasActiveSubscription(): Boolean = hasActiveSubscription(getCurrentSubscription())

    // A purchase needs a logged-in user.
    override fun authenticationRequired(): Boolean = !userRepository.isLoggedIn()

    /**
     * Distinctness is applied before mapping, so consecutive `true` values can repeat when one
     * subscription replaces another. Any non-null subscription maps to `true`.
     */
    override fun observeSubscriptionStatus(): Observable<Boolean> =
        observeSubscription().map { isActiveSubscription(it) }

    override fun observeSubscription(): Observable<Optional<Subscription>> =
        subscriptionSubject.distinctUntilChanged()

    /**
     * A load slower than 5 seconds becomes an error. The error goes through
     * `handleGetSubscriptionError` and still reaches the subscriber, since `doOnError` does not
     * swallow it.
     */
    override fun refreshSubscription(): Completable =
        subscriptionRemoteDataSource
            .loadSubscriptions()
            .timeout(5, TimeUnit.SECONDS, Schedulers.computation())
            .doOnSuccess { subscriptionsList ->
                handleGetSubscriptionSuccess(subscriptionsList)
            }
            .doOnError { error -> handleGetSubscriptionError(error) }
            .ignoreElement()

    /**
     * `Completable.create` runs the fetch once per subscriber, so each subscription triggers its
     * own Fenteno call.
     */
    override fun syncPurchases(): Completable = Completable.create { emitter ->
        fetchAllProducts(emitter)
    }

    override fun restorePurchases(): Completable = Completable.create { emitter ->
        restoreAllProducts(emitter)
    }

    override fun clearSubscriptions() {
        subscriptionSubject.onNext(Optional.empty())
    }

    @VisibleForTesting
    fun handleGetSubscriptionError(error: Throwable) {
        Timber.e(error, "Update subscription checker subscriptions FAILURE")
        // When offline, the last published subscription is kept. Only failures while the network
        // is reachable replace it with `defaultSubscription`.
        if (networkReachabilityProvider.isNetworkReachable()) {
            setDefaultSubscription()
        }
    }

    @VisibleForTesting
    fun handleGetSubscriptionSuccess(subscriptionsList: List<Subscription>) {
        Timber.d("Update subscription checker subscriptions SUCCESS")
        // If nothing qualifies, `Optional(null)` is published. For example, active entries
        // starting at 10 and 20 plus an inactive one at 30 publish the entry at 20.
        pickLatestSubscription(subscriptions = subscriptionsList).let { subscription ->
            subscriptionSubject.onNext(Optional(subscription))
        }
    }

    @VisibleForTesting
    fun hasActiveSubscription(activeSubscription: Subscription?) =
            activeSubscription != null

    private fun restoreAllProducts(emitter: CompletableEmitter) {
        Fenteno.restoreAllProducts(
                onError = { error ->
                    handleRestoreError(emitter, error)
                }
        )
    }

    // Maps Fenteno restore errors to the repository's error types
    private fun handleRestoreError(emitter: CompletableEmitter, e: PLYError?) {
        // A null error falls into the `else` branch as null, so the elvis operator turns it into
        // `UnknownRestoreSubscriptionError`. Any other non-null `PLYError` is passed through
        // unchanged.
        emitter.onError(
                when (e) {
                    is PLYError.NoProductsToRestore -> SubscriptionRepository.EmptyPurchasedSubscriptionsError()
                    is PLYError.InvalidStoreVersion -> SubscriptionRepository.InvalidStoreVersionError()
                    else -> e
                } ?: SubscriptionRepository.UnknownRestoreSubscriptionError()
        )
    }

    private fun fetchAllProducts(emitter: CompletableEmitter) {
        Fenteno.allProducts(
                object : ProductsListener {
                    override fun onSuccess(list: List<PLYProduct>) {
                        Timber.d("Available subscription ids are updated")
                        // Collects every plan's `store_product_id` across all products, skipping
                        // plans without one.
                        val subscriptionIds = list.extractStoreProductIds()
                        subscriptionIdsSubject.onNext(subscriptionIds.optionalOf())
                        emitter.onComplete()
                    }

                    override fun onFailure(throwable: Throwable) {
                        // Clears the id list before failing the Completable, so readers do not
                        // keep ids from an earlier sync.
                        subscriptionIdsSubject.onNext(Optional.empty())
                        emitter.onError(throwable)
                    }
                }
        )
    }

    private fun isActiveSubscription(it: Optional<Subscription>) = hasActiveSubscription(it.value)

    private fun createInitialSubject(): BehaviorSubject<Optional<Subscription>> =
            BehaviorSubject.createDefault(Optional.empty())

    // Active subscription with the latest start date
    private fun pickLatestSubscription(subscriptions: List<Subscription>): Subscription? =
            subscriptions.filter { it.active && it.startDate != null }.maxByOrNull { it.startDate!! }

    private fun List<PLYProduct>.extractStoreProductIds(): List<String> =
            this.flatMap { product -> product.plans.mapNotNull { plan -> plan.store_product_id } }


    /**
     * Public, and also called from the error path when the network is reachable.
     */
    fun setDefaultSubscription() {
        subscriptionSubject.onNext(Optional(defaultSubscription))
    }

    companion object
}
