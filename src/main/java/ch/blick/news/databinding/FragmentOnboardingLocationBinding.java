package ch.blick.news.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingLocationBinding implements ViewBinding {
    public final MaterialButton locationButton;

    /**
     * locationButton keeps the MaterialButton passed in and stays bound to that instance for this
     * binding's lifetime.
     */
    public FragmentOnboardingLocationBinding(ConstraintLayout rootView, MaterialButton locationButton) {
        this.locationButton = locationButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
