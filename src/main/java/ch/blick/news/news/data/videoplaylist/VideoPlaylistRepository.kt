/*
 * Passes playlist loading straight to the remote data source, whose Single fetches, parses and
 * maps the playlist once subscribed.
 */
package ch.blick.news.news.data.videoplaylist

import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistRemoteDataSource
import io.reactivex.Single

class VideoPlaylistRepository(
    private val videoPlaylistRemoteDataSource: VideoPlaylistRemoteDataSource
) {

    fun loadVideoPlaylist(videoPlaylistPath: String): Single<VideoPlaylistModel> {
        return videoPlaylistRemoteDataSource.loadVideoPlaylist(videoPlaylistPath)
    }
}
