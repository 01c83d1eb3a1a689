/*
 * Builds a new ImageGalleryTracker on each invoke around the NewsTracker that the resolving Koin
 * scope provides.
 */
package ch.blick.news.news.di

import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.tracking.ImageGalleryTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ImageGalleryTrackerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * If the scope cannot resolve NewsTracker, get throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        ImageGalleryTracker(scope.get<NewsTracker>())
}
