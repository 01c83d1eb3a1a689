/*
 * Describes a media feed and its playlist items; every field may be null.
 */
package ch.blick.news.seldato.data.media

data class MediaDto(
        val description: String?,
        val feedInstanceId: String?,
        val kind: String?,
        val playlistItemDtos: List<PlaylistItemDto>?,
        val title: String?
)
