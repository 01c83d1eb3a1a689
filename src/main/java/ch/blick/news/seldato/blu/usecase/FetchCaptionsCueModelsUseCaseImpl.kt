/*
 * Turns a captions file URL into captions cue models as one RxJava Single. The file name is parsed
 * from the URL first, then the repository loads the text track by that name, and the mapper
 * converts it. A URL whose name cannot be parsed ends the chain with a
 * CaptionsFileNameParseException error.
 */
package ch.blick.news.seldato.blu.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.seldato.blu.mapper.TextTrackMapper
import ch.blick.news.seldato.blu.parser.VttFileNameParser
import ch.blick.news.seldato.data.texttrack.TextTrackRepository
import ch.blick.news.seldato.model.CaptionsCueModel
import io.reactivex.Scheduler
import io.reactivex.Single
import okhttp3.HttpUrl

class FetchCaptionsCueModelsUseCaseImpl(
    private val computationScheduler: Scheduler,
    private val textTrackMapper: TextTrackMapper,
    private val textTrackRepository: TextTrackRepository,
    private val vttFileNameParser: VttFileNameParser,
) : FetchCaptionsCueModelsUseCase {

    override fun fetchCaptionsCueModels(captionsUrl: HttpUrl): Single<List<CaptionsCueModel>> {
        // No work starts until subscription. subscribeOn then starts parsing, and the subscription
        // to the repository load, on the computation scheduler.
        return Single.just(captionsUrl)
            .subscribeOn(computationScheduler)
            .map(::parseFileName)
            .flatMap(textTrackRepository::loadTextTrack)
            .map(textTrackMapper::toCaptionsCueModels)
    }

    /**
     * A null from the parser becomes a thrown exception, which map delivers as the error of the
     * returned Single.
     */
    @VisibleForTesting
    @Throws(CaptionsFileNameParseException::class)
    fun parseFileName(captionsUrl: HttpUrl): String =
        vttFileNameParser.parseVttFileName(captionsUrl) ?: throw CaptionsFileNameParseException("Unable to parse captions vtt file name.")

    class CaptionsFileNameParseException(message: String) : Throwable(message)
}
