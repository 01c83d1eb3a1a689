/*
 * Turns a metadata file URL into metadata cue models as one RxJava Single. The file name is parsed
 * from the URL first, then the repository loads the text track by that name, and the mapper
 * converts it. A URL whose name cannot be parsed ends the chain with a
 * MetadataFileNameParseException error.
 */
package ch.blick.news.seldato.blu.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.seldato.blu.mapper.TextTrackMapper
import ch.blick.news.seldato.blu.parser.VttFileNameParser
import ch.blick.news.seldato.data.texttrack.TextTrackRepository
import ch.blick.news.seldato.model.MetadataCueModel
import io.reactivex.Scheduler
import io.reactivex.Single
import okhttp3.HttpUrl

class FetchMetadataCueModelsUseCaseImpl(
    private val computationScheduler: Scheduler,
    private val textTrackMapper: TextTrackMapper,
    private val textTrackRepository: TextTrackRepository,
    private val vttFileNameParser: VttFileNameParser,
) : FetchMetadataCueModelsUseCase {

    override fun fetchMetadataCueModels(metadataUrl: HttpUrl): Single<List<MetadataCueModel>> {
        // No work starts until subscription. subscribeOn then starts parsing, and the subscription
        // to the repository load, on the computation scheduler.
        return Single.just(metadataUrl)
            .subscribeOn(computationScheduler)
            .map(::parseFileName)
            .flatMap(textTrackRepository::loadTextTrack)
            .map(textTrackMapper::toMetadataCueModels)
    }

    /**
     * A null from the parser becomes a thrown exception whose message mentions graphics. map
     * delivers it as the error of the returned Single.
     */
    @VisibleForTesting
    @Throws(MetadataFileNameParseException::class)
    fun parseFileName(metadataUrl: HttpUrl): String =
        vttFileNameParser.parseVttFileName(metadataUrl) ?: throw MetadataFileNameParseException("Unable to parse graphics vtt file name.")

    class MetadataFileNameParseException(message: String) : Throwable(message)
}
