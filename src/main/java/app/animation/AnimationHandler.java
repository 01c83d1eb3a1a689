/*
 * Keeps one frame-callback registry per thread. Its callbacks list is walked by the
 * FrameDispatcher it creates with index 0, and null slots are left in place until
 * hasPendingRemoval asks for them to be removed.
 */
package app.animation;

import java.util.ArrayList;

public final class AnimationHandler {

  public static final ThreadLocal instances;

  public final ArrayList callbacks;
  /**
   * When true, FrameDispatcher removes the null entries from callbacks after a frame and then
   * resets this flag to false.
   */
  public boolean hasPendingRemoval;
  public final FrameDispatcher frameCallback;

  static {
    instances =new  ThreadLocal();
  }

  public AnimationHandler() {
    callbacks = new ArrayList();
    hasPendingRemoval = false;
    frameCallback = new FrameDispatcher(this, 0);
  }

  /**
   * Creates this thread's handler on first use and returns the same one afterwards, so different
   * threads never get the same instance from here.
   */
  public static AnimationHandler getInstance() {
    ThreadLocal instances = AnimationHandler.instances;
    if (instances.get() == null) {
      instances.set(new AnimationHandler());
    }
    return (AnimationHandler) instances.get();
  }
}
