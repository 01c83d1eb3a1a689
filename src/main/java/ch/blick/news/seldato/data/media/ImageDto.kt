/*
 * Describes one image rendition by source, type and width, all nullable.
 */
package ch.blick.news.seldato.data.media

data class ImageDto(
        val src: String?,
        val type: String?,
        val width: Int?
)
