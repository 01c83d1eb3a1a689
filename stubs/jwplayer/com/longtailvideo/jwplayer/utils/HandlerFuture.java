// Stand-in for the video player SDK's HandlerFuture (the player SDK is not served); written from its callers
// (only the cast files): runs a task on the handler's thread and hands its result back to the calling thread.
package com.longtailvideo.jwplayer.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class HandlerFuture<T> {
  public interface Task {
    Object execute();
  }

  public final Handler handler;
  public final Task task;

  public HandlerFuture(Handler handler, Task task) {
    this.handler = handler;
    this.task = task;
  }

  // On the handler's own thread the task runs at once; otherwise the caller waits until it has run there.
  public T get() {
    if (Looper.myLooper() == handler.getLooper()) {
      return (T) task.execute();
    }
    Object[] result = new Object[1];
    CountDownLatch done = new CountDownLatch(1);
    handler.post(() -> {
      result[0] = task.execute();
      done.countDown();
    });
    try {
      done.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return (T) result[0];
  }
}
