/*
 * Turns one subscription JSON object into a TopicSubscription by reading three keys. A
 * comma-separated channel string becomes a set, the entity id is required, and a missing order
 * falls back to 999. parse calls the three field parsers in turn. Only a missing or blank id
 * throws MissingJsonParameterException, so callers can catch it and skip that entry.
 */
package ch.blick.news.topicData.subscription.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingJsonParameterException
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.topicDomain.entity.TopicSubscription
import com.google.gson.JsonObject

class TopicSubscriptionParser {

    @VisibleForTesting
    fun parseChannels(jsonObject: JsonObject): Set<String> {
        // Splitting "a,b,a" gives {"a","b"}, and an absent or blank value gives an empty set;
        // parts are not trimmed, so "a, b" keeps " b".
        return jsonObject.getString(Keys.CHANNEL)
            ?.takeIf { it.isNotBlank() }
            ?.split(",")
            ?.toSet() ?: emptySet()
    }

    @VisibleForTesting
    fun parseEntityId(jsonObject: JsonObject): String {
        val entityId = jsonObject.getString(Keys.ENTITY_ID)

        // If not blank, return it
        return entityId?.takeIf { it.isNotBlank() }?.let { return entityId }

        // If blank, throw error
            ?: throw MissingJsonParameterException(
                "Unable to parse TopicSubscription because id is missing: $jsonObject"
            )
    }

    @VisibleForTesting
    fun parseOrder(jsonObject: JsonObject): Int {
        return jsonObject.getInteger(Keys.ORDER) ?: 999
    }

    fun parse(jsonObject: JsonObject): TopicSubscription {
        return TopicSubscription(
            channels = parseChannels(jsonObject),
            id = parseEntityId(jsonObject),
            order = parseOrder(jsonObject)
        )
    }

    companion object {
        object Keys {
            const val CHANNEL = "channel"
            const val ENTITY_ID = "entityId"
            const val ORDER = "order"
        }
    }
}
