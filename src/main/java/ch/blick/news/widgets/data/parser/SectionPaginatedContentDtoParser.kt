/*
 * Maps one page of a paginated section to a SectionPaginatedContentDto. The DTO holds page
 * numbers, a list of teaser items and up to two ad slots, each ad with its own position index. Ad
 * objects go through parseAd to the injected AdRingierDtoParser, and each array element goes
 * through parseItem to TeaserListItemDtoParser. Every field is read by its own public helper, so
 * parse only assembles their results and tests can check any single read.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.extensions.getArray
import ch.blick.news.widgets.data.dto.SectionPaginatedContentDto
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserListItemDtoParser
import com.google.gson.JsonObject

class SectionPaginatedContentDtoParser(
    private val adRingierDtoParser: AdRingierDtoParser,
    private val teaserListItemDtoParser: TeaserListItemDtoParser
) : WidgetDtoParser {

    companion object {
        const val activePage = "activePage"
        const val ad1Index = "ad1Index"
        const val ad1 = "ad1"
        const val ad2Index = "ad2Index"
        const val ad2 = "ad2"
        const val items = "items"
        const val totalPages = "totalPages"
    }

    override fun parse(jsonObject: JsonObject) = SectionPaginatedContentDto(
        activePage = parseActivePage(jsonObject),
        ad1RingierDto = parseAd1(jsonObject),
        ad1Index = parseAd1Index(jsonObject),
        ad2RingierDto = parseAd2(jsonObject),
        ad2Index = parseAd2Index(jsonObject),
        items = parseItems(jsonObject),
        totalPages = parseTotalPages(jsonObject),
    )

    @VisibleForTesting
    fun parseActivePage(jsonObject: JsonObject) = jsonObject.getInteger(activePage)

    /**
     * When getObject gives null the ad is null, but its index is still read on its own. The DTO
     * can therefore hold an index with no ad, or an ad with no index.
     */
    @VisibleForTesting
    fun parseAd1(jsonObject: JsonObject) = jsonObject.getObject(ad1)?.let { parseAd(it) }

    @VisibleForTesting
    fun parseAd1Index(jsonObject: JsonObject) = jsonObject.getInteger(ad1Index)

    @VisibleForTesting
    fun parseAd2(jsonObject: JsonObject) = jsonObject.getObject(ad2)?.let { parseAd(it) }

    @VisibleForTesting
    fun parseAd2Index(jsonObject: JsonObject) = jsonObject.getInteger(ad2Index)

    /**
     * Both ad slots share this helper, so a change here affects ad1 and ad2 alike.
     */
    @VisibleForTesting
    fun parseAd(jsonObject: JsonObject) = adRingierDtoParser.parse(jsonObject)

    @VisibleForTesting
    fun parseItems(jsonObject: JsonObject) =
        jsonObject.getArray(items)?.toJsonObjects()?.map { parseItem(it) }

    @VisibleForTesting
    fun parseItem(jsonObject: JsonObject) = teaserListItemDtoParser.parse(jsonObject)

    @VisibleForTesting
    fun parseTotalPages(jsonObject: JsonObject) = jsonObject.getInteger(totalPages)
}
