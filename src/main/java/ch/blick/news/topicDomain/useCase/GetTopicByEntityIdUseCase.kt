/*
 * Looks up one topic by its entity id in the topic map and fails the Single with
 * NoSuchElementException when the id is absent.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import io.reactivex.Single
import java.util.NoSuchElementException

class GetTopicByEntityIdUseCase(
    private val getTopicsUseCase: GetTopicsUseCase
) : TopicDomain.UseCase.GetTopicByEntityId {

    override fun getTopicByEntityId(topicEntityId: String): Single<TopicEntity> =
        getTopicsUseCase().map { topics ->
            topics[topicEntityId]
                ?: throw NoSuchElementException("Unable to find topic with id: $topicEntityId")
        }
}
