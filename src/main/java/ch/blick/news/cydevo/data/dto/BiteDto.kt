/*
 * Holds one bite as parsed from JSON, with every field nullable so that absent values survive
 * until mapping decides what is required.
 */
package ch.blick.news.cydevo.data.dto

import ch.blick.news.image.data.dto.ImageDto

data class BiteDto(
    val articleId: String?,
    val href: String?,
    val imageDto: ImageDto?,
    val isPromo: Boolean?,
    val title: String?,
    val trackTeaser: Boolean?,
    val videoDto: VideoDto?
) {

    data class VideoDto(
        val duration: Int?,
        val videoId: String?
    )
}
