/*
 * Holds a nullable integer duration and a nullable video id string.
 */
package ch.blick.news.widgets.data.dto.common

data class VideoDto(
    val duration: Int?,
    val jwVideoId: String?,
)
