/*
 * Orders topics with their subscription and related entities by the topic entity's title, in
 * natural order.
 */
package ch.blick.news.topic.ui.add

import ch.blick.news.topicDomain.entity.TopicWithSubscriptionAndRelatedEntities

import kotlin.comparisons.compareValues

class TopicAlphabeticalComparator : Comparator<TopicWithSubscriptionAndRelatedEntities> {
    override fun compare(o1: TopicWithSubscriptionAndRelatedEntities, o2: TopicWithSubscriptionAndRelatedEntities): Int {
        // If a title is null, compareValues ranks it before any non-null title.
        return compareValues(o1.topicEntity.title, o2.topicEntity.title)
    }
}
