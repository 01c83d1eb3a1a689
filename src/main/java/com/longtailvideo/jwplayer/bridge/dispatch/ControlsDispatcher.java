/*
 * Delivers player-controls events. CONTROLS calls onControls, DISPLAY_CLICK calls onDisplayClick
 * and CONTROLBAR_VISIBILITY calls u0, each on every listener in the given set after the event and
 * listener are cast to the matching types. The handler goes to BaseEventDispatcher.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.ControlBarVisibilityEvent;
import com.jwplayer.pub.api.events.ControlsEvent;
import com.jwplayer.pub.api.events.DisplayClickEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.ControlsEventType;

import java.util.Iterator;
import java.util.Set;

public final class ControlsDispatcher extends BaseEventDispatcher<ControlsEventType> {
    @Override // com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher
    public final void dispatchToListeners(ControlsEventType eventType, Set<EventListener> set, Event event) {
        Iterator it;
        ControlsEventType controlsEventType = (ControlsEventType) eventType;
        switch (controlsEventType) {
            case CONTROLS:
                ControlsEvent controlsEvent = (ControlsEvent) event;
                // Each listener must implement the interface for the type it was added under; a
                // mismatch throws ClassCastException and the later listeners go unnotified.
                it = set.iterator();
                while (it.hasNext()) {
                    ((VideoPlayerEvents.OnControlsListener) ((EventListener) it.next())).onControls(controlsEvent);
                }
                return;
            case DISPLAY_CLICK:
                DisplayClickEvent displayClickEvent = (DisplayClickEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((VideoPlayerEvents.OnDisplayClickListener) ((EventListener) it.next())).onDisplayClick(displayClickEvent);
                }
                return;
            // Control-bar visibility uses the callback u0, so implementers of
            // OnControlBarVisibilityListener must provide u0.
            case CONTROLBAR_VISIBILITY:
                ControlBarVisibilityEvent controlBarVisibilityEvent = (ControlBarVisibilityEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((VideoPlayerEvents.OnControlBarVisibilityListener) ((EventListener) it.next())).u0(controlBarVisibilityEvent);
                }
                return;
            // Other types reach the default branch and are dropped.
            default:
                return;
        }
    }

    public ControlsDispatcher(Handler handler) {
        super(handler);
    }
}
