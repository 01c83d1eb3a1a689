/*
 * Bundles a topic with its subscription and related topics, looked up in the given maps.
 */
package ch.blick.news.topicDomain.extensions

import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscriptionAndRelatedEntities

fun TopicEntity.toTopicWithSubscriptionAndRelatedEntities(
    subscriptions: Map<String, TopicSubscription>,
    topics: Map<String, TopicEntity>,
) = TopicWithSubscriptionAndRelatedEntities(
    topic = this,
    relatedEntities = relatedEntityIds.mapNotNull(topics::get),
    subscription = subscriptions[id],
)
