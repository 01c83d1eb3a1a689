/*
 * Defines the dependencies that the news container exposes to its host and the ones it needs from
 * it. The Koin module is built on first request and then reused. The host app must supply
 * implementations of the nested interfaces: navigation between screens, pages, URIs and settings,
 * update prompts, and an initialization status plus an initialization step. Callers get the module
 * through getModule.
 */
package ch.blick.news.news.container

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentManager
import ch.blick.news.news.container.di.newsContainerModule
import ch.blick.news.news.container.ui.PageReference
import io.reactivex.Completable
import org.koin.core.module.Module

object NewsContainer {

    /**
     * Kotlin's default lazy is synchronized, so newsContainerModule runs once and every later
     * getModule call returns that same Module instance.
     */
    private val moduleLazy = lazy { buildModule() }

    private fun buildModule(): Module = newsContainerModule()

    fun getModule(): Module = moduleLazy.value

    /**
     * Contracts that the host app must implement so the container can navigate and check
     * initialization.
     */
    object RequiredDependency {
        interface AppNavigator {
            fun openMainScreen(activity: Activity)
            fun showContent(contentViewId: Int, fragmentManager: FragmentManager)
            /**
             * The page may be null, so implementations must handle a missing page reference.
             */
            fun navigateToPage(activity: Activity, page: PageReference?)
            fun navigateToUri(activity: Activity, uri: Uri)
            fun openSettings(activity: Activity)
            fun promptUpdate(
                activity: Activity,
                applicationPackageName: String,
                message: String,
            )

        }
        interface AppInitializationStatusProvider {
            fun isInitialized(): Boolean
        }

        interface AppInitializer {
            /**
             * Initialization is asynchronous; callers subscribe to the Completable to learn when
             * it has finished or failed.
             */
            fun initialize(): Completable
        }
    }
}
