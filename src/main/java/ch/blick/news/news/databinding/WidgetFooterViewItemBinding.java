package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

public final class WidgetFooterViewItemBinding implements ViewBinding {
    public final LoadingIndicatorView loadingIndicator;
    public final MaterialButton loadMoreButton;
    public final FrameLayout rootContainer;

    /**
     * The root FrameLayout is kept as rootContainer with the loading indicator and load-more
     * button. Their distinct types make a misordered call fail to compile.
     */
    public WidgetFooterViewItemBinding(FrameLayout rootContainer, LoadingIndicatorView loadingIndicator, MaterialButton loadMoreButton) {
        this.rootContainer = rootContainer;
        this.loadingIndicator = loadingIndicator;
        this.loadMoreButton = loadMoreButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
