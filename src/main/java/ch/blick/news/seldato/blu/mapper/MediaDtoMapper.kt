/*
 * Turns a MediaDto into a MediaModel for the configured language, or into null when it cannot be
 * played. toMediaModel reads only the first playlist item. It rejects that item when the duration
 * or a parseable HLS source is absent, then fills the optional fields through the helpers below.
 * Caption and metadata URLs come from findTrackByKind, which narrows tracks by kind and prefers
 * one in the mapper's language. The preview image is the widest MP4 preview within the size limit.
 */
package ch.blick.news.seldato.blu.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.extensions.orZero
import ch.blick.news.seldato.data.media.ImageDto
import ch.blick.news.seldato.data.media.MediaDto
import ch.blick.news.seldato.data.media.SourceDto
import ch.blick.news.seldato.data.media.TrackDto
import ch.blick.news.seldato.model.MediaModel
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

class MediaDtoMapper(private val language: Language) {

    /**
     * Picks the first source whose file ends in ".m3u8"; sources with a null file are skipped, and
     * null comes back when none match.
     */
    private fun findHlsUrl(sources: List<SourceDto>) =
        sources.firstOrNull { it.file?.endsWith(".m3u8") == true }?.file

    @VisibleForTesting
    fun getCaptionsUrl(
        trackDtos: List<TrackDto>
    ): HttpUrl? = trackDtos.findTrackByKind(
        arrayOf(TrackKind.CAPTIONS, TrackKind.SUBTITLES),
        language
    )?.file?.toHttpUrlOrNull()

    @VisibleForTesting
    fun getMetadataUrl(
        trackDtos: List<TrackDto>
    ): HttpUrl? = trackDtos.findTrackByKind(arrayOf(TrackKind.METADATA), language)?.file?.toHttpUrlOrNull()

    @VisibleForTesting
    fun getThumbnailUrl(
        imageDtos: List<ImageDto>
    ) = imageDtos.filter {
        it.type == VideoPreview.VIDEO_PREVIEW_TYPE &&
            it.width?.let { width -> width <= VideoPreview.VIDEO_PREVIEW_MAX_SIZE } == true
    }.maxByOrNull { it.width.orZero() }
        ?.src

    fun toMediaModel(mediaDto: MediaDto): MediaModel? {
        val playlistItemDto = mediaDto.playlistItemDtos?.firstOrNull()
        if (playlistItemDto == null) {
            Timber.e("Unable to create MediaModel because playlist item is missing")
            return null
        }
        val streamDuration = playlistItemDto.duration
        if (streamDuration == null) {
            Timber.e("Unable to create MediaModel because duration is missing")
            return null
        }
        val fileUrl = playlistItemDto.sourceDtos?.let { findHlsUrl(it) }
        // The URL is parsed only as a check; the model stores the original string.
        if (fileUrl?.toHttpUrlOrNull() == null) {
            Timber.e("Unable to create MediaModel because fileUrl is missing or not valid")
            return null
        }
        return MediaModel(
            captionsUrl = playlistItemDto.trackDtos?.let { getCaptionsUrl(it) },
            duration = streamDuration,
            fileUrl = fileUrl,
            imageUrl = playlistItemDto.image,
            metadataUrl = playlistItemDto.trackDtos?.let { getMetadataUrl(it) },
            title = playlistItemDto.title,
            videoId = playlistItemDto.mediaId,
            videoPreviewUrl = playlistItemDto.imageDtos?.let { getThumbnailUrl(it) },
        )
    }

    companion object {

        @VisibleForTesting
        object TrackKind {

            const val CAPTIONS = "captions"
            const val METADATA = "metadata"
            const val SUBTITLES = "subtitles"
        }

        @VisibleForTesting
        object TrackLanguage {

            const val FRENCH = "fr"
            const val GERMAN = "de"
        }

        @VisibleForTesting
        object VideoPreview {

            const val VIDEO_PREVIEW_MAX_SIZE = 720
            const val VIDEO_PREVIEW_TYPE = "video/mp4"
        }

        @VisibleForTesting
        object Suffix {

            const val HLS = ".m3u8"
        }

        @VisibleForTesting
        fun List<TrackDto>.findTrackByLanguage(language: Language) = find {
            it.language == getLanguageCode(language)
        }

        /**
         * Returns the first track of the given kinds in the mapper's language, else the first
         * track of those kinds; for GERMAN and tracks [captions "en", subtitles "fr"] none is
         * "de", so the "en" captions track is returned.
         */
        @VisibleForTesting
        fun List<TrackDto>.findTrackByKind(
            kind: Array<String>,
            language: Language,
        ): TrackDto? {
            val trackDtos = filter { it.kind in kind }
            if (trackDtos.isEmpty()) {
                return null
            }
            return trackDtos.findTrackByLanguage(language) ?: trackDtos.first()
        }

        @VisibleForTesting
        fun getLanguageCode(language: Language): String = when (language) {
            Language.FRENCH -> TrackLanguage.FRENCH
            Language.GERMAN -> TrackLanguage.GERMAN
        }
    }
}
