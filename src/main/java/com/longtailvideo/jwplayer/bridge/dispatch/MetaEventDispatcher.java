/*
 * Delivers metadata events to listeners. It extends AdAwareDispatcher, whose constructor receives
 * the handler, the playlist and ad dispatchers and a type array. It overrides dispatchEvent, which
 * receives a MetaEventType, the listener set for it and the event, and switches on the type.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.MetaEvent;
import com.jwplayer.pub.api.events.MetadataCueParsedEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.MetaEventType;

import java.util.Set;

public final class MetaEventDispatcher extends AdAwareDispatcher<MetaEventType> {

  public MetaEventDispatcher(Handler handler,
                             PlaylistEventDispatcher playlistEventDispatcher,
                             AdEventDispatcher adEventDispatcher) {
    // Passes an empty MetaEventType array, where the playback dispatcher passes ERROR and WARNING.
    super(handler, playlistEventDispatcher, adEventDispatcher, new MetaEventType[0]);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchEvent(MetaEventType eventType, Set<EventListener> listenerSet,
                                  Event event) {
    switch (eventType) {
      case META:
        // A META event of another class fails this cast before any OnMetaListener runs.
        MetaEvent metaEvent = (MetaEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnMetaListener) listener).onMeta(metaEvent);
        }
        break;
      case METADATA_CUE_PARSED:
        // The cast runs once before the loop, so an event of the wrong class throws
        // ClassCastException even when every listener in the set is valid.
        MetadataCueParsedEvent metadataCueParsedEvent = (MetadataCueParsedEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnMetaDataCueParsedListener) listener).w();
        }
        break;
    }
  }
}
