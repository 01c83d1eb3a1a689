/*
 * Routes window-inset callbacks to static inset handlers. The instance holds only a kind, so one
 * listener can be attached to several views and the handler works from the view and insets it is
 * given.
 */
package io.fenteno.views.subscriptions;

import android.view.View;
import android.view.WindowInsets;

import io.fenteno.views.PLYWebViewActivity;

// Forwards window insets to the detail fragment or the web view activity, chosen by kind.
public final class SubscriptionDetailInsetsListener implements View.OnApplyWindowInsetsListener {
    /**
     * Kind 0 targets the detail fragment's handler, 1 the web view activity's main handler, and
     * any other value the activity's alternate handler.
     */
    public final int kind;

    public SubscriptionDetailInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The returned WindowInsets is whatever the chosen handler returns, so any consuming of
        // insets happens there.
        switch (this.kind) {
            case 0:
                return PLYSubscriptionDetailFragment.applyWindowInsets(view, windowInsets);
            case 1:
                return PLYWebViewActivity.applyWindowInsets(view, windowInsets);
            default:
                return PLYWebViewActivity.applyAlternateWindowInsets(view, windowInsets);
        }
    }
}
