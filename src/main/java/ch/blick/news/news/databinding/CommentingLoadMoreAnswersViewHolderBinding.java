package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

public final class CommentingLoadMoreAnswersViewHolderBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final LoadingIndicatorView loadingIndicator;
    public final MaterialButton loadMoreButton;
    public final FrameLayout rootView;

    /**
     * rootView and contentContainer are both FrameLayouts, in first and third place. Exchanging
     * them compiles but binds each field to the other view.
     */
    public CommentingLoadMoreAnswersViewHolderBinding(FrameLayout rootView, MaterialButton loadMoreButton, FrameLayout contentContainer, LoadingIndicatorView loadingIndicator) {
        this.rootView = rootView;
        this.loadMoreButton = loadMoreButton;
        this.contentContainer = contentContainer;
        this.loadingIndicator = loadingIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
