/*
 * Subscription to one topic: raw channel keys, an id and an order number.
 */
package ch.blick.news.topicDomain.entity

data class TopicSubscription(val channels: Set<String>, val id: String, val order: Int) {
    // Channel keys without a matching Channel are skipped
    fun toChannelSet(): Set<Channel> =
        channels.mapNotNull { key -> Channel.entries.firstOrNull { it.value == key } }.toSet()

    /**
     * Keys match value, so NEWS corresponds to the key push_notifications.
     */
    enum class Channel(val value: kotlin.String) {
        LIVE_NOTIFICATIONS("live_notifications"),
        NEWS("push_notifications");
    }

    companion object
}
