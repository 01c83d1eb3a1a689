package ch.blick.news.seldato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.seldato.ui.customview.LiveButton;

public final class LiveButtonBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView label;

    /**
     * Each argument is kept in a final field, so this binding always refers to the same icon and
     * label instances.
     */
    public LiveButtonBinding(LiveButton rootView, ImageView icon, TextView label) {
        this.icon = icon;
        this.label = label;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
