/*
 * Turns clicks on a MenuView's controls into calls on that view, with kind picking the action.
 * Kinds 0 and 4 pass FALSE to a.N0, and 4 then calls e(). Kinds 1 and 2 call d(), set title n to H
 * or G, then pass TRUE to b.N0 or e.N0. Kind 3 calls f(), and any other kind calls only e().
 */
package app.ui.bindings;

import android.view.View;

import com.jwplayer.ui.views.MenuView;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuView menuView;

    public MenuClickListener(MenuView menuView2, int i) {
        this.kind = i;
        this.menuView = menuView2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MenuView menuView2 = this.menuView;
        switch (i) {
            case 0:
                menuView2.a.N0(Boolean.FALSE);
                return;
            case 1:
                // Same steps as the SETTINGS_QUALITY_SUBMENU case in MenuViewObserver, so a click
                // and a UiGroup change open that submenu the same way.
                menuView2.d();
                menuView2.n.setText(menuView2.H);
                menuView2.b.N0(Boolean.TRUE);
                return;
            case 2:
                menuView2.d();
                menuView2.n.setText(menuView2.G);
                menuView2.e.N0(Boolean.TRUE);
                return;
            case 3:
                menuView2.f();
                return;
            case 4:
                menuView2.a.N0(Boolean.FALSE);
                menuView2.e();
                return;
            default:
                menuView2.e();
                return;
        }
    }
}
