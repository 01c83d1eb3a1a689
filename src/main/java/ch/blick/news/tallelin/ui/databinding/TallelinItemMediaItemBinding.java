package ch.blick.news.tallelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.tallelin.ui.customview.mediapicker.MediaItemView;

public final class TallelinItemMediaItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final MediaItemView primaryItem;
    public final MediaItemView secondaryItem;

    /**
     * Both arguments are MediaItemViews. The first becomes primaryItem and the second
     * secondaryItem, with no compile-time check on the order.
     */
    public TallelinItemMediaItemBinding(FrameLayout rootView, MediaItemView primaryItem, MediaItemView secondaryItem) {
        this.rootView = rootView;
        this.primaryItem = primaryItem;
        this.secondaryItem = secondaryItem;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TallelinItemMediaItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tallelin_item_media_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TallelinItemMediaItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.primaryItem;
            MediaItemView primaryItem = ViewBindings.findChildViewById(rootView, id);
            if (primaryItem == null) {
                break missingId;
            }

            id = R.id.secondaryItem;
            MediaItemView secondaryItem = ViewBindings.findChildViewById(rootView, id);
            if (secondaryItem == null) {
                break missingId;
            }
            return new TallelinItemMediaItemBinding((FrameLayout) rootView, primaryItem, secondaryItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
