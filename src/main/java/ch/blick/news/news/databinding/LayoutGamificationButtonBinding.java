/*
 * Binds the gamification button layout to its root GamificationButton view and exposes a card
 * container, an icon, an action button and a label. inflate adds the layout's views to the given
 * parent. bind looks the four children up in a fixed order and throws naming the first one it
 * cannot find.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.customview.GamificationButton;

import com.google.android.material.card.MaterialCardView;

public final class LayoutGamificationButtonBinding implements ViewBinding {
    private final GamificationButton rootView;

    public final AppCompatImageButton actionButton;
    public final MaterialCardView container;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    /**
     * Argument order is container, icon, actionButton, label; each has a different type, so a swap
     * does not compile.
     */
    public LayoutGamificationButtonBinding(GamificationButton rootView, MaterialCardView container, AppCompatImageView icon, AppCompatImageButton actionButton, AppCompatTextView label) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.actionButton = actionButton;
        this.label = label;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static LayoutGamificationButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The two-argument inflate attaches to parent, which therefore must not be null.
        inflater.inflate(R.layout.layout_gamification_button, parent);
        // parent is the root, so it must be the GamificationButton itself.
        return bind(parent);
    }

    public static LayoutGamificationButtonBinding bind(View rootView) {
        // Holds the id being checked. For example, if only label is missing, the first three
        // lookups pass and the message names R.id.label.
        int id;
        missingId: {
            id = R.id.container;
            MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.actionButton;
            AppCompatImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a GamificationButton.
            return new LayoutGamificationButtonBinding((GamificationButton) rootView, container, icon, actionButton, label);
        }
        // Turns the int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
