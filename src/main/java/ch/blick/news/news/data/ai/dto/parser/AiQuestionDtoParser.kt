/*
 * Maps a Gson JsonObject onto an AiQuestionDto by reading its "id" and "text" strings through
 * separate helpers. Both fields are nullable, so a value that getString cannot supply stays null
 * rather than stopping the parse.
 */
package ch.blick.news.news.data.ai.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.news.data.ai.dto.AiQuestionDto
import com.google.gson.JsonObject

class AiQuestionDtoParser {

    fun parse(jsonObject: JsonObject): AiQuestionDto {
        return AiQuestionDto(parseId(jsonObject), parseText(jsonObject))
    }

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject): String? {
        return jsonObject.getString("id")
    }

    @VisibleForTesting
    fun parseText(jsonObject: JsonObject): String? {
        return jsonObject.getString("text")
    }

    companion object
}
