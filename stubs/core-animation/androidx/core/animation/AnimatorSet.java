// Stand-in for androidx.core:core-animation, which is not served: only what the app calls, built on android.animation.
package androidx.core.animation;

/** Plays animators together or in sequence through a platform AnimatorSet. */
public final class AnimatorSet extends Animator {
    private final android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();

    public AnimatorSet() {
        forwardListeners();
    }

    @Override
    android.animation.Animator platformAnimator() {
        return animatorSet;
    }

    public void playTogether(Animator... animators) {
        animatorSet.playTogether(toPlatform(animators));
    }

    public void playSequentially(Animator... animators) {
        animatorSet.playSequentially(toPlatform(animators));
    }

    @Override
    public AnimatorSet setDuration(long duration) {
        animatorSet.setDuration(duration);
        return this;
    }

    private static android.animation.Animator[] toPlatform(Animator[] animators) {
        android.animation.Animator[] platform = new android.animation.Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            platform[i] = animators[i].platformAnimator();
        }
        return platform;
    }
}
