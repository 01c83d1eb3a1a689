package ch.blick.news.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogAboShopBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    /**
     * Both buttons are MaterialButtons: the second argument becomes firstButton and the third
     * secondButton. Swapping them still compiles.
     */
    public DialogAboShopBinding(ConstraintLayout rootView, MaterialButton firstButton, MaterialButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }
}
