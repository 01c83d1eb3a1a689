/*
 * Builds a GamificationDto from a gamification JSON object: an "active" flag, "icon" and "text"
 * strings, and a link taken from the "href" inside a nested "link" object. MetadataDtoParser calls
 * parse only after getObject has found that object.
 */
package ch.blick.news.news.data.parser.page

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.news.data.dto.MetadataDto
import com.google.gson.JsonObject

class MetadataGamificationDtoParser {
    fun parse(jsonObject: JsonObject): MetadataDto.GamificationDto {
        return MetadataDto.GamificationDto(
            active = parseActive(jsonObject),
            href = parseLink(jsonObject),
            iconUrl = parseIcon(jsonObject),
            text = parseText(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseActive(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.active)
    }

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): String? {
        // The link sits one level deeper than the other fields; a missing "link" object
        // short-circuits to null without reading "href".
        return jsonObject.getObject(Keys.link)?.getString(Keys.href)
    }

    @VisibleForTesting
    fun parseIcon(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.icon)
    }

    @VisibleForTesting
    fun parseText(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.text)
    }

    /**
     * "href" is looked up only inside the "link" object, never at the top level.
     */
    companion object Keys {
        private const val active = "active"
        private const val href = "href"
        private const val icon = "icon"
        private const val link = "link"
        private const val text = "text"
    }
}
