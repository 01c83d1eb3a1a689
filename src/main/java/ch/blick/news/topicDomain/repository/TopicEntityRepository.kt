/*
 * Contract for refreshing topic entities and loading them as a map that callers look up by topic
 * id.
 */
package ch.blick.news.topicDomain.repository

import ch.blick.news.topicDomain.entity.TopicEntity
import io.reactivex.Completable
import io.reactivex.Single

interface TopicEntityRepository {
    fun refreshTopicEntities(): Completable
    fun loadTopicEntities(): Single<Map<String, TopicEntity>>
}
