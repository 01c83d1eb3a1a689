package ch.blick.news.tallelin.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.tallelin.ui.customview.mediapicker.MediaItemView;

public final class TallelinItemMediaItemBinding implements ViewBinding {
    public final MediaItemView primaryItem;
    public final MediaItemView secondaryItem;

    /**
     * Both arguments are MediaItemViews. The first becomes primaryItem and the second
     * secondaryItem, with no compile-time check on the order.
     */
    public TallelinItemMediaItemBinding(MediaItemView primaryItem, MediaItemView secondaryItem) {
        this.primaryItem = primaryItem;
        this.secondaryItem = secondaryItem;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
