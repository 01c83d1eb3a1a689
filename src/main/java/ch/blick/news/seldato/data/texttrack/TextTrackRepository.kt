/*
 * Gives callers a single entry point for loading a text track by file name and passes the request
 * straight to the remote data source.
 */
package ch.blick.news.seldato.data.texttrack

import ch.blick.news.seldato.data.texttrack.datasource.TextTrackRemoteDataSource
import io.reactivex.Single

class TextTrackRepository(
    private val remoteDataSource: TextTrackRemoteDataSource
) {

    fun loadTextTrack(vttFileName: String): Single<TextTrackModel> = remoteDataSource.loadTextTrackModel(vttFileName)
}
