/*
 * Parses a carousel widget JSON object into a CarouselDto. Nested ad and personalization objects,
 * and each element of the items array, go to their own injected parsers. The section header is
 * parsed from the carousel object itself. Every lookup is independent, so a missing key only nulls
 * its own field.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.widgets.data.dto.CarouselDto
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.dto.common.PersonalizationDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalDto
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import ch.blick.news.widgets.data.parser.common.PersonalizationDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalDtoParser
import com.google.gson.JsonObject

class CarouselDtoParser(
    private val adRingierDtoParser: AdRingierDtoParser,
    private val personalizationDtoParser: PersonalizationDtoParser,
    private val sectionHeaderDtoParser: SectionHeaderDtoParser,
    private val teaserStandardVerticalDtoParser: TeaserStandardVerticalDtoParser
) : WidgetDtoParser {

    @VisibleForTesting
    fun parseAd(jsonObject: JsonObject): AdRingierDto? {
        // A missing or non-object "ad" entry gives null without calling AdRingierDtoParser.
        return jsonObject.getObject(Keys.AD)?.let { jsonObject ->
            adRingierDtoParser.parse(jsonObject)
        }
    }

    @VisibleForTesting
    fun parseAdSlideIndex(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.AD_SLIDE_INDEX)
    }

    /**
     * All six fields are read from the same top-level object in no required order, because no
     * parse step depends on another.
     */
    override fun parse(jsonObject: JsonObject): CarouselDto {
        return CarouselDto(
            adRingierDto = parseAd(jsonObject),
            adSlideIndex = parseAdSlideIndex(jsonObject),
            isSubscriptionRequired = parseIsPlusContent(jsonObject),
            itemDtos = parseItems(jsonObject),
            personalizationDto = parsePersonalization(jsonObject),
            sectionHeaderDto = parseSectionHeader(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
    }

    @VisibleForTesting
    fun parseItems(jsonObject: JsonObject): List<TeaserStandardVerticalDto>? {
        // Each array element is converted to a JsonObject and parsed as a vertical teaser; a
        // missing "items" key gives null while an empty array gives an empty list.
        return jsonObject.getArray(Keys.ITEMS)?.toJsonObjects()?.map { jsonObject ->
            teaserStandardVerticalDtoParser.parse(jsonObject)
        }
    }

    @VisibleForTesting
    fun parsePersonalization(jsonObject: JsonObject): PersonalizationDto? {
        return jsonObject.getObject(Keys.PERSONALIZATION)?.let { jsonObject ->
            personalizationDtoParser.parse(jsonObject)
        }
    }

    @VisibleForTesting
    fun parseSectionHeader(jsonObject: JsonObject): SectionHeaderDto {
        // No key lookup happens here: the whole carousel object is handed over, so the header
        // fields sit beside the carousel fields and the result is never null.
        return sectionHeaderDtoParser.parse(jsonObject)
    }

    companion object {
        object Keys {
            const val AD = "ad"
            const val AD_SLIDE_INDEX = "adSlideIndex"
            const val IS_PLUS_CONTENT = "isPlusContent"
            const val ITEMS = "items"
            const val PERSONALIZATION = "personalization"
        }
    }
}
