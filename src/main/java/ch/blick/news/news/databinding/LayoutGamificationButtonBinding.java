package ch.blick.news.news.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.news.ui.customview.GamificationButton;

import com.google.android.material.card.MaterialCardView;

public final class LayoutGamificationButtonBinding implements ViewBinding {
    public final AppCompatImageButton actionButton;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    /**
     * icon, actionButton and label each have a distinct AppCompat type, so a misordered call among
     * them fails to compile. The fields are final.
     */
    public LayoutGamificationButtonBinding(GamificationButton rootView, MaterialCardView container, AppCompatImageView icon, AppCompatImageButton actionButton, AppCompatTextView label) {
        this.icon = icon;
        this.actionButton = actionButton;
        this.label = label;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
