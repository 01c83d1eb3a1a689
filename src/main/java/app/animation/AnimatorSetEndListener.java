/*
 * Sets the node for a finished animator to ended. When c is called with an animator, it looks that
 * animator up in the set's e map and sets the node's mEnded flag. If the set has no node for that
 * animator, it throws AndroidRuntimeException.
 */
package app.animation;

import android.util.AndroidRuntimeException;

import androidx.core.animation.Animator;
import androidx.core.animation.AnimatorListenerAdapter;
import androidx.core.animation.AnimatorSet;

public final class AnimatorSetEndListener extends AnimatorListenerAdapter {
  public final AnimatorSet animatorSet;

  public AnimatorSetEndListener(AnimatorSet animatorSet) {
    this.animatorSet = animatorSet;
  }

  @Override
  public final void c(Animator animator) {
    AnimatorSet animatorSet = this.animatorSet;
    if (animatorSet.e.get(animator) == null) {
      throw new AndroidRuntimeException("Error: animation ended is not in the node map");
    }
    ((AnimatorSet.Node) animatorSet.e.get(animator)).mEnded = true;
  }
}
