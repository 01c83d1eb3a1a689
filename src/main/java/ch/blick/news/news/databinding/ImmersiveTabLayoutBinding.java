package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;

public final class ImmersiveTabLayoutBinding implements ViewBinding {
    public final LinearLayout tabContainer;
    public final HorizontalScrollView tabScroll;
    public final ImageView leftArrow;
    public final ImageView rightArrow;

    /**
     * leftArrow and rightArrow are both ImageViews, in second and third place. Exchanging them
     * compiles but binds each field to the other arrow.
     */
    public ImmersiveTabLayoutBinding(ImmersiveTabLayout rootView, ImageView leftArrow, ImageView rightArrow, HorizontalScrollView tabScroll, LinearLayout tabContainer) {
        this.tabContainer = tabContainer;
        this.tabScroll = tabScroll;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
