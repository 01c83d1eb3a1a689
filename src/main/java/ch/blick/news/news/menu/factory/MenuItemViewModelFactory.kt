/*
 * Builds menu item view models, passing itself into each so items can create child items, and
 * sharing one UI scheduler across all of them.
 */
package ch.blick.news.news.menu.factory

import ch.blick.news.news.data.skeleton.model.MenuModel
import ch.blick.news.news.menu.ui.MenuViewModel
import ch.blick.news.news.menu.ui.item.MenuItemViewModel
import io.reactivex.Scheduler

class MenuItemViewModelFactory(
    private val uiScheduler: Scheduler
) {

    /**
     * A null parent marks a top-level menu item.
     */
    fun createMenuItemViewModel(
        menuItemModel: MenuModel.Item,
        menuViewModel: MenuViewModel,
        parentMenuItemViewModel: MenuItemViewModel? = null
    ): MenuItemViewModel {
        return MenuItemViewModel(
            menuViewModel = menuViewModel,
            menuItemViewModelFactory = this,
            model = menuItemModel,
            parent = parentMenuItemViewModel,
            uiScheduler = uiScheduler
        )
    }

}
