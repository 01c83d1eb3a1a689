/*
 * Turns a brand-studio ad widget's JSON into an AdBrandStudioDto. parse reads the ads array and
 * the plus-content flag from the widget object, and hands each ad element to parseInfo. parseInfo
 * reads the title and tracking class from the ad element itself. It reads the click tracking URL
 * and both images from the first entry of the ad's information array. Each image object becomes an
 * ImageDto, and its crop object goes to the injected ImageCropDtoParser.
 */
package ch.blick.news.widgets.data.parser.ad

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getObjectAt
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.image.data.dto.ImageCropDto
import ch.blick.news.image.data.dto.parser.ImageCropDtoParser
import ch.blick.news.widgets.data.dto.ad.AdBrandStudioDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

/**
 * imageCropDtoParser is used only by parseCrop.
 */
class AdBrandStudioDtoParser(private val imageCropDtoParser: ImageCropDtoParser) : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): AdBrandStudioDto {
        val ads = parseAds(jsonObject)
        val isPlusContent = parsePlusContent(jsonObject)
        // The JSON flag isPlusContent is carried over as isSubscriptionRequired.
        return AdBrandStudioDto(infoDtos = ads, isSubscriptionRequired = isPlusContent)
    }

    @VisibleForTesting
    internal fun parseAds(jsonObject: JsonObject): List<AdBrandStudioDto.InfoDto>? {
        // Array elements map one to one, in order, to InfoDto objects. A null at any step of the
        // chain makes the list null, while an empty ads array gives an empty list.
        return jsonObject.getArray(Keys.ADS)?.toJsonObjects()?.map { adJsonObject ->
            parseInfo(adJsonObject)
        }
    }

    @VisibleForTesting
    internal fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TITLE)
    }

    @VisibleForTesting
    internal fun parseTrackingClass(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TRACKING_CLASS)
    }

    @VisibleForTesting
    internal fun parseInfo(jsonObject: JsonObject): AdBrandStudioDto.InfoDto {
        // When the information array is absent, the click URL and both images are null, but title
        // and tracking class are still read from the ad element.
        val adInformation = parseAdInformation(jsonObject)
        return AdBrandStudioDto.InfoDto(
            clickTrackingUrl = adInformation?.let { parseClickTrackingUrl(it) },
            imageDarkDto = adInformation?.let { parseImageDark(it) },
            imageDto = adInformation?.let { parseDefaultImage(it) },
            title = parseTitle(jsonObject),
            trackingClass = parseTrackingClass(jsonObject)
        )
    }

    @VisibleForTesting
    internal fun parseAdInformation(jsonObject: JsonObject): JsonObject? {
        // Only the element at index 0 is used, and any further entries are ignored.
        return jsonObject.getArray(Keys.AD_INFORMATION)?.getObjectAt(0)
    }

    @VisibleForTesting
    internal fun parseClickTrackingUrl(adInformationJsonObject: JsonObject): String? {
        return adInformationJsonObject.getString(Keys.Info.CLICK_TRACKING_URL)
    }

    @VisibleForTesting
    internal fun parseDefaultImage(adInformationJsonObject: JsonObject): AdBrandStudioDto.ImageDto? {
        // Default and dark images share parseImage and differ only in the key they read.
        return adInformationJsonObject.getObject(Keys.Info.IMAGE)?.let { imageJsonObject -> parseImage(imageJsonObject) }
    }

    @VisibleForTesting
    internal fun parseImageDark(adInformationJsonObject: JsonObject): AdBrandStudioDto.ImageDto? {
        return adInformationJsonObject.getObject(Keys.Info.IMAGE_DARK)?.let { imageDarkJsonObject -> parseImage(imageDarkJsonObject) }
    }

    @VisibleForTesting
    internal fun parseImage(jsonObject: JsonObject): AdBrandStudioDto.ImageDto {
        // An ImageDto is built even when crop and src are both null, so a present but empty image
        // object gives a non-null ImageDto with null fields.
        return AdBrandStudioDto.ImageDto(cropDto = parseCrop(jsonObject), imageSrc = parseSrc(jsonObject))
    }

    @VisibleForTesting
    internal fun parseCrop(jsonObject: JsonObject): ImageCropDto? {
        // The shared crop parser is called only when a crops object is present.
        return jsonObject.getObject(Keys.Image.CROP)?.let { cropJsonObject -> imageCropDtoParser.parse(cropJsonObject) }
    }

    @VisibleForTesting
    internal fun parseSrc(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.Image.SRC)
    }

    @VisibleForTesting
    internal fun parsePlusContent(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
    }

    companion object {
        /**
         * Top-level keys are read from the widget object or an ad element. Info keys are read from
         * the first information entry, and Image keys from an image or dark image object.
         */
        object Keys {
            const val ADS = "ads"
            const val AD_INFORMATION = "adInformationMobile"
            const val IS_PLUS_CONTENT = "isPlusContent"
            const val TITLE = "title"
            const val TRACKING_CLASS = "trackingClass"

            object Info {
                const val CLICK_TRACKING_URL = "clickTrackingUrl"
                const val IMAGE_DARK = "imageDark"
                const val IMAGE = "image"
            }

            object Image {
                const val CROP = "crops"
                const val SRC = "src"
            }
        }
    }
}
