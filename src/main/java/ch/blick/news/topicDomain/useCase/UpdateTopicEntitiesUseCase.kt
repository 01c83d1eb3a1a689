/*
 * Offers a refresh of topic entities as a callable use case and leaves all the work to the entity
 * repository's refreshTopicEntities.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.repository.TopicEntityRepository
import io.reactivex.Completable

class UpdateTopicEntitiesUseCase(private val topicEntityRepository: TopicEntityRepository) :
    TopicDomain.UseCase.UpdateTopicEntities {

    override fun invoke(): Completable = topicEntityRepository.refreshTopicEntities()
}
