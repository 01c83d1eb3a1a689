/*
 * Parses a related-matches widget: the root supplies an accent colour, a plus-content flag, a
 * title, an optional call-to-action object and an items array of matches. parse calls one getter
 * per DTO field. getCta and getItems each descend one level and pass the nested object to their
 * own helper getters. Every link, whether in the call-to-action or in an item, is delegated to the
 * injected LinkDtoParser, which is the class's only state.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.sport.SportRelatedMatchesDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.sport.SportRelatedMatchesDtoParser.Keys.Cta
import ch.blick.news.widgets.data.parser.sport.SportRelatedMatchesDtoParser.Keys.Item
import com.google.gson.JsonObject

class SportRelatedMatchesDtoParser(
    private val linkDtoParser: LinkDtoParser,
) : WidgetDtoParser {

    /**
     * JSON names are renamed on the way into the DTO: accentColor becomes accentColorHex and
     * isPlusContent becomes isSubscriptionRequired.
     */
    override fun parse(jsonObject: JsonObject): SportRelatedMatchesDto {
        return SportRelatedMatchesDto(
            accentColorHex = getAccentColor(jsonObject = jsonObject),
            ctaDto = getCta(jsonObject = jsonObject),
            isSubscriptionRequired = getIsPlusContent(jsonObject = jsonObject),
            items = getItems(jsonObject = jsonObject),
            title = getTitle(jsonObject = jsonObject)
        )
    }

    @VisibleForTesting
    internal fun getAccentColor(jsonObject: JsonObject): String? = jsonObject.getString(ACCENT_COLOR)

    @VisibleForTesting
    internal fun getBackgroundColor(jsonObject: JsonObject): String? = jsonObject.getString(Cta.BACKGROUND_COLOR)

    @VisibleForTesting
    internal fun getCta(jsonObject: JsonObject): SportRelatedMatchesDto.CtaDto? {
        // Returning early keeps ctaDto null when there is no cta object. When a cta object is
        // present, a CtaDto is always built, even if all three of its fields come back null.
        val ctaObject = jsonObject.getObject(CTA) ?: return null
        return SportRelatedMatchesDto.CtaDto(
            backgroundColorHex = getBackgroundColor(jsonObject = ctaObject),
            linkDto = getCtaLink(jsonObject = ctaObject),
            text = getCtaText(jsonObject = ctaObject)
        )
    }

    @VisibleForTesting
    internal fun getCtaLink(jsonObject: JsonObject): LinkDto? = jsonObject.getObject(Cta.LINK)?.let(linkDtoParser::parse)

    @VisibleForTesting
    internal fun getCtaText(jsonObject: JsonObject): String? = jsonObject.getString(Cta.TEXT)

    @VisibleForTesting
    internal fun getIsPlusContent(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(IS_PLUS_CONTENT)

    @VisibleForTesting
    internal fun getItems(jsonObject: JsonObject): List<SportRelatedMatchesDto.ItemDto>? {
        return jsonObject.getArray(ITEMS)?.toJsonObjects()?.map { parseItem(jsonObject = it) }
    }

    @VisibleForTesting
    internal fun getTitle(jsonObject: JsonObject): String? = jsonObject.getString(TITLE)

    /**
     * Each item's JSON matchId becomes the DTO's eventId, and typeOfSport becomes sportType. The
     * getters read Item keys, so they must receive an item object.
     */
    private fun parseItem(jsonObject: JsonObject): SportRelatedMatchesDto.ItemDto {
        return SportRelatedMatchesDto.ItemDto(
            eventId = getMatchId(jsonObject = jsonObject),
            linkDto = getLink(jsonObject = jsonObject),
            sportType = getTypeOfSport(jsonObject = jsonObject)
        )
    }

    @VisibleForTesting
    internal fun getMatchId(jsonObject: JsonObject): String? = jsonObject.getString(Item.MATCH_ID)

    @VisibleForTesting
    internal fun getLink(jsonObject: JsonObject): LinkDto? = jsonObject.getObject(Item.LINK)?.let(linkDtoParser::parse)

    @VisibleForTesting
    internal fun getTypeOfSport(jsonObject: JsonObject): String? = jsonObject.getString(Item.TYPE_OF_SPORT)

    /**
     * Cta keys are read inside the cta object, and Item keys inside each element of items. The
     * unprefixed constants are read on the root. Because the companion is named Keys, these
     * constants can be imported as Keys.Cta and Keys.Item.
     */
    companion object Keys {
        object Cta {
            const val BACKGROUND_COLOR = "backgroundColor"
            const val LINK = "link"
            const val TEXT = "text"
        }
        object Item {
            const val LINK = "link"
            const val MATCH_ID = "matchId"
            const val TYPE_OF_SPORT = "typeOfSport"
        }
        const val ACCENT_COLOR = "accentColor"
        const val CTA = "cta"
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val ITEMS = "items"
        const val TITLE = "title"
    }

}
