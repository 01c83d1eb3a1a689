/*
 * Binds the onboarding location fragment's layout and exposes its call-to-action button. inflate
 * creates the tree and passes its root to bind, which looks the button up and rejects a tree that
 * lacks it.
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

public final class FragmentOnboardingLocationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton onboardingLocationCtaButton;

    /**
     * onboardingLocationCtaButton keeps the MaterialButton passed in and stays bound to that instance for this
     * binding's lifetime.
     */
    public FragmentOnboardingLocationBinding(ConstraintLayout rootView, MaterialButton onboardingLocationCtaButton) {
        this.rootView = rootView;
        this.onboardingLocationCtaButton = onboardingLocationCtaButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so callers must supply parent and the attach flag
     * explicitly.
     */
    public static FragmentOnboardingLocationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent affects only layout params
        // and the addView below is the single attachment.
        View root = inflater.inflate(R.layout.fragment_onboarding_location, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOnboardingLocationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.onboarding_location_cta_button;
            // Returns null when no view under the root carries this id, which leads to the
            // labelled break.
            MaterialButton onboardingLocationCtaButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingLocationCtaButton == null) {
                break missingId;
            }
            return new FragmentOnboardingLocationBinding((ConstraintLayout) rootView, onboardingLocationCtaButton);
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
