/*
 * Looks up the topic for a topic entity id and passes that topic's id and type to the repository's
 * followTopicEntity call.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.repository.TopicSubscriptionRepository
import io.reactivex.Completable

class RemoveSubscriptionUseCase(
    private val getTopicByEntityIdUseCase: GetTopicByEntityIdUseCase,
    private val topicSubscriptionRepository: TopicSubscriptionRepository
) : TopicDomain.UseCase.RemoveSubscription {

    override fun removeSubscription(topicEntityId: String): Completable {
        // The repository call runs only once the lookup yields a topic, and a lookup error ends
        // the returned Completable with that error.
        return getTopicByEntityIdUseCase.getTopicByEntityId(topicEntityId).flatMapCompletable {
            topicSubscriptionRepository.followTopicEntity(it.id, it.type)
        }
    }
}
