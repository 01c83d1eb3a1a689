/*
 * Routes window-inset callbacks to one of three static handlers, each given the target captured at
 * construction along with the view and insets. Kinds 0 and 1 adjust a Toolbar or RecyclerView of
 * the subscriptions screen, and any other kind goes to a presentation fragment.
 */
package io.fenteno.views.subscriptions;

import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import io.fenteno.views.presentation.PLYPresentationFragment;

// Applies window insets to a toolbar, a recycler view or a presentation fragment, chosen by kind.
public final class SubscriptionsInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    /**
     * Declared as Object because its type follows kind: a Toolbar for 0, a RecyclerView for 1, and
     * a PLYPresentationFragment otherwise.
     */
    public final Object target;

    public SubscriptionsInsetsListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int kind = this.kind;
        Object target = this.target;
        // A target whose type does not match the kind throws ClassCastException here, on the first
        // insets pass rather than at construction.
        switch (kind) {
            case 0:
                return PLYSubscriptionsFragment.applyToolbarInsets((Toolbar)target, view, windowInsets);
            case 1:
                return PLYSubscriptionsFragment.applyRecyclerViewInsets((RecyclerView)target, view, windowInsets);
            default:
                return PLYPresentationFragment.applyWindowInsets((PLYPresentationFragment)target, view, windowInsets);
        }
    }
}
