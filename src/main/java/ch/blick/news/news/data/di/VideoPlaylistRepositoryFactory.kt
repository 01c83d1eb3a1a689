/*
 * Koin-style factory that resolves a VideoPlaylistRemoteDataSource from the scope and wraps it in
 * a new VideoPlaylistRepository, returned as Any; the parameters are ignored.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.videoplaylist.VideoPlaylistRepository
import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoPlaylistRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val source = scope.get<VideoPlaylistRemoteDataSource>()
        return VideoPlaylistRepository(source)
    }
}
