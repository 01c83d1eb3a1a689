package ch.blick.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingWelcomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton welcomeButton;

    /**
     * welcomeButton keeps the MaterialButton passed in. The final field cannot be rebound after
     * construction.
     */
    public FragmentOnboardingWelcomeBinding(ConstraintLayout rootView, MaterialButton welcomeButton) {
        this.rootView = rootView;
        this.welcomeButton = welcomeButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static FragmentOnboardingWelcomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOnboardingWelcomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.welcomeButton;
            MaterialButton welcomeButton = ViewBindings.findChildViewById(rootView, id);
            if (welcomeButton == null) {
                break missingId;
            }
            return new FragmentOnboardingWelcomeBinding((ConstraintLayout) rootView, welcomeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
