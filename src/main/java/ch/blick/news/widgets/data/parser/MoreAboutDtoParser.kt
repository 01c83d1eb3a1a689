/*
 * Builds a MoreAboutDto from a widget that holds a list of teasers and a section header. Each
 * object in the items array goes through TeaserStandardHorizontalDtoParser. SectionHeaderDtoParser
 * parses the header from the widget object itself.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.widgets.data.dto.MoreAboutDto
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser

import com.google.gson.JsonObject

class MoreAboutDtoParser(
    private val sectionHeaderDtoParser: SectionHeaderDtoParser,
    private val teaserStandardHorizontalDtoParser: TeaserStandardHorizontalDtoParser
) : WidgetDtoParser {

    companion object Keys {
        private const val KEY_IS_PLUS_CONTENT = "isPlusContent"
        private const val KEY_ITEMS = "items"
    }

    override fun parse(jsonObject: JsonObject): MoreAboutDto =
        MoreAboutDto(
            parseIsPlusContent(jsonObject),
            parseItems(jsonObject),
            parseSectionHeader(jsonObject)
        )

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(KEY_IS_PLUS_CONTENT)

    /**
     * Yields one teaser per object from toJsonObjects, in order. A null array gives a null list
     * rather than an empty one.
     */
    @VisibleForTesting
    fun parseItems(jsonObject: JsonObject): List<TeaserStandardHorizontalDto>? =
        jsonObject.getArray(KEY_ITEMS)?.toJsonObjects()?.map { teaserStandardHorizontalDtoParser.parse(it) }

    /**
     * Passes the whole widget object, not a nested one, so the header's fields are read from the
     * same level as items and isPlusContent.
     */
    @VisibleForTesting
    fun parseSectionHeader(jsonObject: JsonObject): SectionHeaderDto? =
        sectionHeaderDtoParser.parse(jsonObject)
}
