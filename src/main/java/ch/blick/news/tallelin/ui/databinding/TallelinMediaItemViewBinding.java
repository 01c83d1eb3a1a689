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

    public final AppCompatImageButton removeButton;
    public final ShapeableImageView thumbnail;

    /**
     * removeButton and thumbnail are kept as passed. Their distinct types turn a swapped order
     * into a compile error rather than a wrong binding.
     */
    public TallelinMediaItemViewBinding(MediaItemView rootView, AppCompatImageButton removeButton, ShapeableImageView thumbnail) {
        this.rootView = rootView;
        this.removeButton = removeButton;
        this.thumbnail = thumbnail;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TallelinMediaItemViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        inflater.inflate(R.layout.tallelin_media_item_view, parent);
        return bind(parent);
    }

    public static TallelinMediaItemViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.removeButton;
            AppCompatImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            return new TallelinMediaItemViewBinding((MediaItemView) rootView, removeButton, thumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
