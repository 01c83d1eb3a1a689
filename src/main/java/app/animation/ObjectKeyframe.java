/*
 * Keyframe holding any object at a fraction position. Both a_5 and clone build a new keyframe that
 * shares the same value reference.
 */
package app.animation;

import androidx.core.animation.Keyframe;

public final class ObjectKeyframe extends Keyframe {

  public final Object value;
  public ObjectKeyframe(Object value, float fractionPosition) {
    this.b =fractionPosition;
    this.value = value;
    // a is true only when the value is non-null, and copies pass null when a is false.
    a = value != null;
    if (a) {
      value.getClass();
    }
  }

  @Override
  public final ObjectKeyframe a_5() {
    float f = this.b;
    return new ObjectKeyframe(a ? value : null, f);
  }

  @Override
  public final Object b() {
    return value;
  }

  @Override
  public Object clone() {
    float f = this.b;
    return new ObjectKeyframe(a ? value : null, f);
  }
}
