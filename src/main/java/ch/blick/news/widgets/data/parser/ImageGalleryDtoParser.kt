/*
 * Turns an image gallery widget's JSON object into an ImageGalleryDto. Flat fields are read
 * straight off the widget object. The nested adSlide object goes to AdRingierDtoParser, and each
 * slide object goes to ImageSingleDtoParser, so a slide is parsed like a standalone single image
 * widget. When getObject or getArray gives null, no sub-parser is called and the field stays null.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.widgets.data.dto.ImageGalleryDto
import ch.blick.news.widgets.data.dto.ImageSingleDto
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser

import com.google.gson.JsonObject

class ImageGalleryDtoParser(
    private val adRingierDtoParser: AdRingierDtoParser,
    private val imageSingleDtoParser: ImageSingleDtoParser
) : WidgetDtoParser {

    companion object Keys {
        private const val KEY_AD_SLIDE = "adSlide"
        private const val KEY_ID = "id"
        private const val KEY_SLIDES = "slides"
        private const val KEY_IMAGE_WIDTH = "imageWidth"
        private const val KEY_IS_PLUS_CONTENT = "isPlusContent"
        private const val KEY_TITLE = "title"
    }

    /**
     * Arguments are positional, so their order must follow the ImageGalleryDto constructor. id,
     * imageWidth and title are all read by getString, so a swap among them would not stand out.
     */
    override fun parse(jsonObject: JsonObject): ImageGalleryDto =
        ImageGalleryDto(
            parseAdSlide(jsonObject),
            jsonObject.getString(KEY_ID),
            parseSlides(jsonObject),
            jsonObject.getString(KEY_IMAGE_WIDTH),
            jsonObject.getBoolean(KEY_IS_PLUS_CONTENT),
            jsonObject.getString(KEY_TITLE)
        )

    private fun parseAdSlide(jsonObject: JsonObject): AdRingierDto? =
        jsonObject.getObject(KEY_AD_SLIDE)?.let { adRingierDtoParser.parse(it) }

    /**
     * Yields one ImageSingleDto per object that toJsonObjects returns, in array order. When
     * getArray gives null, the result is null rather than an empty list.
     */
    private fun parseSlides(jsonObject: JsonObject): List<ImageSingleDto>? =
        jsonObject.getArray(KEY_SLIDES)?.toJsonObjects()?.map { imageSingleDtoParser.parse(it) }
}
