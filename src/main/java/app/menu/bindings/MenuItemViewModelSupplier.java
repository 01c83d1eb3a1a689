/*
 * Defers work on a menu item view model until the function is called. invoke() returns either the
 * child view models or the layout, built by the model's static helpers and chosen by the selector.
 */
package app.menu.bindings;

import ch.blick.news.news.menu.ui.item.MenuItemViewModel;

import kotlin.jvm.functions.Function0;

// Shared Function0 for menu item view model values; id selects which one runs.
public final class MenuItemViewModelSupplier implements Function0 {
    /**
     * 0 yields the child view models; every other value yields the layout.
     */
    public final int id;
    public final MenuItemViewModel model;

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return MenuItemViewModel.createChildViewModels(this.model);
            }
            default: {
                return MenuItemViewModel.createLayout(this.model);
            }
        }
    }

    public MenuItemViewModelSupplier(MenuItemViewModel model, int i) {
        this.id = i;
        this.model = model;
    }
}
