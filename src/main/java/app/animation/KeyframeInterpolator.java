/*
 * Maps an animation fraction to a value through an evaluator and gives copies of itself.
 */
package app.animation;

import androidx.core.animation.TypeEvaluator;

public interface KeyframeInterpolator extends Cloneable {
  void setEvaluator(TypeEvaluator evaluator);
  Object interpolate(float fraction);
  public KeyframeSet copy();

}
