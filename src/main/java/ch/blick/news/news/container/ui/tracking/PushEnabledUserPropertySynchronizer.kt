/*
 * Keeps a tracked push-enabled flag in line with three live inputs: notification availability,
 * whether any stored tag is one of PushNotificationsViewModel.allTags, and whether a logged-in
 * user follows a topic subscribed on the news channel. subscribe combines the latest value of each
 * stream, reduces them with shouldEnablePush, drops repeated results and sends each change to the
 * permission tracker. Nothing is emitted until all three streams have emitted once. An error is
 * logged and ends the subscription.
 */
package ch.blick.news.news.container.ui.tracking

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository
import ch.blick.news.pushNotifications.ui.PushNotificationsViewModel
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsAvailabilityProvider
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsPermissionTracker
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import ch.blick.news.userData.UserData
import io.reactivex.Observable
import io.reactivex.Scheduler
import timber.log.Timber

class PushEnabledUserPropertySynchronizer(
    private val computationScheduler: Scheduler,
    private val followedTopicWithSubscriptionsUseCase: TopicDomain.UseCase.GetFollowedTopicWithSubscriptions,
    private val pushNotificationsAvailabilityProvider: PushNotificationsAvailabilityProvider,
    private val pushNotificationsPermissionTracker: PushNotificationsPermissionTracker,
    private val pushNotificationsTagRepository: PushNotificationsTagRepository,
    private val userRepository: UserData.Repository
) {

    /**
     * The returned Disposable is ignored, so each call starts its own pipeline, which runs until
     * its streams finish or fail.
     */
    @SuppressLint("CheckResult")
    fun subscribe() {
        Observable.combineLatest(
            pushNotificationsAvailabilityProvider.observeAvailability(),
            observePushTags(),
            observeFollowedSubscriptions(),
        ) { areNotificationsEnabled, hasPushNotificationTag, hasPushTopicSubscription ->
            shouldEnablePush(areNotificationsEnabled, hasPushNotificationTag, hasPushTopicSubscription)
        }
            .subscribeOn(computationScheduler)
            .distinctUntilChanged()
            .subscribe(::setPushEnabledUserProperty, Timber::e)
    }

    /**
     * Example: notifications enabled, no known tag and a news subscription gives true.
     * Notifications disabled gives false whatever the tags or subscriptions are.
     */
    @VisibleForTesting
    fun shouldEnablePush(
        areNotificationsEnabled: Boolean,
        hasPushNotificationTag: Boolean,
        hasPushTopicSubscription: Boolean
    ) = areNotificationsEnabled && (hasPushNotificationTag || hasPushTopicSubscription)

    @VisibleForTesting
    fun observePushTags(): Observable<Boolean> = pushNotificationsTagRepository.tagsObservable
        .observeOn(computationScheduler)
        .map { it.any { tag -> tag in PushNotificationsViewModel.allTags } }

    /**
     * A logged-out user always counts as having no subscription. When logged in, the
     * followed-topic list is checked for any news-channel subscription.
     */
    @VisibleForTesting
    fun observeFollowedSubscriptions(): Observable<Boolean> =
        userRepository.observeLoggedIn()
            .observeOn(computationScheduler)
            .flatMap { isLoggedIn ->
                if (isLoggedIn) followedTopicWithSubscriptionsUseCase().map { it.hasNewsChannelSubscription() }
                else Observable.just(false)
            }

    private fun setPushEnabledUserProperty(isPushEnabled: Boolean) = pushNotificationsPermissionTracker.trackPushEnabled(isPushEnabled)

    companion object {
        private fun List<TopicWithSubscription>.hasNewsChannelSubscription() =
            any {
                // A topic counts only if its subscription is non-null and its channel set contains
                // NEWS; comparing with true turns a null chain into false.
                it.subscription
                    ?.toChannelSet()
                    ?.contains(TopicSubscription.Channel.NEWS) ==
                    true
            }
    }
}
