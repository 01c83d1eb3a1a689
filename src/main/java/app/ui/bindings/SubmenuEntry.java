/*
 * Pairs a UiGroup with the View for that submenu; MenuViewObserver fills MenuView.I with four of
 * these.
 */
package app.ui.bindings;

import android.view.View;

import com.jwplayer.pub.api.UiGroup;

public final class SubmenuEntry {
    public final UiGroup group;
    public final View view;

    public SubmenuEntry(UiGroup uiGroup, View view2) {
        this.group = uiGroup;
        this.view = view2;
    }
}
