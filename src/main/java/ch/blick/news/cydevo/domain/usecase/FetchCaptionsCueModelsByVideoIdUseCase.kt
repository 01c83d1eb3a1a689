/*
 * Resolves a video id into caption cues by loading the media record from MediaRepository,
 * requiring a captions URL on it and passing that URL to FetchCaptionsCueModelsUseCase. A record
 * without a URL yields an empty list rather than an error, while other failures from the
 * repository or the caption fetch still reach the subscriber.
 */
package ch.blick.news.cydevo.domain.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.cydevo.domain.contract.api.FetchCaptionsUseCase
import ch.blick.news.seldato.blu.usecase.FetchCaptionsCueModelsUseCase
import ch.blick.news.seldato.data.media.MediaRepository
import ch.blick.news.seldato.model.CaptionsCueModel
import ch.blick.news.seldato.model.MediaModel
import io.reactivex.Single

class FetchCaptionsCueModelsByVideoIdUseCase(
    private val fetchCaptionsCueModelsUseCase: FetchCaptionsCueModelsUseCase,
    private val mediaRepository: MediaRepository
) : FetchCaptionsUseCase {

    override fun fetchCaptionsByVideoId(videoId: String): Single<List<CaptionsCueModel>> {
        // checkHasCaptionUrl must run before the map step so that the !! there cannot fail. Its
        // exception is the one turned into an empty list below.
        return mediaRepository.fetchMedia(videoId)
            .doOnSuccess(::checkHasCaptionUrl)
            .map { mediaModel -> mediaModel.captionsUrl!! }
            .flatMap(fetchCaptionsCueModelsUseCase::fetchCaptionsCueModels)
            .onErrorResumeNext { error ->
                if (error is MissingCaptionsUrlException) {
                    Single.just(emptyList())
                } else {
                    Single.error(error)
                }
            }
    }

    /*
     * The media info may come without a captionsUrl.
     * In that case an empty list of captions is returned instead of an error.
     */
    @VisibleForTesting
    @Throws(MissingCaptionsUrlException::class)
    fun checkHasCaptionUrl(mediaModel: MediaModel) {
        if (mediaModel.captionsUrl == null) {
            throw MissingCaptionsUrlException("Unable to fetch captions, because captionsUrl is missed in the mediaModel: $mediaModel")
        }
    }

    class MissingCaptionsUrlException(message: String) : Exception(message)
}
