// Stand-in for androidx.core:core-animation, which is not served: only what the app calls, built on android.animation.
package androidx.core.animation;

import java.util.ArrayList;
import java.util.List;

/** Animates values over time through a platform ValueAnimator. */
public class ValueAnimator extends Animator {
    private final android.animation.ValueAnimator animator;
    private final List<AnimatorUpdateListener> updateListeners = new ArrayList<>();

    ValueAnimator(android.animation.ValueAnimator animator) {
        this.animator = animator;
        forwardListeners();
        animator.addUpdateListener(animation -> {
            for (AnimatorUpdateListener listener : new ArrayList<>(updateListeners)) {
                listener.onAnimationUpdate(this);
            }
        });
    }

    public ValueAnimator() {
        this(new android.animation.ValueAnimator());
    }

    public static ValueAnimator ofInt(int... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofInt(values));
    }

    public static ValueAnimator ofFloat(float... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofFloat(values));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ValueAnimator ofObject(TypeEvaluator evaluator, Object... values) {
        android.animation.TypeEvaluator platformEvaluator = evaluator::evaluate;
        return new ValueAnimator(android.animation.ValueAnimator.ofObject(platformEvaluator, values));
    }

    @Override
    android.animation.Animator platformAnimator() {
        return animator;
    }

    @Override
    public ValueAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    public void setRepeatCount(int repeatCount) {
        animator.setRepeatCount(repeatCount);
    }

    public void setRepeatMode(int repeatMode) {
        animator.setRepeatMode(repeatMode);
    }

    public void addUpdateListener(AnimatorUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeUpdateListener(AnimatorUpdateListener listener) {
        updateListeners.remove(listener);
    }

    public void removeAllUpdateListeners() {
        updateListeners.clear();
    }
}
