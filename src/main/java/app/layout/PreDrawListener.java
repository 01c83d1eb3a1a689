/*
 * A pre-draw listener whose kind, fixed at construction, decides what target is and what runs
 * before a draw. Kind 0 calls j(0) on a CoordinatorLayout. Kind 1 and every other kind unregister
 * themselves, set a flag and call a method on a leanback onboarding fragment. Each branch returns
 * true, so the pending draw always goes ahead.
 */
package app.layout;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.leanback.app.OnboardingFragment;
import androidx.leanback.app.OnboardingSupportFragment;
import androidx.leanback.app.q0_2;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 0: {
                final CoordinatorLayout layout = (CoordinatorLayout)target;
                // This branch never unregisters, so j(0) runs before every frame while the
                // listener stays attached.
                layout.j(0);
                return true;
            }
            case 1: {
                final OnboardingFragment fragment = (OnboardingFragment)target;
                // Removing the listener first means the fragment work below runs only for the
                // first pre-draw it receives, not on later frames.
                fragment.getView().getViewTreeObserver().removeOnPreDrawListener(this);
                q0_2.a(fragment);
                fragment.g = true;
                fragment.g();
                return true;
            }
            default: {
                // Default covers every kind other than 0 and 1. The cast throws ClassCastException
                // if target is not an OnboardingSupportFragment.
                final OnboardingSupportFragment fragment = (OnboardingSupportFragment)target;
                fragment.getView().getViewTreeObserver().removeOnPreDrawListener(this);
                fragment.getContext();
                fragment.h = true;
                fragment.S0();
                return true;
            }
        }
    }


}
