/*
 * Builds an ImageCropDto from one crop JSON object by reading its height, width, x and y fields
 * through the getInteger extension; the parser keeps no state, so one instance can serve every
 * crop.
 */
package ch.blick.news.image.data.dto.parser

import ch.blick.news.base.extensions.getInteger
import ch.blick.news.image.data.dto.ImageCropDto
import com.google.gson.JsonObject

class ImageCropDtoParser {

    companion object Keys {
        private const val KEY_HEIGHT = "height"
        private const val KEY_WIDTH = "width"
        private const val KEY_X = "x"
        private const val KEY_Y = "y"
    }

    /**
     * Each field is read on its own, so a missing key affects only that field, as far as
     * getInteger allows.
     */
    fun parse(jsonObject: JsonObject): ImageCropDto {
        return ImageCropDto(
            imageHeight = jsonObject.getInteger(KEY_HEIGHT),
            imageWidth = jsonObject.getInteger(KEY_WIDTH),
            imageX = jsonObject.getInteger(KEY_X),
            imageY = jsonObject.getInteger(KEY_Y)
        )
    }

}
