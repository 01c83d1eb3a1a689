package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class NonRecyclableWidgetViewHolderBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final FrameLayout rootContainer;

    /**
     * Root and content container are both FrameLayouts. The first argument becomes rootContainer
     * and the second contentContainer.
     */
    public NonRecyclableWidgetViewHolderBinding(FrameLayout rootContainer, FrameLayout contentContainer) {
        this.rootContainer = rootContainer;
        this.contentContainer = contentContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
