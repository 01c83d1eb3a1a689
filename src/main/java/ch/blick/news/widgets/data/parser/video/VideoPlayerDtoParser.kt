/*
 * Turns a video player widget object into a VideoPlayerDto. Most fields are read directly from
 * top-level keys, the image is delegated to ImageDtoParser and each ad category to
 * IabCategoryDtoParser. A nested trailer object, when present, is parsed by parseTrailer, using
 * the same key names, into a smaller TrailerDto. The parser holds no state beyond its two injected
 * sub-parsers.
 */
package ch.blick.news.widgets.data.parser.video

import androidx.annotation.VisibleForTesting
import ch.blick.news.ads.data.dto.IabCategoryDto
import ch.blick.news.ads.data.parser.IabCategoryDtoParser
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.video.VideoPlayerDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

/**
 * Parses JSON to a [VideoPlayerDto]
 */
class VideoPlayerDtoParser(
    private val iabCategoryDtoParser: IabCategoryDtoParser,
    private val imageDtoParser: ImageDtoParser,
) : WidgetDtoParser {

    /**
     * Several DTO fields are filled from keys with other names: daiAssetKey from daiAssetKeyJW,
     * durationInSeconds from duration, videoTitle from title and isSubscriptionRequired from
     * isPlusContent. Renaming a key here therefore changes which DTO field gets filled.
     */
    override fun parse(jsonObject: JsonObject) = VideoPlayerDto(
        catchword = jsonObject.getString(Keys.CATCHWORD),
        daiAssetKey = jsonObject.getString(Keys.DAI_ASSET_KEY_JW),
        durationInSeconds = jsonObject.getInteger(Keys.DURATION),
        geoBlocking = getGeoblocking(jsonObject),
        iabCategoryDtos = getIabCategories(jsonObject),
        imageDto = jsonObject.getObject(Keys.IMAGE)?.let { imageDtoParser.parse(it) },
        isAdDisabled = jsonObject.getBoolean(Keys.IS_AD_DISABLED),
        isAnimatedPreviewDisabled = jsonObject.getBoolean(Keys.IS_ANIMATED_PREVIEW_DISABLED),
        isPlus = jsonObject.getBoolean(Keys.IS_PLUS),
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT),
        jwVideoId = jsonObject.getString(Keys.JW_VIDEO_ID),
        syndication = jsonObject.getString(Keys.SYNDICATION),
        videoTitle = jsonObject.getString(Keys.TITLE),
        trailerDto = jsonObject.getObject(Keys.TRAILER)?.let { parseTrailer(it) },
        videoId = jsonObject.getString(Keys.VIDEO_ID),
    )

    @VisibleForTesting
    fun getGeoblocking(jsonObject: JsonObject) = jsonObject.getString(Keys.GEOBLOCKING)

    /**
     * Walks ad, then metadata, then the iabcategories array. If any step yields null, the whole
     * result is null, so a payload with ad but no metadata gives no category list at all.
     */
    @VisibleForTesting
    fun getIabCategories(jsonObject: JsonObject): List<IabCategoryDto>? {
        return jsonObject.getObject(Keys.AD)
            ?.getObject(Keys.METADATA)
            ?.getArray(Keys.IAB_CATEGORIES)
            ?.toJsonObjects()
            ?.map { iabCategoryDtoParser.parse(it) }
    }

    /**
     * Reads the same key constants as parse, but from the trailer object. Image, geoblocking,
     * syndication, the plus flags, ad categories and the asset key are not filled by this method.
     */
    @VisibleForTesting
    fun parseTrailer(jsonObject: JsonObject) = VideoPlayerDto.TrailerDto(
        catchword = jsonObject.getString(Keys.CATCHWORD),
        durationInSeconds = jsonObject.getInteger(Keys.DURATION),
        isAdDisabled = jsonObject.getBoolean(Keys.IS_AD_DISABLED),
        isAnimatedPreviewDisabled = jsonObject.getBoolean(Keys.IS_ANIMATED_PREVIEW_DISABLED),
        jwVideoId = jsonObject.getString(Keys.JW_VIDEO_ID),
        title = jsonObject.getString(Keys.TITLE),
        videoId = jsonObject.getString(Keys.VIDEO_ID),
    )

    companion object {
        private object Keys {
            const val AD = "ad"
            const val CATCHWORD = "catchword"
            const val DAI_ASSET_KEY_JW = "daiAssetKeyJW"
            const val DURATION = "duration"
            const val GEOBLOCKING = "geoblocking"
            /**
             * This key is all lower case, unlike the camel-cased keys around it. The lookup uses
             * this exact spelling.
             */
            const val IAB_CATEGORIES = "iabcategories"
            const val IMAGE = "image"
            const val IS_AD_DISABLED = "isAdDisabled"
            const val IS_ANIMATED_PREVIEW_DISABLED = "isAnimatedPreviewDisabled"
            const val IS_PLUS = "isPlus"
            const val IS_PLUS_CONTENT = "isPlusContent"
            const val JW_VIDEO_ID = "jwVideoId"
            const val METADATA = "metadata"
            const val SYNDICATION = "syndication"
            const val TITLE = "title"
            const val TRAILER = "trailer"
            const val VIDEO_ID = "videoId"
        }
    }
}
