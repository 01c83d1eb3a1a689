/*
 * Builds a TopListDto from a widget's plus-content flag, its type string and a section header. The
 * header is not read from a nested key. Instead, the injected SectionHeaderDtoParser receives the
 * whole widget object, so the header fields sit beside "isPlusContent" and "type".
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.TopListDto
import com.google.gson.JsonObject

class TopListDtoParser(private val sectionHeaderDtoParser: SectionHeaderDtoParser) : WidgetDtoParser {

    companion object Keys {

        const val IsPlusContent = "isPlusContent"
        const val Type = "type"
    }

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IsPlusContent)
    }

    /**
     * Passes the same object on unchanged and returns whatever SectionHeaderDtoParser produces,
     * which parse stores as sectionHeaderDto.
     */
    @VisibleForTesting
    fun parseSectionHeader(jsonObject: JsonObject): SectionHeaderDto? {
        return sectionHeaderDtoParser.parse(jsonObject)
    }

    @VisibleForTesting
    fun parseType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Type)
    }

    override fun parse(jsonObject: JsonObject): TopListDto {
        val isPlusContent = parseIsPlusContent(jsonObject)
        val sectionHeader = parseSectionHeader(jsonObject)
        val type = parseType(jsonObject)

        return TopListDto(
            isSubscriptionRequired = isPlusContent,
            sectionHeaderDto = sectionHeader,
            type = type,
        )
    }
}
