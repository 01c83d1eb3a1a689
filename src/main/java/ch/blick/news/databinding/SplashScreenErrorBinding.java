package ch.blick.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

public final class SplashScreenErrorBinding implements ViewBinding {
    public final LoadingIndicatorView splashErrorScreenLoadingIndicator;
    public final MaterialButton splashErrorScreenCtaButton;
    public final ConstraintLayout rootLayout;

    /**
     * The root layout is kept in a public field, next to the call-to-action button and loading
     * indicator passed after it, in that order.
     */
    public SplashScreenErrorBinding(ConstraintLayout rootLayout, MaterialButton splashErrorScreenCtaButton, LoadingIndicatorView splashErrorScreenLoadingIndicator) {
        this.rootLayout = rootLayout;
        this.splashErrorScreenCtaButton = splashErrorScreenCtaButton;
        this.splashErrorScreenLoadingIndicator = splashErrorScreenLoadingIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootLayout;
    }
}
