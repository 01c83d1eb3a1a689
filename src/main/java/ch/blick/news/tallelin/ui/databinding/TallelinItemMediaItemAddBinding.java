package ch.blick.news.tallelin.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class TallelinItemMediaItemAddBinding implements ViewBinding {
    public final ImageView badge;
    public final ImageView photo;

    /**
     * Both arguments are ImageViews, so photo must come first and badge second. Swapping them
     * still compiles.
     */
    public TallelinItemMediaItemAddBinding(ImageView photo, ImageView badge) {
        this.photo = photo;
        this.badge = badge;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
