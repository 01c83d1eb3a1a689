/*
 * Turns the menu part of the skeleton into item view models and sends menu interactions to
 * navigation, tracking and a keyboard-hiding action stream. Items are built once, on the first
 * read of menuItems. A click either tracks and opens the item's link or, when there is no link,
 * toggles its expansion. Blank searches stop before any side effect. Otherwise the keyboard-hide
 * action is emitted before search results open. Navigation and tracking both read metadata fresh
 * from the provider on each call.
 */
package ch.blick.news.news.menu.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import ch.blick.news.R
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.skeleton.SkeletonRepository
import ch.blick.news.news.data.skeleton.model.MenuModel
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.menu.factory.MenuItemViewModelFactory
import ch.blick.news.news.menu.tracking.MenuTracker
import ch.blick.news.news.menu.tracking.blu.MenuMetadataProvider
import ch.blick.news.news.menu.ui.item.MenuItemViewModel
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationViewModel
import ch.blick.news.news.ui.user.toolbar.UserToolbarIconLayoutMapper
import ch.blick.news.userData.UserData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class MenuViewModel(
    private val menuItemViewModelFactory: MenuItemViewModelFactory,
    private val menuMetadataProvider: MenuMetadataProvider,
    private val menuTracker: MenuTracker,
    private val navigationController: NavigationController,
    val newsBottomNavigationViewModel: NewsBottomNavigationViewModel,
    private val skeletonRepository: SkeletonRepository,
    private val userRepository: UserData.Repository,
    private val userToolbarIconLayoutMapper: UserToolbarIconLayoutMapper
) : ViewModel() {

    val selectedItemId: Int get() = R.id.navigation_menu
    /**
     * The list is built at most once. If the skeleton or its menu is missing on first access, it
     * stays empty for the life of this view model.
     */
    private val menuItemsLazy = lazy { buildMenuItems() }
    /**
     * A PublishSubject only delivers actions emitted after a view subscribes, so an earlier
     * HideKeyboard is not replayed.
     */
    private val actionSubjectLazy = lazy { PublishSubject.create<MenuViewModelAction>() }
    private val actionSubject: PublishSubject<MenuViewModelAction> by actionSubjectLazy

    val actionObservable: Observable<MenuViewModelAction> get() = actionSubject
    val menuItems: List<MenuItemViewModel> get() = menuItemsLazy.value
    /**
     * Each read builds a new chain over the user stream, mapping every emitted user to a toolbar
     * icon layout.
     */
    val userIconLayouts: Observable<Toolbar.UserIconLayout> get() = userRepository.observeUser()
            .map(userToolbarIconLayoutMapper::mapToIconLayout)

    val metadata: Metadata get() = menuMetadataProvider.getMetadata()

    @VisibleForTesting
    fun buildMenuItems(): List<MenuItemViewModel> =
            skeletonRepository.getSkeleton()
                ?.menuModel
                ?.items
                ?.map { menuItemModel -> createItemViewModel(menuItemModel) }
                .orEmpty()

    @VisibleForTesting
    fun createItemViewModel(menuItemModel: MenuModel.Item): MenuItemViewModel =
            menuItemViewModelFactory.createMenuItemViewModel(menuItemModel, this)

    @VisibleForTesting
    fun navigateToLink(link: Link, source: PageReference.Source? = null) {
        navigationController.goToLink(link = link, metadata = metadata, source = source)
    }

    @VisibleForTesting
    fun requestHideKeyboard() {
        actionSubject.onNext(MenuViewModelAction.HideKeyboard)
    }

    fun onItemClicked(menuItemViewModel: MenuItemViewModel) {
        // An item with a link is tracked with the URL as reference and then opened. The return
        // keeps it from also toggling. An item without a link only expands or collapses.
        val linkUrl = menuItemViewModel.getLinkUrl()
        if (linkUrl != null) {
            trackSelection(linkUrl, menuItemViewModel.getTitle())
            navigateToLink(linkUrl.toLink())
            return
        }
        menuItemViewModel.toggleExpanded()
    }

    fun onSearch(query: String?) {
        // A null, empty or whitespace-only query such as "  " is logged and dropped.
        if (query.isNullOrBlank()) {
            Timber.d("Unable to go to search because the query is null or blank")
            return
        }

        // The hide request is emitted before the search screen opens, so subscribed views can drop
        // the keyboard first.
        requestHideKeyboard()
        navigationController.openSearchResults(query)
    }

    fun onNavigationRequested() {
        navigationController.openPaywall()
    }

    fun handleFirstTime(isFirstTime: Boolean) {
        // A false value is a no-op; only the first time runs a navigation deferred until the menu shows.
        if (!isFirstTime) {
            return
        }
        navigationController.performPendingNavigation()
    }

    @VisibleForTesting
    fun trackSelection(reference: String, title: String) {
        menuTracker.trackClick(metadata, reference, title)
    }
}
