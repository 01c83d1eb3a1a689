/*
 * Contract for an article content view model that exposes lifecycle steps, visibility and scroll
 * commands, welcome-ad placement and a stream of screen view models for the view to render.
 */
package ch.blick.news.news.interfaces

import androidx.annotation.Dimension
import ch.blick.news.news.blu.factory.WelcomeAdParams
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel
import io.reactivex.Completable
import io.reactivex.Observable

interface ArticleContentViewModel : WidgetViewModelRepository.Provider {
    val id: String
    fun setVisible(isVisible: Boolean)
    /**
     * Completion or error of the returned Completable reports how preparation went.
     */
    fun prepare(): Completable
    fun refresh()
    fun release()
    fun scrollToTop()
    fun scrollToPaywall()
    val screenViewModels: Observable<ScreenViewModels>
    fun showWelcomeAd(dorneVexViewModel: DorneVexViewModel)
    fun insertWelcomeAd(index: Int, welcomeAdParams: WelcomeAdParams)
    /**
     * The distance is a dimension value, in pixels unless annotated otherwise.
     */
    fun onScroll(@Dimension distance: Int)
    fun dispose()
}
