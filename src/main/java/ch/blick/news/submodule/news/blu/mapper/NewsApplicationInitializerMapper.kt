/*
 * Adapts the UI-required application initializer to NewsContainer's AppInitializer. initialize
 * returns the Completable from initializeUiRequired directly, so when initialization runs and how
 * it fails are decided there.
 */
package ch.blick.news.submodule.news.blu.mapper

import ch.blick.news.core.initialization.ApplicationUiRequiredInitializer
import ch.blick.news.news.container.NewsContainer
import io.reactivex.Completable

internal class NewsApplicationInitializerMapper {
    fun mapToNewsAppInitializer(applicationUiRequiredInitializer: ApplicationUiRequiredInitializer): NewsContainer.RequiredDependency.AppInitializer = object : NewsContainer.RequiredDependency.AppInitializer {
        override fun initialize(): Completable = applicationUiRequiredInitializer.initializeUiRequired()
    }
}
