/*
 * Reads the file, kind, label and language fields of one tracks element into a TrackDto. Every
 * field is a string read, and each key maps to exactly one constructor argument.
 */
package ch.blick.news.seldato.data.media.datasource.remote.parser

import ch.blick.news.base.extensions.getString
import ch.blick.news.seldato.data.media.TrackDto
import com.google.gson.JsonObject

class TrackDtoParser {
    companion object {
        private const val FILE = "file"
        private const val KIND = "kind"
        private const val LABEL = "label"
        private const val LANGUAGE = "language"
    }

    fun parseTrackDto(tracksJson: JsonObject): TrackDto {
        val file = tracksJson.getString(FILE)
        val kind = tracksJson.getString(KIND)
        val label = tracksJson.getString(LABEL)
        val language = tracksJson.getString(LANGUAGE)

        return TrackDto(
            file = file,
            kind = kind,
            label = label,
            language = language
        )
    }
}
