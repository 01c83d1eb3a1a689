/*
 * Describes one playlist entry with its images, sources and text tracks; every field is nullable,
 * so readers must handle absent values.
 */
package ch.blick.news.seldato.data.media

data class PlaylistItemDto (
        val description: String?,
        val duration: Int?,
        val image: String?,
        val imageDtos: List<ImageDto>?,
        val link: String?,
        val mediaId: String?,
        val pubDate: Long?,
        val sourceDtos: List<SourceDto>?,
        val title: String?,
        val trackDtos: List<TrackDto>?
)
