/*
 * Turns one sport widget JSON object into a WelriTorDto by having parse call one small reader per
 * field. Flat fields are read from the root object. The sponsor block is read by a second set of
 * readers that are given the sponsor object instead of the root. Image and link sub-objects go to
 * the injected ImageDtoParser and LinkDtoParser. The class holds no mutable fields, so the readers
 * can run in any order and the parser can be reused.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.sport.WelriTorDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Builds a WelriTorDto from one widget JSON object. Each field is read on its own, so one
 * missing key does not stop the others from being filled.
 */
class WelriTorDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser
) : WidgetDtoParser {

    /**
     * Gson keys are case-sensitive, so "currentSeasonID" and "currentSeasonId" are separate
     * entries and both can be set at once; this reader fills currentSeasonIdOther and the next one
     * fills currentSeasonId.
     */
    @VisibleForTesting
    fun parseCurrentSeasonID(jsonObject: JsonObject) =
            jsonObject.getString("currentSeasonID")

    @VisibleForTesting
    fun parseCurrentSeasonId(jsonObject: JsonObject) =
            jsonObject.getString("currentSeasonId")

    @VisibleForTesting
    fun parseCustomTitle(jsonObject: JsonObject) =
            jsonObject.getArray("customTitle")?.toStrings()

    /**
     * Some keys differ from the field names: "isPlusContent" fills isSubscriptionRequired and
     * "customTitle" fills customTitles.
     */
    override fun parse(jsonObject: JsonObject) = WelriTorDto(
        currentSeasonIdOther = parseCurrentSeasonID(jsonObject),
        currentSeasonId = parseCurrentSeasonId(jsonObject),
        customTitles = parseCustomTitle(jsonObject),
        isSubscriptionRequired = parseIsPlusContent(jsonObject),
        numOfTeams = parseNumOfTeams(jsonObject),
        sponsor = parseSponsor(jsonObject),
        typeOfSport = parseTypeOfSport(jsonObject)
    )

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject) =
            jsonObject.getBoolean("isPlusContent")

    /**
     * Only JsonPrimitive elements are kept, so nulls, objects and arrays are dropped. asInt
     * truncates numbers and parses strings, so [4, 5.9, "6", null] gives [4, 5, 6]. A primitive
     * that is not a number, such as true or "x", throws NumberFormatException.
     */
    @VisibleForTesting
    fun parseNumOfTeams(jsonObject: JsonObject) =
            jsonObject.getArray("numOfTeams")
                    ?.mapNotNull { if (it is JsonPrimitive) it.asInt else null }

    /**
     * A Sponsor is built whenever getObject finds "sponsor", even if all four of its fields come
     * out null. The readers below are given that sponsor object, so "image", "imageDark", "link"
     * and "text" are looked up inside it, not at the root.
     */
    @VisibleForTesting
    fun parseSponsor(jsonObject: JsonObject) =
            jsonObject.getObject("sponsor")?.let { sponsor ->
                WelriTorDto.Sponsor(
                    imageDarkDto = parseImageDark(sponsor),
                    imageDto = parseImage(sponsor),
                    linkDto = parseLink(sponsor),
                    text = parseText(sponsor)
                )
            }

    @VisibleForTesting
    fun parseImageDark(jsonObject: JsonObject) =
            jsonObject.getObject("imageDark")?.let {
                imageDtoParser.parse(it)
            }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject) =
            jsonObject.getObject("image")?.let {
                imageDtoParser.parse(it)
            }

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject) =
            jsonObject.getObject("link")?.let { linkDtoParser.parse(it) }

    @VisibleForTesting
    fun parseText(jsonObject: JsonObject) =
            jsonObject.getString("text")

    @VisibleForTesting
    fun parseTypeOfSport(jsonObject: JsonObject) =
            jsonObject.getString("typeOfSport")

    /**
     * Keys and its nested Sponsor declare no members; every key string is written inline in the
     * readers above.
     */
    companion object {
        object Keys {
            object Sponsor
        }
    }
}
