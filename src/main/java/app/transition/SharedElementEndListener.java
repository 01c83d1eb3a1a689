package app.transition;

import android.app.Activity;
import android.transition.Transition;
import android.view.View;

import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

import java.lang.ref.Reference;

/**
 * On transition end, makes the shared element held by
 * {@link MaterialContainerTransformSharedElementCallback} visible again, clears
 * it, and finishes the activity without a window animation.
 */
public final class SharedElementEndListener extends TransitionListenerAdapter {
    public final Activity activity;

    public SharedElementEndListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // b is reset only while the referenced view still exists; a reference whose view was
        // collected stays set.
        Reference reference = MaterialContainerTransformSharedElementCallback.b;
        if (reference != null) {
            View view = (View) (reference).get();
            if (view != null) {
                view.setAlpha(1.0F);
                MaterialContainerTransformSharedElementCallback.b = null;
            }
        }
        Activity activity = this.activity;
        activity.finish();
        // Passing 0, 0 straight after finish() replaces the default activity exit animation with
        // none.
        activity.overridePendingTransition(0, 0);
    }
}
