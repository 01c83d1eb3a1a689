/*
 * Turns a JSON object into one ReactionDto per key, pairing the key parsed as a Long id with the
 * string stored under that key; an empty object gives an empty list.
 */
package ch.blick.news.news.commenting.data.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.news.commenting.data.dto.ReactionDto
import com.google.gson.JsonObject

class CommentReactionDtoParser {

    fun parseReactions(jsonObject: JsonObject): List<ReactionDto> {
        return jsonObject.keySet()
            .mapNotNull { parseReaction(jsonObject, it) }
    }

    // Each key of the object is a reaction id, its value the reaction type.
    private fun parseReaction(jsonObject: JsonObject, key: String): ReactionDto {
        val id = parseId(key)
        val type = readString(jsonObject, key)
        return ReactionDto(id, type)
    }

    @VisibleForTesting
    fun parseId(key: String): Long? {
        // A key that is not a valid Long, such as "12a", gives a null id instead of throwing,
        // while "42" gives 42.
        return key.toLongOrNull()
    }

    @VisibleForTesting
    fun readString(jsonObject: JsonObject, key: String): String? {
        return jsonObject.getString(key)
    }
}
