/*
 * Koin-style factory that resolves a SkeletonRepository from the scope and injects it into a new
 * VideoTypeProvider, returned as Any; the parameters are ignored.
 */
package ch.blick.news.news.data.di

import ch.blick.news.news.data.blu.provider.VideoTypeProvider
import ch.blick.news.news.data.skeleton.SkeletonRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoTypeProviderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val repository = scope.get<SkeletonRepository>()
        return VideoTypeProvider(repository)
    }
}
