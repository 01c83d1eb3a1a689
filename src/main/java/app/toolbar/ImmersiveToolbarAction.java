/*
 * Adapts one of three ImmersiveToolbar static methods to a Kotlin Function1 that receives a View.
 * The toolbar and a kind are fixed at construction, and invoke passes the toolbar together with
 * the argument to the method the kind picks, returning its result.
 */
package app.toolbar;

import android.view.View;

import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;

import kotlin.jvm.functions.Function1;

public final class ImmersiveToolbarAction implements Function1 {
    public final int kind;
    public final ImmersiveToolbar toolbar;

    public ImmersiveToolbarAction(ImmersiveToolbar immersiveToolbar, int i) {
        this.kind = i;
        this.toolbar = immersiveToolbar;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        ImmersiveToolbar immersiveToolbar = this.toolbar;
        // The cast runs before the switch, so a non-View argument throws ClassCastException
        // whatever the kind, while null passes through.
        View rootView = (View) obj;
        switch (i) {
            case 0:
                return ImmersiveToolbar.o(immersiveToolbar, rootView);
            case 1:
                return ImmersiveToolbar.q(immersiveToolbar, rootView);
            // Kind 2 and every other value besides 0 and 1 call m.
            default:
                return ImmersiveToolbar.m(immersiveToolbar, rootView);
        }
    }
}
