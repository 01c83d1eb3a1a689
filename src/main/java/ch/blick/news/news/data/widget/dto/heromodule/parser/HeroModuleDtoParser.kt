/*
 * Parses a hero module JSON object into a HeroModuleDto. The main teaser is read from the same
 * object by the teaser parser, and the partner object goes to the sport banner parser. Related
 * items and related matches are each dispatched by their widget kind to a parser taken from the
 * factory. Optional parts become null when their lookup returns null.
 */
package ch.blick.news.news.data.widget.dto.heromodule.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.widget.dto.heromodule.HeroModuleDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.sport.SportBannerDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import ch.blick.news.widgets.data.parser.sport.SportBannerDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserToiDtoParser
import com.google.gson.JsonObject

class HeroModuleDtoParser(
    private val sportBannerDtoParser: SportBannerDtoParser,
    private val teaserToiDtoParser: TeaserToiDtoParser,
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser,
) : WidgetDtoParser {
    /**
     * The main item is parsed from the whole hero object rather than from a nested key, so teaser
     * fields sit beside the hero module's own keys.
     */
    override fun parse(jsonObject: JsonObject): HeroModuleDto {
        return HeroModuleDto(
            isImmersive = parseImmersive(jsonObject),
            mainItemDto = parseTeaserToi(jsonObject),
            relatedItemDtos = parseRelatedItems(jsonObject),
            sportBannerDto = parsePartner(jsonObject),
            sportRelatedMatchesDto = parseRelatedMatches(jsonObject),
        )
    }

    @VisibleForTesting
    fun parseImmersive(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(IS_IMMERSIVE)
    }

    @VisibleForTesting
    fun parseTeaserToi(jsonObject: JsonObject): TeaserToiDto {
        return teaserToiDtoParser.parse(jsonObject)
    }

    @VisibleForTesting
    fun parseRelatedItems(jsonObject: JsonObject): List<WidgetDto>? {
        // A missing array gives null rather than an empty list. mapNotNull drops each entry whose
        // kind cannot be resolved or has no parser, so the result can be shorter than the JSON
        // array.
        return jsonObject.getArray(RELATED_ITEMS)?.toJsonObjects()?.mapNotNull { parseWidget(it) }
    }

    @VisibleForTesting
    fun parsePartner(jsonObject: JsonObject): SportBannerDto? {
        return jsonObject.getObject(PARTNER)?.let { sportBannerDtoParser.parseBanner(it) }
    }

    @VisibleForTesting
    fun parseRelatedMatches(jsonObject: JsonObject): WidgetDto? {
        return jsonObject.getObject(RELATED_MATCHES)?.let { parseWidget(it) }
    }

    /**
     * Dispatch takes two steps: first the kind is read, then the parser registered for that kind
     * runs on the same object. The result is null if either step gives null.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? = widgetKindParser.parseWidgetKind(jsonObject)
        ?.let { widgetKind -> widgetDtoParserFactory.getParser(widgetKind)?.parse(jsonObject) }

    companion object {
        private const val IS_IMMERSIVE = "isImmersive"
        private const val RELATED_ITEMS = "relatedItems"
        private const val PARTNER = "partner"
        private const val RELATED_MATCHES = "relatedMatches"
    }
}
