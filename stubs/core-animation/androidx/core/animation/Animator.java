// Stand-in for androidx.core:core-animation, which is not served: only what the app calls, built on android.animation.
package androidx.core.animation;

import android.animation.AnimatorListenerAdapter;
import java.util.ArrayList;
import java.util.List;

/** An animation backed by a platform animator; listeners get this animator, not the platform one. */
public abstract class Animator implements Cloneable {
    private final List<AnimatorListener> listeners = new ArrayList<>();

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(Animator animation);
    }

    /** The platform animator doing the work. */
    abstract android.animation.Animator platformAnimator();

    Animator() {
    }

    void forwardListeners() {
        platformAnimator().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                for (AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationStart(Animator.this);
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                for (AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationEnd(Animator.this);
                }
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                for (AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationCancel(Animator.this);
                }
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                for (AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationRepeat(Animator.this);
                }
            }
        });
    }

    public void start() {
        platformAnimator().start();
    }

    public void cancel() {
        platformAnimator().cancel();
    }

    public void end() {
        platformAnimator().end();
    }

    public boolean isRunning() {
        return platformAnimator().isRunning();
    }

    public boolean isStarted() {
        return platformAnimator().isStarted();
    }

    public long getDuration() {
        return platformAnimator().getDuration();
    }

    public Animator setDuration(long duration) {
        platformAnimator().setDuration(duration);
        return this;
    }

    public long getStartDelay() {
        return platformAnimator().getStartDelay();
    }

    public void setStartDelay(long startDelay) {
        platformAnimator().setStartDelay(startDelay);
    }

    public void setInterpolator(android.animation.TimeInterpolator interpolator) {
        platformAnimator().setInterpolator(interpolator);
    }

    public void addListener(AnimatorListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AnimatorListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }
}
