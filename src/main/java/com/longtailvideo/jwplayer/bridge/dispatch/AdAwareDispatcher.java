/*
 * Base for dispatchers that hold back events during IMA DAI ad breaks. The constructor subscribes
 * the instance to playlist-item, ad-break-start and ad-break-end events. A break start sets
 * inAdBreak only when its client is IMA_DAI, and a break end or a new playlist item clears it.
 * While the flag is set, dispatchToListeners passes only the types in allowedTypes on to the
 * subclass's dispatchEvent and drops the rest.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import com.jwplayer.pub.api.events.EventListener;
import android.os.Handler;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.event.types.EventKey;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class AdAwareDispatcher<T extends Enum<T> & EventKey> extends BaseEventDispatcher<T> implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnPlaylistItemListener {
    public final List allowedTypes;
    public boolean inAdBreak;

    @Override
    public final void G(PlaylistItemEvent playlistItemEvent) {
        this.inAdBreak = false;
    }

    public AdAwareDispatcher(Handler handler, PlaylistEventDispatcher eventBus, AdEventDispatcher adEvents, Enum[] enumArr) {
        super(handler);
        // Lists the enum constants still delivered during a DAI break; an empty array blocks every
        // event while the break lasts.
        this.allowedTypes = Arrays.asList(enumArr);
        eventBus.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        adEvents.addListener(AdEventType.AD_BREAK_START, this);
        adEvents.addListener(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void c0(AdBreakEndEvent adBreakEndEvent) {
        this.inAdBreak = false;
    }

    public abstract void dispatchEvent(T eventType, Set<EventListener> set, Event event);

    // During an IMA DAI ad break only the allowed event types are passed on
    @Override // com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher
    public final void dispatchToListeners(T eventType, Set<EventListener> set, Event event) {
        boolean contains = this.allowedTypes.contains(eventType);
        if (!this.inAdBreak || contains) {
            dispatchEvent(eventType, set, event);
        }
    }

    @Override
    public final void N(AdBreakStartEvent adBreakStartEvent) {
        // Because the comparison is assigned, a non-DAI break start also clears a flag left over
        // from an earlier DAI break.
        this.inAdBreak = adBreakStartEvent.b == AdClient.IMA_DAI;
    }
}
