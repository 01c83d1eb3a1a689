/*
 * Turns an image JSON object into an ImageDto. ImageDtoParser reads caption and src from the top
 * level and splits the credit object into its link href and text. It hands each entry of the crops
 * object to the injected ImageCropDtoParser. The only state it holds is that crop parser.
 */
package ch.blick.news.image.data.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageCropDto
import ch.blick.news.image.data.dto.ImageDto
import com.google.gson.JsonObject

class ImageDtoParser(private val cropDtoParser: ImageCropDtoParser) {

    companion object Keys {
        private const val KEY_CAPTION = "caption"
        private const val KEY_CREDIT = "credit"
        private const val KEY_CROPS = "crops"
        private const val KEY_SRC = "src"

        /**
         * These keys are looked up inside the credit object, not the top-level image object.
         */
        object Credit {
            const val KEY_LINK = "link"
            const val KEY_TEXT = "text"
        }

        /**
         * The href key is read from the link object nested in credit.
         */
        object Link {
            const val KEY_HREF = "href"
        }

    }

    @VisibleForTesting
    fun parseCaption(jsonObject: JsonObject) = jsonObject.getString(KEY_CAPTION)

    @VisibleForTesting
    fun parseCreditLink(jsonObject: JsonObject): String? {
        return jsonObject
            .getObject(Credit.KEY_LINK)
            ?.getString(Link.KEY_HREF)
    }

    @VisibleForTesting
    fun parseCreditText(jsonObject: JsonObject) = jsonObject.getString(Credit.KEY_TEXT)

    fun parseCredit(jsonObject: JsonObject): ImageDto.CreditDto {
        return ImageDto.CreditDto(
            href = parseCreditLink(jsonObject),
            text = parseCreditText(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseCrops(jsonObject: JsonObject): Map<String, ImageCropDto> {
        val keys = jsonObject.keySet()
        val cropsMap = mutableMapOf<String, ImageCropDto>()
        keys.forEach { key ->
            cropsMap[key] = cropDtoParser.parse(
                jsonObject.getAsJsonObject(key)
            )
        }
        return cropsMap
    }

    /**
     * Credit and crops stay null whenever getObject returns null for their nested objects.
     */
    fun parse(jsonObject: JsonObject): ImageDto {
        return ImageDto(
            caption = parseCaption(jsonObject),
            creditDto = jsonObject.getObject(KEY_CREDIT)
                ?.let { parseCredit(it) },
            cropDtos = jsonObject.getObject(KEY_CROPS)
                ?.let { parseCrops(it) },
            imageSrc = parseSrc(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseSrc(jsonObject: JsonObject) = jsonObject.getString(KEY_SRC)

}
