/*
 * Builds a VideoCarouselDto from a carousel widget object by reading its isPlusContent flag and
 * delegating the rest. Each element of the items array goes to
 * TeaserStandardVerticalVideoDtoParser, the personalization object to PersonalizationDtoParser,
 * and the whole widget object to SectionHeaderDtoParser.
 */
package ch.blick.news.widgets.data.parser.video

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.widgets.data.dto.video.VideoCarouselDto
import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.PersonalizationDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalVideoDtoParser
import com.google.gson.JsonObject

/**
 * Parses JSON to a [VideoCarouselDto]
 */
class VideoCarouselDtoParser(
    private val personalizationDtoParser: PersonalizationDtoParser,
    private val sectionHeaderDtoParser: SectionHeaderDtoParser,
    private val teaserStandardVerticalVideoDtoParser: TeaserStandardVerticalVideoDtoParser,
) : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): VideoCarouselDto = VideoCarouselDto(
        isSubscriptionRequired = isPlusContent(jsonObject),
        itemDtos = getItems(jsonObject),
        personalizationDto = getPersonalization(jsonObject),
        sectionHeaderDto = getSectionHeader(jsonObject)
    )

    @VisibleForTesting
    fun isPlusContent(jsonObject: JsonObject) = jsonObject.getBoolean(IS_PLUS_CONTENT)

    /**
     * If getArray yields null, the result is null rather than an empty list. Otherwise the items
     * are parsed one by one in array order, so an array of three objects gives a list of three
     * teasers in the same order.
     */
    @VisibleForTesting
    fun getItems(jsonObject: JsonObject) =
        jsonObject.getArray(ITEMS)?.toJsonObjects()?.map(teaserStandardVerticalVideoDtoParser::parse)

    /**
     * When getObject yields null, personalizationDto is null and PersonalizationDtoParser is not
     * called.
     */
    @VisibleForTesting
    fun getPersonalization(jsonObject: JsonObject) =
        jsonObject.getObject(PERSONALIZATION)?.let(personalizationDtoParser::parse)

    /**
     * Passes the carousel object itself, not a nested entry, so the section header parser reads
     * its keys from the same level as items and personalization.
     */
    @VisibleForTesting
    fun getSectionHeader(jsonObject: JsonObject) = sectionHeaderDtoParser.parse(jsonObject)

    companion object {
        private const val IS_PLUS_CONTENT = "isPlusContent"
        private const val ITEMS = "items"
        private const val PERSONALIZATION = "personalization"
    }
}
