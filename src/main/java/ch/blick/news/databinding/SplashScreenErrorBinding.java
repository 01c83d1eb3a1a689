package ch.blick.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

public final class SplashScreenErrorBinding implements ViewBinding {
    public final LoadingIndicatorView loadingIndicator;
    public final MaterialButton retryButton;
    public final ConstraintLayout rootView;

    /**
     * The root layout is kept in a public field, next to the retry button and loading indicator
     * passed after it, in that order.
     */
    public SplashScreenErrorBinding(ConstraintLayout rootView, MaterialButton retryButton, LoadingIndicatorView loadingIndicator) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.loadingIndicator = loadingIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }
}
