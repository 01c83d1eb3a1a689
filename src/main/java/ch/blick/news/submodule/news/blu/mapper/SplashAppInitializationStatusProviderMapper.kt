/*
 * Adapts the splash screen's readiness check to the AppInitializationStatusProvider that the news
 * container requires. Each isInitialized call asks the wrapped provider again, so it reports the
 * current state, not one fixed when the object was created.
 */
package ch.blick.news.submodule.news.blu.mapper

import ch.blick.news.news.container.NewsContainer
import ch.blick.news.ui.splash.blu.provider.SplashInitializationStatusProvider

class SplashAppInitializationStatusProviderMapper(
    private val splashInitializationStatusProvider: SplashInitializationStatusProvider
) {
    fun createAppInitializationStatusProvider(): NewsContainer.RequiredDependency.AppInitializationStatusProvider {
        return object : NewsContainer.RequiredDependency.AppInitializationStatusProvider {
            override fun isInitialized(): Boolean {
                return splashInitializationStatusProvider.isReadyToProceed()
            }
        }
    }
}
