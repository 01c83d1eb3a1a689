/*
 * Binds the dialog_abo_shop layout: a ConstraintLayout root and two MaterialButtons. inflate
 * builds the tree and bind looks the buttons up.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ch.blick.news.R;

public final class DialogAboShopBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public DialogAboShopBinding(ConstraintLayout rootView, MaterialButton firstButton, MaterialButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static DialogAboShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached; attachment happens below only when the flag is set, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_abo_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAboShopBinding bind(View rootView) {
        // This bind has no missing-view check. findViewById returns null for an absent id, so a
        // button field can be null instead of an exception being thrown. findViewById also tests
        // the root view itself.
        return new DialogAboShopBinding((ConstraintLayout) rootView,
            (MaterialButton) rootView.findViewById(R.id.firstButton),
            (MaterialButton) rootView.findViewById(R.id.secondButton));
    }
}
