/*
 * Inflates the commenting layout without attaching it to the given parent and holds the root
 * LinearLayout, an inner LinearLayout and a MaterialButton. The static inflate is how instances
 * are made. The constructor takes the inner layout before the button, which differs from the field
 * order, so argument order matters at the call.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

public final class CommentingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton button;
    public final LinearLayout layout;

    public CommentingBinding(LinearLayout linearLayout, LinearLayout linearLayout2, MaterialButton materialButton) {
        this.rootView = linearLayout;
        this.layout = linearLayout2;
        this.button = materialButton;
    }

    public static CommentingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.commenting, viewGroup, false);
        // Lookups run inner layout first, then the button. i is reassigned before each lookup so
        // the exception names the first child not found. The root is cast to LinearLayout only
        // once both children exist.
        int i = R.id.linearLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linearLayout);
        if (linearLayout != null) {
            i = R.id.commenting_material_button;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.commenting_material_button);
            if (materialButton != null) {
                return new CommentingBinding((LinearLayout) inflate, linearLayout, materialButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
