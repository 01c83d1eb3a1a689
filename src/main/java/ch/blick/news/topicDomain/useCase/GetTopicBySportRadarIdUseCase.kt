/*
 * Scans all topics for the first whose sportRadarId matches; if several match, the first in the
 * map's iteration order wins, and no match fails the Single with NoSuchElementException.
 */
package ch.blick.news.topicDomain.useCase

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import io.reactivex.Single
import java.util.NoSuchElementException

internal class GetTopicBySportRadarIdUseCase(
    private val getTopicsUseCase: GetTopicsUseCase
) : TopicDomain.UseCase.GetTopicBySportRadarId {

    override fun getTopicBySportRadarId(sportRadarId: String): Single<TopicEntity> =
        getTopicsUseCase().map { topics ->
            topics.values.firstOrNull { it.sportRadarId == sportRadarId }
                ?: throw NoSuchElementException("Unable to find topic with sportRadarId: $sportRadarId")
        }
}
