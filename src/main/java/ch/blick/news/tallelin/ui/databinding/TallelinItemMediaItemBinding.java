/*
 * Binds the media item layout: a FrameLayout root wrapping a MediaItemView. inflate builds the
 * tree and passes the root to bind, which requires the MediaItemView and throws if it is not
 * found.
 */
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

    public final MediaItemView mediaItemView;

    public TallelinItemMediaItemBinding(FrameLayout rootView, MediaItemView mediaItemView) {
        this.rootView = rootView;
        this.mediaItemView = mediaItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TallelinItemMediaItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; the flag below controls attachment.
        View root = inflater.inflate(R.layout.tallelin_item_media_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TallelinItemMediaItemBinding bind(View rootView) {
        // Holds the sought id so the exception can name it.
        int id;
        missingId: {
            id = R.id.mediaItemView;
            // Null when no view with this id sits under the root, which triggers the break.
            MediaItemView mediaItemView = ViewBindings.findChildViewById(rootView, id);
            if (mediaItemView == null) {
                break missingId;
            }
            // The root must be a FrameLayout or the cast throws.
            return new TallelinItemMediaItemBinding((FrameLayout) rootView, mediaItemView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
