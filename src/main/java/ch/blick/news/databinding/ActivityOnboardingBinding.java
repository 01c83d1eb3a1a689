/*
 * Wraps the inflated onboarding activity layout, whose only bound view is its FrameLayout root.
 * inflate builds the hierarchy, and bind wraps it without looking up any child.
 */
package ch.blick.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class ActivityOnboardingBinding implements ViewBinding {
    private final FrameLayout rootView;

    public ActivityOnboardingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is attached
     * nowhere.
     */
    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that parent only supplies layout params; attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOnboardingBinding bind(View rootView) {
        return new ActivityOnboardingBinding((FrameLayout) rootView);
    }
}
