package ch.blick.news.topic.ui.add

import ch.blick.news.topicDomain.entity.TopicCompetition
import ch.blick.news.topicDomain.entity.TopicWithSubscriptionAndRelatedEntities

import io.reactivex.subjects.Subject

/**
 * Function reference to [Subject.onNext].
 */
class OnNextReference(private val receiver: Subject<LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>>) :
	(LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>) -> Unit by receiver::onNext
