package ch.blick.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingWelcomeBinding implements ViewBinding {
    public final MaterialButton welcomeButton;

    /**
     * welcomeButton keeps the MaterialButton passed in. The final field cannot be rebound after
     * construction.
     */
    public FragmentOnboardingWelcomeBinding(ConstraintLayout rootView, MaterialButton welcomeButton) {
        this.welcomeButton = welcomeButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
