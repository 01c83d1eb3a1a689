/*
 * Turns one widget JSON object into an ElreVanDto. Plain strings and flags are read straight from
 * their keys. The list of teasers, the main teaser and the section header are handed to the three
 * injected parsers. parse calls one helper per DTO field, and each helper reads from the same
 * widget object and keeps no state, so the helpers can be called in any order. The key names come
 * from a single Keys instance held by the companion.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.widgets.data.dto.ElreVanDto
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiVideoDto
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardHorizontalDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiVideoDtoParser
import com.google.gson.JsonObject
import org.jetbrains.annotations.VisibleForTesting

class ElreVanDtoParser(
    private val sectionHeaderDtoParser: SectionHeaderDtoParser,
    private val teaserStandardHorizontalDtoParser: TeaserStandardHorizontalDtoParser,
    private val teaserToiVideoDtoParser: TeaserToiVideoDtoParser,
) : WidgetDtoParser {

    /**
     * The JSON key isPlusContent feeds the DTO field isSubscriptionRequired, and the items array
     * feeds itemDtos. The other fields match their key names.
     */
    override fun parse(jsonObject: JsonObject): ElreVanDto =
        ElreVanDto(
            ctaText = parseCtaText(jsonObject),
            isSubscriptionRequired = parseIsPlusContent(jsonObject),
            itemDtos = parseItems(jsonObject),
            itemsTitle = parseItemsTitle(jsonObject),
            mainItem = parseMainItem(jsonObject),
            sectionHeaderDto = parseSectionHeader(jsonObject),
        )

    @VisibleForTesting
    fun parseCtaText(jsonObject: JsonObject): String? =
        jsonObject.getString(keys.ctaText)

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(keys.isPlusContent)

    /**
     * When getArray yields null for items, the ?. chain stops and the result is null, not an empty
     * list. Otherwise each converted object becomes a standard horizontal teaser, and map keeps
     * the array order.
     */
    @VisibleForTesting
    fun parseItems(jsonObject: JsonObject): List<TeaserStandardHorizontalDto>? =
        jsonObject.getArray(keys.items)?.toJsonObjects()?.map { teaserStandardHorizontalDtoParser.parse(it) }

    @VisibleForTesting
    fun parseItemsTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(keys.itemsTitle)

    /**
     * Only the nested mainItem object is passed on, and it is always parsed as a TOI video teaser.
     * When getObject yields null, the video parser is not called at all.
     */
    @VisibleForTesting
    fun parseMainItem(jsonObject: JsonObject): TeaserToiVideoDto? =
        jsonObject.getObject(keys.mainItem)?.let {
            teaserToiVideoDtoParser.parse(it)
        }

    /**
     * Unlike the other nested parts, the section header parser gets the whole widget object rather
     * than a sub-object. Its keys therefore sit at the same level as ctaText and items.
     */
    @VisibleForTesting
    fun parseSectionHeader(jsonObject: JsonObject): SectionHeaderDto? =
        sectionHeaderDtoParser.parse(jsonObject)

    private companion object {
        private val keys = Keys()
    }
    private class Keys {
        val ctaText = "ctaText"
        val isPlusContent = "isPlusContent"
        val items = "items"
        val itemsTitle = "itemsTitle"
        val mainItem = "mainItem"
    }
}
