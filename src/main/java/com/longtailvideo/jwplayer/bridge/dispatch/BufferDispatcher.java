/*
 * Delivers buffer events: for BUFFER_CHANGE it casts the event to BufferChangeEvent and calls e on
 * every OnBufferChangeListener in the given set.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.BufferEventType;

import java.util.Iterator;
import java.util.Set;

public final class BufferDispatcher extends BaseEventDispatcher<BufferEventType> {
    @Override // com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher
    public final void dispatchToListeners(BufferEventType eventType, Set<EventListener> set, Event event) {
        Iterator it;
        BufferEventType bufferEventType = (BufferEventType) eventType;
        switch (bufferEventType) {
            case BUFFER_CHANGE:
                BufferChangeEvent bufferChangeEvent = (BufferChangeEvent) event;
                // Listeners are called one after another in the set's iteration order, and an
                // exception from one stops delivery to the rest.
                it = set.iterator();
                while (it.hasNext()) {
                    ((VideoPlayerEvents.OnBufferChangeListener) ((EventListener) it.next())).e(bufferChangeEvent);
                }
                return;
            // Any other BufferEventType is dropped without notifying anyone.
            default:
                return;
        }
    }

    /**
     * The handler is passed straight to BaseEventDispatcher; this class keeps no state of its own.
     */
    public BufferDispatcher(Handler handler) {
        super(handler);
    }
}
