/*
 * Binds the immersive tab layout, whose root is the ImmersiveTabLayout view itself, to its left
 * and right arrow images, a horizontal scroll view and a tab container. inflate adds the layout's
 * views to that view. bind resolves the four children in a fixed order and throws for the first
 * one missing.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;

public final class ImmersiveTabLayoutBinding implements ViewBinding {
    private final ImmersiveTabLayout rootView;

    public final LinearLayout tabContainer;
    public final HorizontalScrollView tabScroll;
    public final ImageView leftArrow;
    public final ImageView rightArrow;

    /**
     * leftArrow and rightArrow are both ImageView, so swapping those two arguments compiles but
     * binds the arrows the wrong way round.
     */
    public ImmersiveTabLayoutBinding(ImmersiveTabLayout rootView, ImageView leftArrow, ImageView rightArrow, HorizontalScrollView tabScroll, LinearLayout tabContainer) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.tabScroll = tabScroll;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static ImmersiveTabLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Attaches the inflated views to parent; parent must be non-null.
        inflater.inflate(R.layout.immersive_tab_layout, parent);
        // parent is bound as the root, so it must be the ImmersiveTabLayout instance itself.
        return bind(parent);
    }

    public static ImmersiveTabLayoutBinding bind(View rootView) {
        int id;
        // Holds the id being sought. Lookups run left arrow, right arrow, scroll, container, so a
        // tree missing both the scroll view and the container reports R.id.tabScroll.
        missingId: {
            id = R.id.leftArrow;
            ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
            if (leftArrow == null) {
                break missingId;
            }

            id = R.id.rightArrow;
            ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.tabScroll;
            HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
            if (tabScroll == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }
            // Throws ClassCastException unless rootView is an ImmersiveTabLayout.
            return new ImmersiveTabLayoutBinding((ImmersiveTabLayout) rootView, leftArrow, rightArrow, tabScroll, tabContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
