package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.longtailvideo.jwplayer.event.types.EventKey;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the listeners of each event type and dispatches events to them on the given handler.
 */
@SuppressWarnings("unused")
public abstract class BaseEventDispatcher<T extends Enum<T> & EventKey> implements EventListenerRegistry<T> {

  /**
   * Keyed by enum ordinal. The sets are copy-on-write, so iteration sees a snapshot in
   * registration order while listeners are added or removed.
   */
  public final HashMap<Integer, Set<EventListener>> listeners = new HashMap<>();
  public final Handler handler;

  /**
   * Throws unless the listener implements the type's listener class. A null listener throws a
   * NullPointerException here.
   */
  public static void requireListenerInterface(Enum<?> type, EventListener listener) {
    Class<?> listenerClass = ((EventKey) type).getListenerClass();
    if (!listenerClass.isInstance(listener)) {
      throw new RuntimeException(
          listener.getClass().getSimpleName()
              + " must implement the "
              + listenerClass.getSimpleName()
              + " interface!");
    }
  }

  public BaseEventDispatcher(Handler handler) {
    this.handler = handler;
  }

  @Override
  public final boolean addListener(T type, EventListener listener) {
    // This check is what makes the listener casts in the subclasses hold.
    requireListenerInterface(type, listener);
    Integer key = type.ordinal();
    if (listeners.get(key) == null) {
      listeners.put(key, new CopyOnWriteArraySet<>());
    }
    // Returns false when the listener is already registered for this type.
    return Objects.requireNonNull(listeners.get(key)).add(listener);
  }

  @Override
  public final boolean removeListener(T type, EventListener listener) {
    requireListenerInterface(type, listener);
    Integer key = type.ordinal();
    // A type with no listeners gets an empty set, so removal returns false. Dispatch skips empty
    // sets.
    if (listeners.get(key) == null) {
      listeners.put(key, new CopyOnWriteArraySet<>());
    }
    return Objects.requireNonNull(listeners.get(key)).remove(listener);
  }

  /**
   * Dispatch a given event if there are listeners for it.
   *
   * @param eventType The event to dispatch
   * @param event     The actual event data.
   */
  public final void dispatch(T eventType, Event event) {
    Set<EventListener> listenerSet = listeners.get(eventType.ordinal());
    if (listenerSet != null && listenerSet.size() != 0) {
      // The live set is captured, so a listener removed before the task runs is not called.
      // Delivery is always deferred, even on the handler's thread.
      Runnable task = () -> dispatchToListeners(eventType, listenerSet, event);
      handler.post(task);
    }
  }

  /**
   * Sends the event to each listener registered for the event type; runs on the handler's thread.
   */
  public abstract void dispatchToListeners(
      T eventType, Set<EventListener> listenerSet, Event event);
}
