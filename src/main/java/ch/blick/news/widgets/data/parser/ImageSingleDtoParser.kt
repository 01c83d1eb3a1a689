/*
 * Builds an ImageSingleDto from one image widget object, and ImageGalleryDtoParser also passes
 * each gallery slide here. Caption and isPlusContent are read directly. The credit and image
 * sub-objects both go to the shared ImageDtoParser, the credit through parseCredit and the image
 * through parse. The field helpers are visible for tests, and parse only gathers their results.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.ImageSingleDto

import com.google.gson.JsonObject

class ImageSingleDtoParser(
    private val imageDtoParser: ImageDtoParser
) : WidgetDtoParser {

    companion object Keys {
        private const val KEY_CAPTION = "caption"
        private const val KEY_CREDIT = "credit"
        private const val KEY_IS_PLUS_CONTENT = "isPlusContent"
        private const val KEY_IMAGE = "image"
    }

    @VisibleForTesting
    fun parseCaption(jsonObject: JsonObject): String? =
        jsonObject.getString(KEY_CAPTION)

    @VisibleForTesting
    fun parseCredit(jsonObject: JsonObject): ImageDto.CreditDto? =
        jsonObject.getObject(KEY_CREDIT)?.let { imageDtoParser.parseCredit(it) }

    override fun parse(jsonObject: JsonObject): ImageSingleDto =
        ImageSingleDto(
            parseCaption(jsonObject),
            parseCredit(jsonObject),
            parseImage(jsonObject),
            parseIsPlusContent(jsonObject)
        )

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(KEY_IMAGE)?.let { imageDtoParser.parse(it) }

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(KEY_IS_PLUS_CONTENT)

}
