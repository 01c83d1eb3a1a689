/*
 * Reads one bite's Gson JsonObject into a BiteDto, with one helper per field that looks up a fixed
 * key from the companion object. No validation happens here: every field is nullable, and missing
 * values are passed on as null for BiteDtoMapperImpl to judge. Nested objects go to their own
 * parsers, the "image" object to ImageDtoParser and the "video" object to BiteVideoDtoParser.
 */
package ch.blick.news.cydevo.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.cydevo.data.contract.api.BiteDtoParser
import ch.blick.news.cydevo.data.dto.BiteDto
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import com.google.gson.JsonObject

class BiteDtoParserImpl(
    private val biteVideoDtoParser: BiteVideoDtoParser,
    private val imageDtoParser: ImageDtoParser
) : BiteDtoParser {

    override fun parse(jsonObject: JsonObject): BiteDto {
        return BiteDto(
            articleId = parseArticleId(jsonObject),
            href = parseLinkHref(jsonObject),
            imageDto = parseImage(jsonObject),
            isPromo = parseIsPromo(jsonObject),
            title = parseTitle(jsonObject),
            trackTeaser = parseTrackTeaser(jsonObject),
            videoDto = parseVideo(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseArticleId(jsonObject: JsonObject): String? {
        return jsonObject.getString(KEY_ARTICLE_ID)
    }

    @VisibleForTesting
    fun parseLinkHref(jsonObject: JsonObject): String? {
        // href sits inside the nested "link" object. If getObject returns null, the safe call
        // skips the lookup and href is null.
        return jsonObject.getObject(KEY_LINK)?.getString(KEY_HREF)
    }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? {
        // ImageDtoParser.parse is invoked only when an "image" object is found; otherwise imageDto
        // is null.
        return jsonObject.getObject(KEY_IMAGE)?.let(imageDtoParser::parse)
    }

    @VisibleForTesting
    fun parseIsPromo(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(KEY_IS_PROMO)
    }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(KEY_TITLE)
    }

    @VisibleForTesting
    fun parseTrackTeaser(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(KEY_TRACK_TEASER)
    }

    @VisibleForTesting
    fun parseVideo(jsonObject: JsonObject): BiteDto.VideoDto? {
        // As with the image, a missing "video" object gives a null videoDto, which
        // BiteDtoMapperImpl later rejects.
        return jsonObject.getObject(KEY_VIDEO)?.let(biteVideoDtoParser::parseVideo)
    }

    /**
     * These keys name the JSON fields read above. isPromo and trackTeaser are parsed but never
     * read by BiteDtoMapperImpl.
     */
    companion object {
        // JSON (keys)
        private const val KEY_ARTICLE_ID = "articleId"
        private const val KEY_LINK = "link"
        private const val KEY_HREF = "href"
        private const val KEY_IMAGE = "image"
        private const val KEY_IS_PROMO = "isPromo"
        private const val KEY_TITLE = "title"
        private const val KEY_TRACK_TEASER = "trackTeaser"
        private const val KEY_VIDEO = "video"
    }
}
