/*
 * Converts a BiteDto.VideoDto into the domain video model. Duration conversion is delegated to
 * VideoDurationMapper, while videoId is required. mapVideo catches the
 * MissingDtoParameterException from requireVideoId, logs it and returns null, and
 * BiteDtoMapperImpl then treats that null as a missing video.
 */
package ch.blick.news.cydevo.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.cydevo.data.dto.BiteDto
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import timber.log.Timber

class BiteVideoDtoMapper(
    private val videoDurationMapper: VideoDurationMapper
) {

    @VisibleForTesting
    fun mapDuration(videoDto: BiteDto.VideoDto): VideoDuration {
        return videoDurationMapper.toVideoDuration(videoDto.duration)
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun requireVideoId(videoDto: BiteDto.VideoDto): String {
        // Null, empty and whitespace-only ids all throw. The else branch returns the smart-cast
        // non-null id.
        return if (videoDto.videoId.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to extract SolroRiaDto.BiteDto.VideoDto from SolroRiaModel.Bite.Video because videoId is missed: $videoDto")
        } else {
            videoDto.videoId
        }
    }

    fun mapVideo(videoDto: BiteDto.VideoDto): CydeVoBiteModel.Video? {
        return try {
            // Duration is converted before the id is checked, so a missing id discards an already
            // mapped duration.
            CydeVoBiteModel.Video(
                duration = mapDuration(videoDto),
                videoId = requireVideoId(videoDto)
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }
}
