/*
 * Inflates the expandable text layout and holds its ConstraintLayout root, an expand
 * MaterialButton, a TextView and a plain View used as a divider. The static inflate finds the
 * three children in a fixed order and passes them to the constructor. The constructor's parameter
 * order (button, text, divider) differs from the order in which the fields are declared.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

public final class ExpandableTextBinding implements ViewBinding {
    public final View divider;
    public final MaterialButton expandButton;

    public final ConstraintLayout rootView;
    public final TextView text;

    public ExpandableTextBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, TextView textView, View view) {
        this.rootView = constraintLayout;
        this.expandButton = materialButton;
        this.text = textView;
        this.divider = view;
    }

    public static ExpandableTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.expandable_text, viewGroup, false);
        int i = R.id.expandable_text_material_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.expandable_text_material_button);
        if (materialButton != null) {
            i = R.id.expandable_text_text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.expandable_text_text_view);
            if (textView != null) {
                // This is the last of three nested checks. Reaching it means the button and the
                // text were found, so a missing divider produces a message naming dividerView.
                i = R.id.dividerView;
                // The divider is kept as a plain View, so no cast is needed and a view of any type
                // with this ID is accepted.
                View dividerView = ViewBindings.findChildViewById(inflate, R.id.dividerView);
                if (dividerView != null) {
                    return new ExpandableTextBinding((ConstraintLayout) inflate, materialButton, textView, dividerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
