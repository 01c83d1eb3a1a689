/*
 * Resolves a topic from a SportRadar id, then fetches that topic's subscription and joins the two.
 * The steps run one after the other, because the subscription lookup needs the id of the resolved
 * topic.
 */
package ch.blick.news.topicDomain.useCase

import androidx.annotation.VisibleForTesting
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import io.reactivex.Single

internal class GetTopicWithSubscriptionBySportRadarIdUseCase(
    private val getTopicBySportRadarIdUseCase: GetTopicBySportRadarIdUseCase,
    private val getTopicSubscriptionUseCase: GetTopicSubscriptionUseCase,
) : TopicDomain.UseCase.GetTopicWithSubscriptionBySportRadarId {

    /**
     * If the topic lookup fails, the subscription is never requested. No scheduler is set here, so
     * threading is left to the caller and the inner use cases.
     */
    override fun getTopicWithSubscriptionBySportRadarId(sportRadarId: String): Single<TopicWithSubscription> =
        getTopicBySportRadarIdUseCase
            .getTopicBySportRadarId(sportRadarId = sportRadarId)
            .flatMap { topic ->
                getTopicWithSubscription(topicEntity = topic)
            }

    /**
     * The subscription is looked up by the entity's own id, not by the SportRadar id.
     */
    @VisibleForTesting
    fun getTopicWithSubscription(topicEntity: TopicEntity): Single<TopicWithSubscription> =
        getTopicSubscriptionUseCase
            .getTopicSubscription(topicEntityId = topicEntity.id)
            .map { TopicWithSubscription(topic = topicEntity, subscription = it.value) }
}
