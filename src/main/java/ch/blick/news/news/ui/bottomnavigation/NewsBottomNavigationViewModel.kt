/*
 * Handles bottom navigation taps passed in by NewsBottomNavigationView. A new selection maps the
 * item id to a path, turns it into a Link, asks the NavigationController to open it with the
 * current metadata, and then reports the tab click to the tracker. A reselection is only published
 * on events for observers and neither navigates nor tracks. The video tab in French resets
 * navigation instead of opening a path. The event subject and the tracker are both created on
 * first use.
 */
package ch.blick.news.news.ui.bottomnavigation

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.configuration.enums.Language
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.tracking.BottomNavigationTracker
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.java.KoinJavaComponent
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
class NewsBottomNavigationViewModel internal constructor(
    private val configuration: NewsConfiguration,
    private val metadataProvider: MetadataProvider,
    private val navigationController: NavigationController,
) {

    // region Providers

    private fun getEventSubject(): PublishSubject<NewsBottomNavigationEvent> = eventSubjectProvider.value

    /**
     * A PublishSubject, so subscribers receive only events emitted after they subscribe; a
     * reselection emitted with no subscriber is not replayed.
     */
    private val eventSubjectProvider = lazy(::createEventSubject)

    private fun getMetadata() = metadataProvider.getMetadata()

    private fun getTracker() = trackerProvider.value

    /**
     * Resolved through Koin on the first tracked tap, not when the view model is built.
     */
    private val trackerProvider: Lazy<BottomNavigationTracker> =
        KoinJavaComponent.inject(BottomNavigationTracker::class.java)

    // endregion

    // region Interface for Observables

    val events: Observable<NewsBottomNavigationEvent> get() = getEventSubject()

    // endregion

    // region Actions

    private fun resetNavigation() {
        // Passes null rather than a link; used only for the French video tab in onItemSelected.
        navigationController.openArticle(null)
    }

    private fun emitItemReselected(menuItem: Int, title: String) {
        getEventSubject().onNext(NewsBottomNavigationEvent.ItemReselected(menuItem, title))
    }

    private fun trackNavigation(menuTitle: String, link: String) {
        getTracker().trackTabClick(path = link, title = menuTitle)
    }

    @VisibleForTesting
    internal fun getPathForItem(itemId: Int): String? =
        when (itemId) {
            NewsBottomNavigationView.itemIdHome -> PATH_HOME
            NewsBottomNavigationView.itemIdVideo -> PATH_VIDEO
            NewsBottomNavigationView.itemIdReporter -> PATH_TALLELIN
            NewsBottomNavigationView.itemIdEconomy -> PATH_ECONOMY
            NewsBottomNavigationView.itemIdMenu -> PATH_MENU
            NewsBottomNavigationView.itemIdSport -> PATH_SPORT
            else -> null
        }

    @VisibleForTesting
    internal fun navigateToLink(link: Link) {
        // The source marks the navigation as coming from the bottom navigation.
        navigationController.goToLink(
            link = link,
            metadata = getMetadata(),
            source = PageReference.Source.BOTTOM_NAVIGATION
        )
    }

    fun onItemReselected(itemId: Int, title: String) {
        emitItemReselected(itemId, title)
    }

    fun onItemSelected(itemId: Int, title: String) {
        // Checked before the path lookup, so in French the video tab never navigates to
        // PATH_VIDEO.
        if (isVideoItemInFrench(itemId)) {
            resetNavigation()
            return
        }
        // A missing path and a failed conversion both end as null here.
        val itemLink = getPathForItem(itemId)?.toLinkOrNull()
        if (itemLink == null) {
            Timber.Forest.e("Unable to get itemLink of the selected bottom navigation item")
            return
        }
        // Navigation comes before tracking; a Sport tap titled "Sport" opens the link built from
        // "/sport/" and then tracks it with path set to that link's string form and title "Sport".
        navigateToLink(itemLink)
        trackNavigation(title, itemLink.toString())
    }

    @VisibleForTesting
    internal fun isVideoItemInFrench(selectedItemId: Int): Boolean =
        selectedItemId == NewsBottomNavigationView.itemIdVideo && configuration.language == Language.FRENCH

    // endregion

    companion object {

        /**
         * PATH_TALLELIN is the path of the reporter tab; the other paths match their tabs by name.
         */
        private const val PATH_HOME = "/"
        private const val PATH_TALLELIN = "/tallelin"
        private const val PATH_MENU = "/menu"
        private const val PATH_ECONOMY = "/economie/"
        private const val PATH_SPORT = "/sport/"
        private const val PATH_VIDEO = "/video/"

        // region Providers

        private fun createEventSubject() = PublishSubject.create<NewsBottomNavigationEvent>()

        // endregion
    }
}
