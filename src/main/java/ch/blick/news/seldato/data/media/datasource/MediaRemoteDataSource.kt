/*
 * Fetches one media entry by id as raw JSON, parses it into a MediaDto and maps that to a
 * MediaModel, all inside one Single. The network call is subscribed on the IO scheduler and
 * retried on failure, and parsing and mapping run after it.
 */
package ch.blick.news.seldato.data.media.datasource

import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.seldato.blu.mapper.MediaDtoMapper
import ch.blick.news.seldato.data.media.datasource.remote.MediaService
import ch.blick.news.seldato.data.media.datasource.remote.parser.MediaDtoParser
import ch.blick.news.seldato.model.MediaModel
import io.reactivex.Scheduler
import io.reactivex.Single

class MediaRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val mediaDtoMapper: MediaDtoMapper,
    private val mediaDtoParser: MediaDtoParser,
    private val mediaService: MediaService
) {

    fun loadMedia(mediaId: String): Single<MediaModel> {
        return mediaService.getMediaData(mediaId)
            .subscribeOn(ioScheduler)
            .retryWhen { it
                .retryWithExponentialDelay(ioScheduler)
            }
            .map(mediaDtoParser::parseMediaDto)
            .map {
                // A null from the mapper fails the Single with an IllegalStateException, and since
                // this happens after retryWhen it is not retried.
                mediaDtoMapper.toMediaModel(it)
                    ?: error("Mapper was not able to map the MediaDto to the MediaModel: $it")
            }
    }
}
