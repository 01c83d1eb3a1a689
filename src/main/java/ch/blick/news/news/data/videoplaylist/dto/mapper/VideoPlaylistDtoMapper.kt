/*
 * Turns a parsed playlist DTO into a VideoPlaylistModel or null. mapToModel checks the title
 * first, then builds ForcedValues with a Playlist lead block made from that title and the request
 * path, and maps each teaser through TeaserStandardDtoMapper with those values. A missing title or
 * item list raises MissingDtoParameterException, which mapToModel catches, logs and turns into
 * null.
 */
package ch.blick.news.news.data.videoplaylist.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.data.videoplaylist.VideoPlaylistModel
import ch.blick.news.news.data.videoplaylist.dto.VideoPlaylistDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardDtoMapper
import ch.blick.news.widgets.domain.entity.ArticleLeadBlock
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import timber.log.Timber

class VideoPlaylistDtoMapper(
    private val teaserStandardDtoMapper: TeaserStandardDtoMapper
) {

    /**
     * Wraps the request path and title as the Playlist lead block that every mapped teaser
     * receives through ForcedValues.
     */
    private fun createPlaylist(title:String, videoPlaylistPath: String): ArticleLeadBlock.Playlist {
        return ArticleLeadBlock.Playlist(
            videoPlaylistPath,
            title
        )
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun mapItems(forcedValues: ForcedValues?, videoPlaylistDto: VideoPlaylistDto): List<TeaserStandardHorizontalModel> {
        // Teasers the inner mapper rejects with null are dropped, and the ones kept get
        // isSeparatorVisible forced to false. A null itemDtos list leaves dtos null.
        val dtos = videoPlaylistDto.itemDtos?.mapNotNull { teaserHorizontalStandardDto ->
            teaserStandardDtoMapper.toModel(forcedValues, teaserHorizontalStandardDto)?.copy(
                isSeparatorVisible = false,
            )
        }
        // Covers both a missing list and one where every teaser was dropped, for example three
        // DTOs that all map to null.
        if (dtos.isNullOrEmpty()) {
            throw MissingDtoParameterException("Unable to extract VideoPlaylistModel from VideoPlaylistDto because items are missed: $videoPlaylistDto")
        }
        return dtos
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun extractTitle(videoPlaylistDto: VideoPlaylistDto): String {
        val title = videoPlaylistDto.title
        // Whitespace-only titles count as missing too.
        if (title.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to extract VideoPlaylistModel from VideoPlaylistDto because title is missed: $videoPlaylistDto")
        }
        return title
    }

    fun mapToModel(videoPlaylistDto: VideoPlaylistDto, videoPlaylistPath: String): VideoPlaylistModel? {
        return try {
            val title = extractTitle(videoPlaylistDto)
            val forcedValues = ForcedValues(
                block = createPlaylist(title, videoPlaylistPath),
                subscriptionRequired = null
            )
            VideoPlaylistModel(
                items = mapItems(forcedValues, videoPlaylistDto),
                title = title
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

}
