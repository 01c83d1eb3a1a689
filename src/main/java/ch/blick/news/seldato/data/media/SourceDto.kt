/*
 * Describes one playable file variant with its size, encoding and dimensions; all fields are
 * nullable.
 */
package ch.blick.news.seldato.data.media

data class SourceDto(
        val bitrate: Int?,
        val file: String?,
        val fileSize: Int?,
        val frameRate: Int?,
        val height: Int?,
        val label: String?,
        val type: String?,
        val width: Int?
)
