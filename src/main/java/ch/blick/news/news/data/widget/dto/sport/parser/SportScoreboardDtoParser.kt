/*
 * Builds a SportScoreboardDto from one widget JSON object by reading each field under a fixed key
 * and passing nested objects to the injected image, link, banner, video player and Zattoo parsers.
 * parse calls one helper per field, all on the same root object. Each nested parser runs only when
 * its object lookup yields a value; otherwise that field stays null. The streaming object is
 * parsed in its own scope, so its link, logo and title are looked up inside it rather than on the
 * root.
 */
package ch.blick.news.news.data.widget.dto.sport.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.news.data.widget.dto.sport.SportScoreboardDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.sport.SportBannerDtoParser
import ch.blick.news.widgets.data.parser.video.VideoPlayerDtoParser
import ch.blick.news.widgets.data.parser.video.VideoZattooDtoParser
import com.google.gson.JsonObject

class SportScoreboardDtoParser(
    private val imageParser: ImageDtoParser,
    private val linkParser: LinkDtoParser,
    private val sportBannerParser: SportBannerDtoParser,
    private val videoPlayerParser: VideoPlayerDtoParser,
    private val videoZattooParser: VideoZattooDtoParser,
) : WidgetDtoParser {


    /**
     * Fields are read independently, so a null lookup for one key leaves only that field null and
     * does not affect the others.
     */
    override fun parse(jsonObject: JsonObject): SportScoreboardDto =
        SportScoreboardDto(
            isSubscriptionRequired = parseIsPlusContent(jsonObject),
            linkDto = parseLink(jsonObject),
            matchId = parseMatchId(jsonObject),
            sportBannerDto = parsePartner(jsonObject),
            sportType = parseTypeOfSport(jsonObject),
            streamingDto = parseStreaming(jsonObject),
            videoPlayerDto = parseVideo(jsonObject),
            videoZattooDto = parseZattoo(jsonObject)
        )

    /**
     * Absent or unreadable values come back as null rather than false, so callers can tell "not
     * plus content" from "unknown".
     */
    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(KEY_IS_PLUS_CONTENT)

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject) =
        jsonObject.getObject(KEY_LINK)?.let { linkParser.parse(it) }

    @VisibleForTesting
    fun parseMatchId(jsonObject: JsonObject) = jsonObject.getString(KEY_MATCH_ID)

    @VisibleForTesting
    fun parsePartner(jsonObject: JsonObject) =
        jsonObject.getObject(KEY_PARTNER)?.let { sportBannerParser.parseBanner(it) }

    @VisibleForTesting
    fun parseTypeOfSport(jsonObject: JsonObject) = jsonObject.getString(KEY_TYPE_OF_SPORT)

    @VisibleForTesting
    fun parseStreaming(jsonObject: JsonObject) =
        jsonObject.getObject(KEY_STREAMING)?.let { parseStreamingDto(it) }

    /**
     * Uses the same "link" key as parseLink. It only yields the streaming link when given the
     * inner streaming object; given the root, it returns the top-level link.
     */
    @VisibleForTesting
    fun parseStreamingLink(jsonObject: JsonObject) =
        jsonObject.getObject(KEY_LINK)?.let { linkParser.parse(it) }

    /**
     * Receives the inner streaming object, so "logo", "link" and "title" are resolved relative to
     * it. Its title is read under Streaming.KEY_TITLE.
     */
    private fun parseStreamingDto(jsonObject: JsonObject): SportScoreboardDto.StreamingDto =
        SportScoreboardDto.StreamingDto(
            imageDto = parseLogo(jsonObject),
            linkDto = parseStreamingLink(jsonObject),
            text = jsonObject.getString(Streaming.KEY_TITLE),
        )

    /**
     * In this parser it is only reached through parseStreamingDto, so "logo" is looked up inside
     * the streaming object.
     */
    @VisibleForTesting
    fun parseLogo(jsonObject: JsonObject) =
        jsonObject.getObject(KEY_LOGO)?.let { imageParser.parse(it) }

    @VisibleForTesting
    fun parseVideo(jsonObject: JsonObject) =
        jsonObject.getObject(KEY_VIDEO)?.let { videoPlayerParser.parse(it) }

    @VisibleForTesting
    fun parseZattoo(jsonObject: JsonObject) =
        jsonObject.getObject(KEY_ZATTOO)?.let { videoZattooParser.parse(it) }

    companion object {
        /**
         * Root-level keys of the scoreboard object. KEY_LINK and KEY_LOGO are also used one level
         * down, inside the streaming object.
         */
        private const val KEY_IS_PLUS_CONTENT = "isPlusContent"
        private const val KEY_LINK = "link"
        private const val KEY_MATCH_ID = "matchId"
        private const val KEY_PARTNER = "partner"
        private const val KEY_TYPE_OF_SPORT = "typeOfSport"
        private const val KEY_STREAMING = "streaming"
        private const val KEY_LOGO = "logo"
        private const val KEY_VIDEO = "video"
        private const val KEY_ZATTOO = "zattoo"

        /**
         * Holds keys that are only looked up inside the nested streaming object.
         */
        object Streaming {
            const val KEY_TITLE = "title"
        }
    }
}
