/*
 * Fetches a media item by id by passing the request straight to the remote data source and
 * returning its Single unchanged.
 */
package ch.blick.news.seldato.data.media

import ch.blick.news.seldato.data.media.datasource.MediaRemoteDataSource
import ch.blick.news.seldato.model.MediaModel
import io.reactivex.Single

class MediaRepository(
        private val mediaRemoteDataSource: MediaRemoteDataSource
) {

    fun fetchMedia(mediaId: String): Single<MediaModel> {
        return mediaRemoteDataSource.loadMedia(mediaId)
    }
}
