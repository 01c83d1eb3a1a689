package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import io.reactivex.Single
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Exposes the use case's getTopicByEntityId as a plain function of the entity id; its Single is
 * returned unchanged.
 */
private class TopicByEntityIdFunction(private val getTopicByEntityId: TopicDomain.UseCase.GetTopicByEntityId) :
    FunctionReferenceImpl(
        1,
        getTopicByEntityId,
        TopicDomain.UseCase.GetTopicByEntityId::class.java,
        "getTopicByEntityId",
        "getTopicByEntityId(Ljava/lang/String;)Lio/reactivex/Single;",
        0
    ), (String) -> Any? {
    override fun invoke(topicEntityId: String): Single<TopicEntity> {
        return getTopicByEntityId.getTopicByEntityId(topicEntityId)
    }
}
