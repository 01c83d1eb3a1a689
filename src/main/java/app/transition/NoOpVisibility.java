/*
 * Abstract Visibility whose onAppear and onDisappear are final, so subclasses cannot replace them.
 * Each builds and discards an AnimatorSet and an ArrayList, then executes throw null, which raises
 * a NullPointerException, so neither returns an Animator.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class NoOpVisibility extends Visibility {
    @Override
    public final Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        new AnimatorSet();
        new ArrayList<>();
        throw null;
    }

    @Override
    public final Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        new AnimatorSet();
        new ArrayList<>();
        throw null;
    }
}
