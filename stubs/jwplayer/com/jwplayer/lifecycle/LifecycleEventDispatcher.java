// Stand-in for the video player SDK's LifecycleEventDispatcher (the player SDK is not served); written from its
// callers: observes the host's androidx Lifecycle and calls the observers registered for each event.
package com.jwplayer.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.EnumMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LifecycleEventDispatcher implements LifecycleEventObserver {
  private final Lifecycle lifecycle;
  private final EnumMap<LifecycleEvent, Set<Object>> observers = new EnumMap<>(LifecycleEvent.class);

  public LifecycleEventDispatcher(Lifecycle lifecycle) {
    this.lifecycle = lifecycle;
    if (lifecycle != null) {
      lifecycle.addObserver(this);
    }
  }

  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  public void addObserver(LifecycleEvent event, Object observer) {
    Set<Object> set = observers.get(event);
    if (set == null) {
      set = new CopyOnWriteArraySet<>();
      observers.put(event, set);
    }
    set.add(observer);
  }

  public void removeObserver(LifecycleEvent event, Object observer) {
    Set<Object> set = observers.get(event);
    if (set != null) {
      set.remove(observer);
    }
  }

  @Override
  public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    LifecycleEvent key;
    try {
      key = LifecycleEvent.valueOf(event.name());
    } catch (IllegalArgumentException e) {
      return;
    }
    Set<Object> set = observers.get(key);
    if (set == null) {
      return;
    }
    for (Object observer : set) {
      switch (key) {
        case ON_RESUME:
          if (observer instanceof StopListener) ((StopListener) observer).onResume();
          if (observer instanceof OnResumeListener) ((OnResumeListener) observer).onResume();
          break;
        case ON_PAUSE:
          if (observer instanceof PauseListener) ((PauseListener) observer).onPause();
          if (observer instanceof OnPauseListener) ((OnPauseListener) observer).onPause();
          break;
        case ON_STOP:
          if (observer instanceof DestroyListener) ((DestroyListener) observer).onStop();
          if (observer instanceof OnStopListener) ((OnStopListener) observer).onStop();
          if (observer instanceof LifecycleCallbacks) ((LifecycleCallbacks) observer).onBackground();
          break;
        case ON_DESTROY:
          if (observer instanceof LifecycleAware) ((LifecycleAware) observer).onDestroy();
          if (observer instanceof OnDestroyListener) ((OnDestroyListener) observer).onDestroy();
          break;
        default:
          break;
      }
    }
  }
}
