package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.toolbar.Toolbar;

public final class FragmentBlickPlusOfferPageBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;

    /**
     * The root LinearLayout comes first and is kept as rootLayout. The content FrameLayout and the
     * Toolbar follow, in that order.
     */
    public FragmentBlickPlusOfferPageBinding(LinearLayout rootLayout, FrameLayout contentContainer, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
