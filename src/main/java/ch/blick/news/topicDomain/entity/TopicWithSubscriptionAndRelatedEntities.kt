/*
 * Topic with optional subscription and related entities; subscriptionOrNull and topicEntity just
 * return subscription and topic.
 */
package ch.blick.news.topicDomain.entity

data class TopicWithSubscriptionAndRelatedEntities(val relatedEntities: List<TopicEntity>, val subscription: TopicSubscription?, val topic: TopicEntity) {
    val subscriptionOrNull: TopicSubscription?
        get() = subscription

    val topicEntity: TopicEntity
        get() = topic
}
