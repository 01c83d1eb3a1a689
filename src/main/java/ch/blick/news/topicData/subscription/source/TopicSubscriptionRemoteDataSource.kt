/*
 * Reads, saves, reorders and deletes topic subscriptions through NemosyneService, always for the
 * publication "blick". Each request is subscribed on the io scheduler and retried with exponential
 * delay on error. Reads parse each returned JSON object through TopicSubscriptionParser, and
 * objects without an id are dropped. Writes build payloads from a TopicSubscription, the entity
 * type's value and the push token.
 */
package ch.blick.news.topicData.subscription.source

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingJsonParameterException
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.pushNotifications.data.PushNotificationData
import ch.blick.news.topicData.service.NemosyneService
import ch.blick.news.topicData.subscription.parser.TopicSubscriptionParser
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber

class TopicSubscriptionRemoteDataSource constructor(
    private val ioScheduler: Scheduler,
    private val nemosyneService: NemosyneService,
    private val pushNotificationData: PushNotificationData,
    private val topicSubscriptionParser: TopicSubscriptionParser
) {

    @VisibleForTesting
    fun parseSubscription(jsonObject: JsonObject): TopicSubscription? {
        // Only MissingJsonParameterException is caught, and the null result lets getSubscriptions
        // drop that entry; any other exception propagates and fails the Single.
        return try {
            topicSubscriptionParser.parse(jsonObject)
        } catch (e: MissingJsonParameterException) {
            Timber.d(e)
            null
        }
    }

    /**
     * An empty channel set is sent as null and a blank push id as null, rather than as empty
     * strings.
     */
    private fun buildSubscriptionPayload(
        subscription: TopicSubscription,
        topicEntityType: TopicEntity.Type
    ) = NemosyneService.Payload.SetTopicSubscription(
        channel = joinChannels(subscription.channels),
        entityId = subscription.id,
        entityType = topicEntityType.value,
        oneSignalToken = getPushNotificationToken(),
        order = subscription.order
    )

    /**
     * The payload, including the push token, is built once when this method is called, so retries
     * resend the same payload.
     */
    fun saveSubscription(subscription: TopicSubscription, topicEntityType: TopicEntity.Type): Completable =
        nemosyneService.setTopicSubscription(
            "blick",
            buildSubscriptionPayload(subscription, topicEntityType)
        )
            .subscribeOn(ioScheduler).retryWhen { it.retryWithExponentialDelay(ioScheduler) }

    private fun buildOrderPayload(publication: String, subscriptionIds: List<String>, topicEntityType: TopicEntity.Type) =
        NemosyneService.Payload.SetTopicSubscriptionsOrder(
            entityType = topicEntityType.value,
            publication = publication,
            subscriptionIds = subscriptionIds
        )

    fun saveSubscriptionsOrder(subscriptionIds: List<String>, topicEntityType: TopicEntity.Type): Completable =
        nemosyneService.setTopicSubscriptionsOrder(
            "blick",
            buildOrderPayload("blick", subscriptionIds, topicEntityType)
        )
            .subscribeOn(ioScheduler).retryWhen { it.retryWithExponentialDelay(ioScheduler) }

    fun deleteSubscription(topicEntityId: String, topicEntityType: TopicEntity.Type): Completable =
        nemosyneService.deleteTopicSubscription(topicEntityId, topicEntityType.value, "blick")
            .subscribeOn(ioScheduler).retryWhen { it.retryWithExponentialDelay(ioScheduler) }

    /**
     * {"a","b"} gives "a,b", and an empty set gives null; the parser reads null or blank back as
     * an empty set.
     */
    @VisibleForTesting
    fun joinChannels(channels: Set<String>): String? =
        if (channels.isEmpty()) null else channels.joinToString(",")

    @VisibleForTesting
    fun getPushNotificationToken(): String? =
        pushNotificationData.getPushSubscriptionId().takeIf { it.isNotBlank() }

    /**
     * The retry sits before the maps, so it covers only the network request; an error thrown while
     * converting the response to JSON objects is not retried.
     */
    fun getSubscriptions(topicEntityType: TopicEntity.Type): Single<List<TopicSubscription>> =
        nemosyneService.getTopicSubscriptions(
            entityType = topicEntityType.value,
            publication = "blick"
        ).subscribeOn(ioScheduler).retryWhen { it.retryWithExponentialDelay(ioScheduler) }
            .map { it.toJsonObjects() }
            .map { list ->
                list.mapNotNull { parseSubscription(it) }
            }
}
