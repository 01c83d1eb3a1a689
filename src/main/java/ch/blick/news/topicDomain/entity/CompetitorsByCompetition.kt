/*
 * Groups topics with subscriptions under their competition, keeping insertion order.
 */
package ch.blick.news.topicDomain.entity

typealias CompetitorsByCompetition = LinkedHashMap<TopicCompetition, MutableList<TopicWithSubscription>>
