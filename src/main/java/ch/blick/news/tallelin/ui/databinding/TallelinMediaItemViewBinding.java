package ch.blick.news.tallelin.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.tallelin.ui.customview.mediapicker.MediaItemView;

import com.google.android.material.imageview.ShapeableImageView;

public final class TallelinMediaItemViewBinding implements ViewBinding {
    public final AppCompatImageButton removeButton;
    public final ShapeableImageView thumbnail;

    /**
     * removeButton and thumbnail are kept as passed. Their distinct types turn a swapped order
     * into a compile error rather than a wrong binding.
     */
    public TallelinMediaItemViewBinding(MediaItemView rootView, AppCompatImageButton removeButton, ShapeableImageView thumbnail) {
        this.removeButton = removeButton;
        this.thumbnail = thumbnail;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
