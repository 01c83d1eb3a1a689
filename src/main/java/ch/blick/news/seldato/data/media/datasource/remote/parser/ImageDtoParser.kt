/*
 * Reads the src, type and width fields of one image JSON object into an ImageDto, and
 * PlaylistItemDtoParser calls it once for each element of a playlist item's images array.
 */
package ch.blick.news.seldato.data.media.datasource.remote.parser

import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.seldato.data.media.ImageDto
import com.google.gson.JsonObject

class ImageDtoParser {
    companion object {
        private const val SRC = "src"
        private const val TYPE = "type"
        private const val WIDTH = "width"
    }

    fun parseImageDto(imageJson: JsonObject): ImageDto {
        val src = imageJson.getString(SRC)
        val type = imageJson.getString(TYPE)
        val width = imageJson.getInteger(WIDTH)

        return ImageDto(
            src = src,
            type = type,
            width = width
        )
    }
}
