/*
 * Holds the splash screen's ConstraintLayout root plus a separately passed rootLayout reference.
 * It has no inflate or bind, so callers construct it directly, and getRoot returns the first
 * argument.
 */
package ch.blick.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout rootLayout;

    public ActivitySplashBinding(ConstraintLayout rootView, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }
}
