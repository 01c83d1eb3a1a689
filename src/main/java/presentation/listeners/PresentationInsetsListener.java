/*
 * Bridges Android's window-insets callback to one of two static methods on PLYPresentationView,
 * chosen by a selector fixed at construction.
 */
package presentation.listeners;

import android.view.View;
import android.view.WindowInsets;

import io.fenteno.views.presentation.PLYPresentationView;

public final class PresentationInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int selector;
    public final PLYPresentationView target;

    public PresentationInsetsListener(PLYPresentationView PLYPresentationView, int n) {
        this.selector = n;
        this.target = PLYPresentationView;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Selector 0 falls through to m and every other value uses c. The insets that method
        // returns are what this listener hands back to the view system.
        switch (this.selector) {
            default: {
                return PLYPresentationView.c(this.target, view, windowInsets);
            }
            case 0: 
        }
        return PLYPresentationView.m(this.target, view, windowInsets);
    }
}
