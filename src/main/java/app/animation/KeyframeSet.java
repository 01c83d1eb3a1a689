/*
 * Maps a fraction to a value by finding the pair of keyframes around it and rescaling the fraction
 * to that interval, then passing it to the TypeEvaluator. setEvaluator must be called before
 * interpolate. The first keyframe, last keyframe and count are fixed from the list at
 * construction, so the list must not be empty, and changes made to it later are not reflected in
 * them.
 */
package app.animation;

import androidx.core.animation.Keyframe;
import androidx.core.animation.TypeEvaluator;

import java.util.ArrayList;

import util.SubjectFactory;

public final class KeyframeSet implements KeyframeInterpolator {
  public TypeEvaluator evaluator;
  public final ArrayList keyframes;
  public final Keyframe firstKeyframe;
  public final Keyframe lastKeyframe;
  public final int count;

  public KeyframeSet(ArrayList keyframes) {
    this.keyframes = keyframes;
    // With a single keyframe, firstKeyframe and lastKeyframe are the same object.
    count = keyframes.size();
    firstKeyframe = (Keyframe) keyframes.get(0);
    this.lastKeyframe = (Keyframe) keyframes.get( count - 1);
    this.lastKeyframe.getClass();

  }

  @Override
  public final void setEvaluator(TypeEvaluator evaluator) {
    this.evaluator = evaluator;
  }

  @Override
  public KeyframeSet clone() {
    ArrayList keyframes = this.keyframes;
    int size = keyframes.size();
    ArrayList newKeyframes = new ArrayList( size);
    for (int i = 0; i < size; i++) {
      // Each keyframe is copied through a_5, so the new set shares no Keyframe objects with this
      // one.
      newKeyframes.add(((Keyframe) keyframes.get(i)).a_5());
    }
    return new KeyframeSet(newKeyframes);
  }

  @Override
  public KeyframeSet copy() {
    return clone();
  }

  @Override
  public final Object interpolate(float fraction) {
    Keyframe first = firstKeyframe;
    Keyframe last = lastKeyframe;
    int count = this.count;
    // With exactly two keyframes, the fraction goes to the evaluator unscaled.
    if (count == 2) {
      return evaluator.evaluate(fraction, first.b(), last.b());
    }
    int i = 1;
    ArrayList keyframes = this.keyframes;
    // Fractions at or below zero extrapolate along the first interval. For example, keyframes at 0
    // and 0.5 with fraction -0.25 give (-0.25 - 0) / 0.5 = -0.5.
    if (fraction <= 0.0f) {
      Keyframe nextKeyframe = (Keyframe) keyframes.get(1);
      nextKeyframe.getClass();
      float prevFraction = first.b;

      float intervalFraction = (fraction - prevFraction) / (nextKeyframe.b - prevFraction);
      return evaluator.evaluate(intervalFraction, first.b(), nextKeyframe.b());

    } else if (fraction >= 1.0f) {
      Keyframe prevKeyframe = (Keyframe) keyframes.get(count- 2);
      last.getClass();
      float prevFraction = prevKeyframe.b;

      float intervalFraction = (fraction - prevFraction) / (last.b - prevFraction);
      return evaluator.evaluate(intervalFraction, prevKeyframe.b(), last.b());
    }
    // Stops at the first keyframe whose fraction is greater than the input and scales within the
    // interval that starts at the keyframe before it. For example, keyframes 0, 0.4 and 1 with
    // fraction 0.7 give (0.7 - 0.4) / 0.6 = 0.5.
    while (i < count) {
      Keyframe nextKeyframe = (Keyframe) keyframes.get(i);

      float nextFraction = nextKeyframe.b;

      if (fraction < nextFraction) {
        float prevFraction = first.b;

        float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
        return evaluator.evaluate(intervalFraction, first.b(), nextKeyframe.b());
      }
      first = nextKeyframe;
      i++;
    }
    // Reached only when no keyframe fraction is greater than the input.
    return last.b();
  }

  @Override
  public String toString() {
    String result = " ";
    for (int i = 0; i < count; i++) {
      result = SubjectFactory.stringBuilderOf(result).append(((Keyframe) keyframes.get(i)).b()).append("  ").toString();
    }

    return result;
  }


}
