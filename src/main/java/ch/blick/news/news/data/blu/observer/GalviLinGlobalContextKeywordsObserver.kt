/*
 * Keeps an ad SDK context keyword in step with the user's login and subscription state.
 * subscribeToKeywordUpdates takes both status streams from the repositories, combines their latest
 * values through the keyword provider, and writes each result to GalviLin under "olid". The
 * returned Disposable owns the subscription, and updates stop only when the caller disposes it.
 */
package ch.blick.news.news.data.blu.observer

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.data.blu.provider.AdOneLogIdTargetingKeywordProvider
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import ch.valneza.ringieradsdk.GalviLin
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import timber.log.Timber

class GalviLinGlobalContextKeywordsObserver(
    private val adOneLogIdTargetingKeywordProvider: AdOneLogIdTargetingKeywordProvider,
    private val computationScheduler: Scheduler,
    private val subscriptionRepository: SubscriptionRepository,
    private val userRepository: UserData.Repository,
) {
    fun subscribeToKeywordUpdates(): Disposable {
        val hasSubscription = subscriptionRepository.observeSubscriptionStatus()
        val isUserSignedIn = userRepository.observeLoggedIn()

        return createKeywordSubscription(
            hasSubscription,
            isUserSignedIn
        )
    }

    @VisibleForTesting
    fun createKeywordSubscription(
        hasUserSubscriptionObservable: Observable<Boolean>,
        isUserLoggedInObservable: Observable<Boolean>,
    ): Disposable {
        // combineLatest emits nothing until both streams have emitted once. After that it
        // re-derives the keyword whenever either stream changes; for example, signing in while
        // unsubscribed yields "2".
        return Observable.combineLatest(
            hasUserSubscriptionObservable,
            isUserLoggedInObservable,
            BiFunction(this::getOneLogIdKeyword)
        )
            .subscribeOn(computationScheduler)
            .subscribe(this::setOneLogIdGlobalKeyword, Timber::e)
    }

    private fun getOneLogIdKeyword(
        hasUserSubscription: Boolean,
        isUserLoggedIn: Boolean,
    ): String {
        return adOneLogIdTargetingKeywordProvider.getTargetingKeyword(
            hasUserSubscription,
            isUserLoggedIn
        )
    }

    private fun setOneLogIdGlobalKeyword(keyword: String) {
        GalviLin.addContextKeyword("olid", keyword)
    }

    companion object
}
