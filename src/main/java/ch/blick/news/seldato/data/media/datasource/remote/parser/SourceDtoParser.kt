/*
 * Turns one element of a playlist item's sources array into a SourceDto. It reads the file, label
 * and type strings along with the numeric bitrate, filesize, framerate, height and width fields.
 */
package ch.blick.news.seldato.data.media.datasource.remote.parser

import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.seldato.data.media.SourceDto
import com.google.gson.JsonObject

class SourceDtoParser {
    companion object {
        private const val BITRATE = "bitrate"
        private const val FILE = "file"
        private const val FILE_SIZE = "filesize"
        private const val FRAME_RATE = "framerate"
        private const val HEIGHT = "height"
        private const val LABEL = "label"
        private const val TYPE = "type"
        private const val WIDTH = "width"
    }


    /**
     * Despite its name, sourcesJson is a single source object, one element of the sources array.
     */
    fun parseSourceDto(sourcesJson: JsonObject): SourceDto {
        val bitrate = sourcesJson.getInteger(BITRATE)
        val file = sourcesJson.getString(FILE)
        // The filesize value goes through getInteger, so it is held in the same integer type as
        // bitrate, height and width.
        val fileSize = sourcesJson.getInteger(FILE_SIZE)
        val frameRate = sourcesJson.getInteger(FRAME_RATE)
        val height = sourcesJson.getInteger(HEIGHT)
        val label = sourcesJson.getString(LABEL)
        val type = sourcesJson.getString(TYPE)
        val width = sourcesJson.getInteger(WIDTH)

        return SourceDto(
            bitrate = bitrate,
            file = file,
            fileSize = fileSize,
            frameRate = frameRate,
            height = height,
            label = label,
            type = type,
            width = width
        )
    }
}
