/*
 * Delivers caption events to listeners. The event type picks the event class and the
 * VideoPlayerEvents listener interface, and the event goes to every listener in the given set.
 * CAPTIONS_LIST, CAPTIONS_CHANGED and CAPTION_TEXT each use their own interface, so a listener
 * receives only the callbacks for the types it was added under.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.CaptionTextEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.CaptionsEventType;

import java.util.Iterator;
import java.util.Set;

public final class CaptionDispatcher extends BaseEventDispatcher<CaptionsEventType> {
    @Override // com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher
    public final void dispatchToListeners(CaptionsEventType eventType, Set<EventListener> set, Event event) {
        Iterator it;
        CaptionsEventType captionsEventType = (CaptionsEventType) eventType;
        switch (captionsEventType) {
            case CAPTIONS_LIST:
                CaptionsListEvent captionsListEvent = (CaptionsListEvent) event;
                // A listener in the set that does not implement the interface for this type throws
                // ClassCastException and stops delivery to the rest.
                it = set.iterator();
                while (it.hasNext()) {
                    ((VideoPlayerEvents.OnCaptionsListListener) ((EventListener) it.next())).onCaptionsList(captionsListEvent);
                }
                return;
            case CAPTIONS_CHANGED:
                CaptionsChangedEvent captionsChangedEvent = (CaptionsChangedEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((VideoPlayerEvents.OnCaptionsChangedListener) ((EventListener) it.next())).onCaptionsChanged(captionsChangedEvent);
                }
                return;
            // CAPTION_TEXT is separate from CAPTIONS_CHANGED, so a change of caption track does
            // not call onCaptionText.
            case CAPTION_TEXT:
                CaptionTextEvent captionTextEvent = (CaptionTextEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((VideoPlayerEvents.OnCaptionTextListener) ((EventListener) it.next())).onCaptionText(captionTextEvent);
                }
                return;
            // Types not listed above are ignored.
            default:
                return;
        }
    }

    public CaptionDispatcher(Handler handler) {
        super(handler);
    }
}
