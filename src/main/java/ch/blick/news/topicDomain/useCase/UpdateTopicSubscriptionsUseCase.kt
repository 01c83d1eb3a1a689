/*
 * Syncs the stored topic subscriptions, then reads the followed topics with their subscriptions
 * once and rebuilds the push notification tags from them. invoke runs these steps in order, so the
 * tags come from data read after the sync. updatePushNotificationTags turns each topic into zero,
 * one or two channel keys and passes the combined set to replaceTags.
 */
package ch.blick.news.topicDomain.useCase

import androidx.annotation.VisibleForTesting
import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import ch.blick.news.topicDomain.repository.TopicSubscriptionRepository
import io.reactivex.Completable

class UpdateTopicSubscriptionsUseCase(
    private val getFollowedTopicWithSubscriptions: TopicDomain.UseCase.GetFollowedTopicWithSubscriptions,
    private val pushNotificationsTagRepository: PushNotificationsTagRepository,
    private val topicSubscriptionRepository: TopicSubscriptionRepository
) : TopicDomain.UseCase.UpdateTopicSubscriptions {

    override fun invoke(): Completable {
        // andThen subscribes to the followed topics only after the sync completes. firstElement
        // keeps only the first emission, so later updates are not awaited, and an empty stream
        // completes without touching the tags.
        return topicSubscriptionRepository.syncSubscriptions()
            .andThen(getFollowedTopicWithSubscriptions())
            .firstElement()
            .doOnSuccess(::updatePushNotificationTags)
            .ignoreElement()
    }

    @VisibleForTesting
    fun updatePushNotificationTags(topicWithSubscriptions: List<TopicWithSubscription>) {
        // toSet drops repeated keys, and an empty list still calls replaceTags with an empty set.
        topicWithSubscriptions
            .flatMap(::buildChannelKeys)
            .toSet()
            .also(pushNotificationsTagRepository::replaceTags)
    }

    companion object {

        // Tags are "<type>:<id>" for news and "<type>:<id>:live" for live notifications
        private fun buildChannelKeys(topicWithSubscription: TopicWithSubscription): Set<String> {
            // A topic that has no subscription adds no keys.
            val channels = topicWithSubscription.subscription?.toChannelSet() ?: return emptySet()

            // For a topic whose type value is "team" and id is "42", with both channels on, this
            // gives "team:42:live" and "team:42".
            return hashSetOf<String>()
                .apply {
                    if (channels.contains(TopicSubscription.Channel.LIVE_NOTIFICATIONS)) {
                        add("${topicWithSubscription.topic.type.value}:${topicWithSubscription.topic.id}:live")
                    }
                    if (channels.contains(TopicSubscription.Channel.NEWS)) {
                        add("${topicWithSubscription.topic.type.value}:${topicWithSubscription.topic.id}")
                    }
                }
        }
    }
}
