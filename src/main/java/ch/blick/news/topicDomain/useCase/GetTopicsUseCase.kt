/*
 * Exposes the repository's topic load through the GetTopics interface without extra logic. It
 * yields one map of topics keyed by string, or an error.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.repository.TopicEntityRepository
import io.reactivex.Single

class GetTopicsUseCase(
    private val topicEntityRepository: TopicEntityRepository,
) : TopicDomain.UseCase.GetTopics {
    override operator fun invoke(): Single<Map<String, TopicEntity>> =
        topicEntityRepository.loadTopicEntities()
}
