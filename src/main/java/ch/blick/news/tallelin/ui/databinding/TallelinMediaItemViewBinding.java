/*
 * Binds the media item view layout, rooted at the MediaItemView itself, to a cancel image button
 * and a thumbnail image. inflate adds the layout's views to that view. bind finds the cancel
 * button and then the thumbnail, throwing a NullPointerException that names the first one absent.
 */
package ch.blick.news.tallelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.tallelin.ui.customview.mediapicker.MediaItemView;

import com.google.android.material.imageview.ShapeableImageView;

public final class TallelinMediaItemViewBinding implements ViewBinding {
    private final MediaItemView rootView;

    public final AppCompatImageButton mediaItemCancelImageButton;
    public final ShapeableImageView mediaItemThumbnailImageView;

    /**
     * mediaItemCancelImageButton and mediaItemThumbnailImageView are kept as passed. Their distinct types turn a swapped order
     * into a compile error rather than a wrong binding.
     */
    public TallelinMediaItemViewBinding(MediaItemView rootView, AppCompatImageButton mediaItemCancelImageButton, ShapeableImageView mediaItemThumbnailImageView) {
        this.rootView = rootView;
        this.mediaItemCancelImageButton = mediaItemCancelImageButton;
        this.mediaItemThumbnailImageView = mediaItemThumbnailImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TallelinMediaItemViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The two-argument inflate attaches the views to parent at once; parent must not be null.
        inflater.inflate(R.layout.tallelin_media_item_view, parent);
        // parent becomes the root, so it must be the MediaItemView; in
        // TallelinItemMediaItemBinding, by contrast, a MediaItemView is a child of a FrameLayout
        // root.
        return bind(parent);
    }

    public static TallelinMediaItemViewBinding bind(View rootView) {
        // Holds the id under lookup for the error path.
        int id;
        missingId: {
            id = R.id.mediaItemCancelImageButton;
            AppCompatImageButton mediaItemCancelImageButton = ViewBindings.findChildViewById(rootView, id);
            if (mediaItemCancelImageButton == null) {
                break missingId;
            }

            // Reached only after the cancel button was found; a missing thumbnail leaves id at
            // R.id.mediaItemThumbnailImageView.
            id = R.id.mediaItemThumbnailImageView;
            ShapeableImageView mediaItemThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
            if (mediaItemThumbnailImageView == null) {
                break missingId;
            }
            // Throws ClassCastException unless the root is a MediaItemView.
            return new TallelinMediaItemViewBinding((MediaItemView) rootView, mediaItemCancelImageButton, mediaItemThumbnailImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
