/*
 * Builds a VideoPlaylistTitleModel from a playlist DTO and the current page's Metadata. It returns
 * null after a debug log when the playlist path or page id is null or blank. The normalized path
 * feeds both the Playlist block and playlistPath, and the page id becomes isPlayingId.
 */
package ch.blick.news.widgets.data.mapper.video

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.data.dto.video.VideoPlaylistDto
import ch.blick.news.widgets.domain.entity.ArticleLeadBlock
import ch.blick.news.widgets.domain.entity.video.VideoPlaylistTitleModel

import timber.log.Timber

class VideoPlaylistDtoMapper {
    fun mapPlaylistTitle(metadata: Metadata, videoPlaylistDto: VideoPlaylistDto): VideoPlaylistTitleModel? = try {
        // The path is checked before the page id, which is read only inside the constructor call,
        // so a missing path is the one logged when both are missing.
        val playlistWithoutPrefix = extractPlaylistName(videoPlaylistDto)
        val playlist = buildPlaylist(playlistWithoutPrefix)
        val isPlus = getPlaylistFlag(videoPlaylistDto)

        VideoPlaylistTitleModel(
            block = playlist,
            isPlayingId = requirePageId(metadata),
            isSubscriptionRequired = isPlus,
            playlistPath = playlistWithoutPrefix
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    fun requirePageId(metadata: Metadata): String = metadata
        .id
        ?.takeIf(String::isNotBlank)
        ?: run {
            throw MissingDtoParameterException("Unable to extract VideoPlaylistTitleModel from VideoPlaylistDto because id of the page is missing: $metadata")
        }

    /**
     * Blankness is checked before the prefix is removed, and only one leading slash is stripped.
     * For example, "/news/clips" becomes "news/clips", "//a" becomes "/a", and "/" alone becomes
     * an empty name.
     */
    @VisibleForTesting
    fun extractPlaylistName(videoPlaylistDto: VideoPlaylistDto): String = videoPlaylistDto
        .playlistPath
        ?.takeIf(String::isNotBlank)?.removePrefix("/")
        ?: run {
            throw MissingDtoParameterException("Unable to extract VideoPlaylistTitleModel from VideoPlaylistDto because playlistPath is missing: $videoPlaylistDto")
        }

    @VisibleForTesting
    fun getPlaylistFlag(videoPlaylistDto: VideoPlaylistDto): Boolean? =
        videoPlaylistDto.isSubscriptionRequired

    /**
     * The playlist block carries only the path, with its title always null.
     */
    private fun buildPlaylist(videoPlaylistPath: String) = ArticleLeadBlock.Playlist(
        path = videoPlaylistPath,
        title = null
    )

    companion object
}
