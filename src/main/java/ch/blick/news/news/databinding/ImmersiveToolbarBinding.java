/*
 * Binds the immersive toolbar layout, rooted at the ImmersiveToolbar view itself, to its left,
 * center and right icons. inflate adds the layout's views to that view, and bind checks the three
 * icons, throwing for the first one missing.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;

public final class ImmersiveToolbarBinding implements ViewBinding {
    private final ImmersiveToolbar rootView;

    public final ImageView centerIcon;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    /**
     * All three icons are ImageViews, so a wrong argument order compiles silently; the order is
     * left, center, right.
     */
    public ImmersiveToolbarBinding(ImmersiveToolbar rootView, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static ImmersiveToolbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Inflates into parent and attaches immediately; needs a non-null parent.
        inflater.inflate(R.layout.immersive_toolbar, parent);
        // Uses parent as root, which must therefore be an ImmersiveToolbar.
        return bind(parent);
    }

    public static ImmersiveToolbarBinding bind(View rootView) {
        // The id being looked up, kept so the exception can name a missing icon.
        int id;
        missingId: {
            id = R.id.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.centerIcon;
            ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            // Throws ClassCastException when the root is not an ImmersiveToolbar.
            return new ImmersiveToolbarBinding((ImmersiveToolbar) rootView, leftIcon, centerIcon, rightIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
