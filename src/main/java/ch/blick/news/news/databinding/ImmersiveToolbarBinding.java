package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;

public final class ImmersiveToolbarBinding implements ViewBinding {
    public final ImageView centerIcon;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    /**
     * Three ImageViews are passed in left, center, right order. Any other order still compiles but
     * binds each icon field to the wrong view.
     */
    public ImmersiveToolbarBinding(ImmersiveToolbar rootView, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon) {
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
