/*
 * Acts as a Choreographer frame callback whose work depends on index. Index 0 drives an
 * AnimationHandler's FrameListener list, and any other index drives the DynamicAnimation callbacks
 * of a DynamicAnimationHandler, reached through a CallbackHandler and a TypedDelegate. Both
 * branches follow the same steps: call every non-null entry, remove nulls only if
 * hasPendingRemoval is set, then post again while entries remain. The chain of frames therefore
 * stops once the list is empty.
 */
package app.animation;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;
import androidx.dynamicanimation.animation.DynamicAnimation;

import app.callback.CallbackHandler;
import app.delegate.TypedDelegate;

import java.util.ArrayList;

import dynamics.AnimationFrameCallback;
import dynamics.DynamicAnimationHandler;

public final class FrameDispatcher implements Choreographer.FrameCallback {

  /**
   * Picks the branch in doFrame. With 0, target must be an AnimationHandler; with any other value,
   * target must be a CallbackHandler whose target is a TypedDelegate holding a
   * DynamicAnimationHandler.
   */
  public final int index;
  public final Object target;

  public FrameDispatcher(Object target, int index) {
    this.index = index;
    this.target = target;
  }

  @Override
  public final void doFrame(long l) {
    switch (index) {
      case 0:
        AnimationHandler callBack = (AnimationHandler) target;
        // frame time arrives in nanoseconds, listeners expect milliseconds
        long frameTime = l / 1000000;
        ArrayList<FrameListener> animationCallbacks = callBack.callbacks;
        // size() is read on every pass, so listeners added during dispatch are also called in this
        // frame. The boolean that onFrame returns is ignored.
        for (int i = 0; i < animationCallbacks.size(); i++) {
          FrameListener listener = animationCallbacks.get(i);
          if (listener != null) {
            listener.onFrame(frameTime);
          }
        }
        if (callBack.hasPendingRemoval) {
          // The loop runs backwards so remove(i) never shifts entries that are still unchecked.
          // For example, [A, null, B, null] loses index 3 and then index 1, leaving [A, B].
          for (int i = animationCallbacks.size() - 1; i >= 0; i--) {
            if (animationCallbacks.get(i) == null) {
              animationCallbacks.remove(i);
            }
          }
          callBack.hasPendingRemoval = false;
        }
        if (callBack.callbacks.size() > 0) {
          FrameDispatcher frameCallback = callBack.frameCallback;
          frameCallback.getClass();
          Choreographer.getInstance().postFrameCallback(frameCallback);
        }

        return;

      default:
        DynamicAnimationHandler callbackHandler = (DynamicAnimationHandler) ((TypedDelegate) ((CallbackHandler) target).target).delegate;
        long currentTime = SystemClock.uptimeMillis();
        ArrayList<AnimationFrameCallback> callbacks = callbackHandler.callbacks;
        long delayedTime = SystemClock.uptimeMillis();

        for (int i = 0; i < callbacks.size(); i++) {
          AnimationFrameCallback callback = callbacks.get(i);
          if (callback == null) continue;
          SimpleArrayMap<AnimationFrameCallback, Long> delayedCallbackStartTime = callbackHandler.startTimes;

          // skip callbacks whose delayed start has not been reached yet
          Long startTime = delayedCallbackStartTime.get(callback);
          if (startTime != null) {
            // A start time strictly earlier than this frame's time releases the callback and drops
            // its map entry; an equal or later time keeps it waiting. For example, a start of 1000
            // still waits at 1000 and runs at 1001.
            if (startTime < delayedTime) {
              delayedCallbackStartTime.remove(callback);
            } else {
              continue;
            }
          }
          DynamicAnimation<?> animation = (DynamicAnimation<?>) callback;
          // When i is zero, this frame only stores the current time and calls a with b. Stepping
          // begins on the next frame, with a measured interval.
          if (animation.i == 0) {
            animation.i = currentTime;
            animation.a(animation.b);
          } else {
            // For example, i = 1000 and currentTime = 1016 give a 16 ms step for b.
            long timeElapsed = currentTime - animation.i;
            animation.i = currentTime;
            boolean finished = animation.b(timeElapsed);   // advance the animation by the elapsed time
            // clamp the value between the minimum and maximum
            animation.b = Math.min(animation.b, animation.g);

            animation.b = animation.b=Math.max(animation.b, animation.h);
            animation.a(animation.b);
            if (finished) {
              ArrayList<DynamicAnimation.OnAnimationEndListener> newList = animation.k;

              animation.f = false;
              // Gets or lazily creates this thread's DynamicAnimationHandler, the same way
              // AnimationHandler.getInstance does.
              ThreadLocal<DynamicAnimationHandler> animationHandlers = DynamicAnimationHandler.instances;
              if (animationHandlers.get() == null) {
                animationHandlers.set(new DynamicAnimationHandler());
              }
              DynamicAnimationHandler momentumAnimationHandler = animationHandlers.get();
              momentumAnimationHandler.startTimes.remove(animation);
              ArrayList<AnimationFrameCallback> callbacks2 = momentumAnimationHandler.callbacks;
              // The finished animation's slot is set to null instead of being removed, so the
              // index loop that is running keeps its position; hasPendingRemoval makes sure the
              // slot is removed later.
              int index = callbacks2.indexOf(animation);
              if (index >= 0) {
                callbacks2.set(index, null);
                momentumAnimationHandler.hasPendingRemoval = true;
              }

              animation.i = 0;
              animation.c = false;
              // Calls each end listener in order with the final b and skips null entries. The
              // backward pass after it then removes the nulls without shifting unchecked indices.
              for (int j = 0; j < newList.size(); j++) {
                if (newList.get(j) != null) {
                  newList.get(j).a(animation.b);
                }
              }
              for (int j = newList.size() - 1; j >= 0; j--) {
                if (newList.get(j) == null) {
                  newList.remove(j);
                }
              }
            }
          }

        }

        if (callbackHandler.hasPendingRemoval) {
          for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i) == null) {
              callbacks.remove(i);
            }
          }
          callbackHandler.hasPendingRemoval = false;
        }
        if (callbackHandler.callbacks.size() > 0) {
          // Creates the CallbackHandler from the choreographer the first time it is needed. Its
          // value is cast to FrameDispatcher, so it must be one.
          if (callbackHandler.callbackHandler == null) {
            callbackHandler.callbackHandler = new CallbackHandler(callbackHandler.choreographer);
          }
          CallbackHandler callbackHandler1 = callbackHandler.callbackHandler;
          Choreographer choreographer = (Choreographer) callbackHandler1.holder;
          choreographer.postFrameCallback((FrameDispatcher) callbackHandler1.value);
        }
        return;
    }
  }

}
