/*
 * Turns one ultra module JSON object into an UltraModuleDto by reading eight nested keys, plus a
 * section header taken from the module object itself. Most nested entries go through parseWidget:
 * it asks widgetKindParser for the kind, fetches that kind's parser from widgetDtoParserFactory
 * and runs that parser on the same object. The partner entry goes to sportBannerDtoParser instead.
 * Every part is nullable, so a missing key or unrecognised kind leaves only that field null
 * instead of failing the whole module.
 */
package ch.blick.news.news.data.widget.dto.ultramodule.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.widget.dto.ultramodule.UltraModuleDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.sport.SportBannerDto
import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import ch.blick.news.widgets.data.parser.sport.SportBannerDtoParser
import com.google.gson.JsonObject

class UltraModuleDtoParser(
    private val sectionHeaderDtoParser: SectionHeaderDtoParser,
    private val sportBannerDtoParser: SportBannerDtoParser,
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser
) : WidgetDtoParser {

    /**
     * Each field is filled by its own public helper, so a test can call one helper at a time on a
     * hand-built object.
     */
    override fun parse(jsonObject: JsonObject): UltraModuleDto {
        return UltraModuleDto(
            adWidgetDto = parseInlineAd(jsonObject),
            isSubscriptionRequired = parsePlusContent(jsonObject),
            relatedItemDtos = parseRelatedItems(jsonObject),
            mainWidgetDto = parseMainItem(jsonObject),
            secondaryWidgetDto = parseSecondaryItem(jsonObject),
            sectionHeaderDto = parseSectionHeader(jsonObject),
            sportBannerDto = parsePartner(jsonObject),
            sportRelatedMatchesDto = parseRelatedMatches(jsonObject),
            unrelatedItemDtos = parseUnrelatedItems(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseInlineAd(ultraModuleJsonObject: JsonObject): WidgetDto? =
        ultraModuleJsonObject.getObject(KEY_INLINE_AD)?.let { parseWidget(it) }

    @VisibleForTesting
    fun parsePlusContent(ultraModuleJsonObject: JsonObject): Boolean? =
        ultraModuleJsonObject.getBoolean(KEY_IS_PLUS_CONTENT)

    @VisibleForTesting
    fun parseMainItem(ultraModuleJsonObject: JsonObject): WidgetDto? =
        ultraModuleJsonObject.getObject(KEY_MAIN_ITEM)?.let { parseWidget(it) }

    /**
     * Elements that do not parse are dropped by mapNotNull, so an array of three entries with one
     * unknown kind yields a list of two. A missing array gives null, not an empty list.
     */
    @VisibleForTesting
    fun parseRelatedItems(ultraModuleJsonObject: JsonObject): List<WidgetDto>? =
        ultraModuleJsonObject.getArray(KEY_RELATED_ITEMS)?.toJsonObjects()
            ?.mapNotNull { (parseWidget(it)) }

    @VisibleForTesting
    fun parseSecondaryItem(ultraModuleJsonObject: JsonObject): WidgetDto? =
        ultraModuleJsonObject.getObject(KEY_SECONDARY_ITEM)?.let { parseWidget(it) }

    /**
     * Unlike the other helpers, this passes the whole module object to the parser, so the header
     * fields sit beside the other keys instead of under a key of their own.
     */
    @VisibleForTesting
    fun parseSectionHeader(ultraModuleJsonObject: JsonObject): SectionHeaderDto? =
        sectionHeaderDtoParser.parse(ultraModuleJsonObject)

    @VisibleForTesting
    fun parsePartner(ultraModuleJsonObject: JsonObject): SportBannerDto? =
        ultraModuleJsonObject.getObject(KEY_PARTNER)?.let { sportBannerDtoParser.parseBanner(it) }

    @VisibleForTesting
    fun parseRelatedMatches(ultraModuleJsonObject: JsonObject): WidgetDto? =
        ultraModuleJsonObject.getObject(KEY_RELATED_MATCHES)?.let { parseWidget(it) }

    @VisibleForTesting
    fun parseUnrelatedItems(ultraModuleJsonObject: JsonObject): List<WidgetDto>? =
        ultraModuleJsonObject.getArray(KEY_UNRELATED_ITEMS)?.toJsonObjects()
            ?.mapNotNull { (parseWidget(it)) }

    /**
     * Two null checks chain here: if no kind is recognised, or the factory returns no parser for
     * that kind, the result is null before parse runs. Otherwise the kind-specific parser's result
     * is returned unchanged.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? =
        widgetKindParser.parseWidgetKind(jsonObject)?.let {
            widgetDtoParserFactory.getParser(it)
        }?.parse(jsonObject)

    companion object {
        private const val KEY_INLINE_AD = "inlineAd"
        private const val KEY_IS_PLUS_CONTENT = "isPlusContent"
        private const val KEY_MAIN_ITEM = "mainItem"
        private const val KEY_RELATED_ITEMS = "relatedItems"
        private const val KEY_SECONDARY_ITEM = "secondaryItem"
        private const val KEY_PARTNER = "partner"
        private const val KEY_RELATED_MATCHES = "relatedMatches"
        private const val KEY_UNRELATED_ITEMS = "unrelatedItems"
    }
}
