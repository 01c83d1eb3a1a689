package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class CommentingAdViewHolderBinding implements ViewBinding {
    public final FrameLayout adContainer;
    public final FrameLayout adSlot;

    /**
     * adContainer precedes adSlot. Both are FrameLayouts, so argument order alone decides which
     * field gets which view.
     */
    public CommentingAdViewHolderBinding(FrameLayout adContainer, FrameLayout adSlot) {
        this.adContainer = adContainer;
        this.adSlot = adSlot;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
