/*
 * Turns a Gson JsonObject for an AI answer into an AiAnswerDto. parse builds the link list from
 * the "links" object and the sentence list from the "content" array, handing each element to
 * parseLink or parseSentence. Either list is null when getObject or getArray yields null.
 */
package ch.blick.news.news.data.ai.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.ai.dto.AiAnswerDto
import com.google.gson.JsonObject

class AiAnswerDtoParser {

    fun parse(jsonObject: JsonObject): AiAnswerDto {
        return AiAnswerDto(parseLinks(jsonObject), parseSentences(jsonObject))
    }

    // The keys of the "links" object are the link numbers; entries that are not objects are skipped.
    @VisibleForTesting
    fun parseLinks(jsonObject: JsonObject): List<AiAnswerDto.Link>? {
        // Example: {"links":{"1":{"isPlus":true,"title":"A","url":"u"}}} gives Link(true, "1",
        // "A", "u"), and links come out in the order entrySet yields the keys.
        return jsonObject.getObject("links")?.entrySet()?.mapNotNull { (id, elem) ->
            elem.takeIf { it is JsonObject }?.asJsonObject?.let { parseLink(it, id) }
        }
    }

    @VisibleForTesting
    fun parseSentences(jsonObject: JsonObject): List<AiAnswerDto.Sentence>? {
        // There is one Sentence per object that toJsonObjects yields, kept in that order.
        return jsonObject.getArray("content")?.toJsonObjects()
            ?.map { parseSentence(it) }
    }

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject, number: String): AiAnswerDto.Link {
        return AiAnswerDto.Link(jsonObject.getBoolean("isPlus"), number, jsonObject.getString(
            "title"), jsonObject.getString("url"))
    }

    @VisibleForTesting
    fun parseSentence(jsonObject: JsonObject): AiAnswerDto.Sentence {
        // The link field stays a raw string, the same type as the number a Link takes from its
        // key.
        return AiAnswerDto.Sentence(jsonObject.getString("category"), jsonObject.getString(
            "link"), jsonObject.getString("text"))
    }

    companion object {

        object Link

        object Sentence
    }
}
