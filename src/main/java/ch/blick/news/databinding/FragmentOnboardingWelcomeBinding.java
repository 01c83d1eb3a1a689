/*
 * Exposes the onboarding welcome layout's call-to-action button. inflate produces the view tree;
 * bind verifies the button exists and wraps the root plus the button, failing fast when the button
 * id is absent.
 */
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

    public final MaterialButton onboardingWelcomeCtaButton;

    /**
     * onboardingWelcomeCtaButton keeps the MaterialButton passed in. The final field cannot be rebound after
     * construction.
     */
    public FragmentOnboardingWelcomeBinding(ConstraintLayout rootView, MaterialButton onboardingWelcomeCtaButton) {
        this.rootView = rootView;
        this.onboardingWelcomeCtaButton = onboardingWelcomeCtaButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static FragmentOnboardingWelcomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and lets parent supply layout params; attachment is decided
        // by the flag below.
        View root = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
        // When the flag is false, the returned root has no parent and must be attached by the
        // caller.
        if (attachToParent) {
            // Throws NullPointerException if parent is null here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOnboardingWelcomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.onboarding_welcome_cta_button;
            MaterialButton onboardingWelcomeCtaButton = ViewBindings.findChildViewById(rootView, id);
            // A missing button breaks out with id still set to its resource id.
            if (onboardingWelcomeCtaButton == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout; any other root class throws ClassCastException.
            return new FragmentOnboardingWelcomeBinding((ConstraintLayout) rootView, onboardingWelcomeCtaButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is "Missing required view with ID: " followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
