/*
 * Delivers cast events: for CAST it casts the event to CastEvent and calls F0 on every
 * CastingEvents.OnCastListener in the given set, and it ignores other types.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.longtailvideo.jwplayer.event.types.CastEventType;

import java.util.Iterator;
import java.util.Set;

public final class CastDispatcher extends BaseEventDispatcher<CastEventType> {
    @Override // com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher
    public final void dispatchToListeners(CastEventType eventType, Set<EventListener> set, Event event) {
        Iterator it;
        CastEventType castEventType = (CastEventType) eventType;
        switch (castEventType) {
            case CAST:
                CastEvent castEvent = (CastEvent) event;
                // Delivery runs in the set's iteration order; a listener of the wrong type throws
                // ClassCastException and halts delivery to the rest.
                it = set.iterator();
                while (it.hasNext()) {
                    ((CastingEvents.OnCastListener) ((EventListener) it.next())).F0(castEvent);
                }
                return;
            default:
                return;
        }
    }

    public CastDispatcher(Handler handler) {
        super(handler);
    }
}
