/*
 * Pairs a topic with an optional subscription; hasSubscription is true exactly when subscription
 * is non-null.
 */
package ch.blick.news.topicDomain.entity

data class TopicWithSubscription(val subscription: TopicSubscription?, val topic: TopicEntity) {
    val topicId: String
        get() = topic.id

    val topicTitle: String
        get() = topic.title

    fun hasSubscription(): Boolean {
        return subscription != null
    }
}
