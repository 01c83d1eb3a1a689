/*
 * Fetches the playlist JSON on the IO scheduler and retries failed requests with exponential
 * delay. It then parses the JSON to a DTO and maps that to a model. A null mapping result becomes
 * VideoPlaylistDtoMappingException, so the Single either emits a complete model or errors.
 */
package ch.blick.news.news.data.videoplaylist.remote

import ch.blick.news.base.rx.retryWithExponentialDelay
import ch.blick.news.news.data.videoplaylist.VideoPlaylistModel
import ch.blick.news.news.data.videoplaylist.dto.mapper.VideoPlaylistDtoMapper
import ch.blick.news.news.data.videoplaylist.dto.parser.VideoPlaylistDtoParser
import io.reactivex.Scheduler
import io.reactivex.Single

class VideoPlaylistRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val videoPlaylistDtoMapper: VideoPlaylistDtoMapper,
    private val videoPlaylistDtoParser: VideoPlaylistDtoParser,
    private val videoPlaylistService: VideoPlaylistService,
) {

    fun loadVideoPlaylist(videoPlaylistPath: String): Single<VideoPlaylistModel> {
        // retryWhen sits before the maps, so only request failures are retried; parse and mapping
        // errors go straight to the subscriber.
        return videoPlaylistService.getVideoPlaylist(videoPlaylistPath)
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialDelay(ioScheduler) }
            .map(videoPlaylistDtoParser::parseDto)
            .map {
                val videoPlaylist = videoPlaylistDtoMapper.mapToModel(it, videoPlaylistPath)
                if (videoPlaylist == null) {
                    throw VideoPlaylistDtoMappingException("Unable to extract VideoPlaylistModel from VideoPlaylistDto: $it")
                }
                videoPlaylist
            }
    }

    class VideoPlaylistDtoMappingException(message: String) : Exception(message)
}
