/*
 * Binds the media item add layout: a FrameLayout root with a media type image and a badge image.
 * inflate builds the tree and passes the root to bind. bind finds the type image and then the
 * badge, and throws naming the first one missing.
 */
package ch.blick.news.tallelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class TallelinItemMediaItemAddBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView badge;
    public final ImageView mediaItemTypeImageView;

    /**
     * Both arguments are ImageViews, so mediaItemTypeImageView must come first and badge second. Swapping them
     * still compiles.
     */
    public TallelinItemMediaItemAddBinding(FrameLayout rootView, ImageView mediaItemTypeImageView, ImageView badge) {
        this.rootView = rootView;
        this.mediaItemTypeImageView = mediaItemTypeImageView;
        this.badge = badge;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TallelinItemMediaItemAddBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached; parent only supplies layout params unless the root is attached below.
        View root = inflater.inflate(R.layout.tallelin_item_media_item_add, parent, false);
        if (attachToParent) {
            // A null parent with the flag set throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TallelinItemMediaItemAddBinding bind(View rootView) {
        // Holds the id being checked for the error message.
        int id;
        missingId: {
            id = R.id.mediaItemTypeImageView;
            ImageView mediaItemTypeImageView = ViewBindings.findChildViewById(rootView, id);
            if (mediaItemTypeImageView == null) {
                break missingId;
            }

            // Reached only when the type image was found; if both are absent,
            // mediaItemTypeImageView is reported.
            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            // The argument order must match the constructor's: type image before badge.
            return new TallelinItemMediaItemAddBinding((FrameLayout) rootView, mediaItemTypeImageView, badge);
        }
        // Resolves the int id to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
