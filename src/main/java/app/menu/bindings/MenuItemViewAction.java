/*
 * Adapts a menu item view model into a click handler. invoke() treats its argument as the clicked
 * View and forwards it, with the model, to either the icon or the container click method,
 * returning that method's result.
 */
package app.menu.bindings;

import android.view.View;

import ch.blick.news.news.menu.ui.item.MenuItemView;
import ch.blick.news.news.menu.ui.item.MenuItemViewModel;

import kotlin.jvm.functions.Function1;

// Shared Function1 for menu item view callbacks; id selects which one runs.
public final class MenuItemViewAction implements Function1 {
    /**
     * 0 handles icon clicks; any other value handles container clicks.
     */
    public final int id;
    public final MenuItemViewModel model;

    @Override
    public final Object invoke(Object o) {
        // The cast happens before the switch, so every branch requires a View argument.
        View view = (View) o;
        switch (this.id) {
            case 0: {
                return MenuItemView.onIconClick(this.model, view);
            }
            default: {
                return MenuItemView.onContainerClick(this.model, view);
            }
        }
    }

    public MenuItemViewAction(MenuItemViewModel model, int i) {
        this.id = i;
        this.model = model;
    }
}
