/*
 * Groups the event bridges and dispatchers into holders with final fields and no behaviour beyond
 * construction. ComponentList takes seventeen bridge slots and keeps direct references to the
 * error, second player and levels bridges. It appends every slot, nulls included, in a fixed order
 * to a caller-supplied list, and keeps its own list of only the non-null slots. ServiceSet bundles
 * seventeen dispatchers, one per event area, and ComponentWiring pairs one ComponentList with two
 * ServiceSets.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.longtailvideo.jwplayer.bridge.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.AudioTrackDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.BufferDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.CaptionDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.CastDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.LevelsEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.MetaEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PipEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlayerSetupEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.RelatedEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.ViewableEventDispatcher;
import com.longtailvideo.jwplayer.bridge.dispatch.VolumeEventDispatcher;
import com.longtailvideo.jwplayer.event.dispatch.ErrorEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.JsEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.LevelsEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.PlayerEventBridge;
import com.longtailvideo.jwplayer.event.dispatch.RelatedEventBridge;

import java.util.ArrayList;
import java.util.Iterator;

public final class EventComponents {

    /**
     * Holds the bridges in two forms: a caller's list indexed by slot and its own list of only the
     * present ones.
     */
    public static final class ComponentList {
        /**
         * The same reference is also placed in both lists at slot 2, so this field gives direct
         * access without a scan.
         */
        public final ErrorEventBridge primary;
        /**
         * Keeps the add order below, with the null slots dropped; it is empty if every bridge
         * argument is null.
         */
        public final ArrayList<JsEventBridge> nonNullItems;
        public final PlayerEventBridge secondary;
        public final LevelsEventBridge tertiary;

        /**
         * The order of the add calls fixes the positions in both lists: slot 0 is playerEvents,
         * slot 2 errorEvents, slot 7 playerEvents2, slot 8 levelsEvents and slot 16 adEvents.
         * children is appended to and never cleared, so building two lists with the same children
         * list leaves 34 entries in it.
         */
        public ComponentList(JsEventBridge playerEvents, JsEventBridge viewableEvents, ErrorEventBridge errorEvents, JsEventBridge pipEvents, JsEventBridge setupEvents, JsEventBridge seekEvents, JsEventBridge controlsEvents, PlayerEventBridge playerEvents2, LevelsEventBridge levelsEvents, RelatedEventBridge relatedEvents, JsEventBridge castEvents, JsEventBridge captionsEvents, JsEventBridge audioEvents, JsEventBridge metaEvents, JsEventBridge playlistEvents, JsEventBridge fullscreenEvents, JsEventBridge adEvents, ArrayList<JsEventBridge> children) {
            // A scratch list of all seventeen slots, used only to walk them in order.
            ArrayList<JsEventBridge> items = new ArrayList<>();
            this.primary = errorEvents;
            this.secondary = playerEvents2;
            this.tertiary = levelsEvents;
            ArrayList<JsEventBridge> nonNull = new ArrayList<>();
            items.add(playerEvents);
            items.add(viewableEvents);
            items.add(errorEvents);
            items.add(pipEvents);
            items.add(setupEvents);
            items.add(seekEvents);
            items.add(controlsEvents);
            items.add(playerEvents2);
            items.add(levelsEvents);
            items.add(relatedEvents);
            items.add(castEvents);
            items.add(captionsEvents);
            items.add(audioEvents);
            items.add(metaEvents);
            items.add(playlistEvents);
            items.add(fullscreenEvents);
            items.add(adEvents);
            // Every slot goes to the caller's list, only the present ones are kept here
            Iterator<JsEventBridge> it = items.iterator();
            while (it.hasNext()) {
                JsEventBridge item = it.next();
                // Because nulls are kept, children grows by exactly 17 per construction. A
                // bridge's position therefore matches its parameter position even when earlier
                // bridges are absent.
                children.add(item);
                if (item != null) {
                    // With only playerEvents and adEvents present, this list ends as
                    // [playerEvents, adEvents].
                    nonNull.add(item);
                }
            }
            // Assigned after the loop, so the field only ever refers to the fully built list.
            this.nonNullItems = nonNull;
        }
    }

    /**
     * Bundles one ComponentList with two dispatcher sets.
     */
    public static final class ComponentWiring {
        public final ServiceSet left;
        public final ComponentList root;
        public final ServiceSet right;

        /**
         * Stores the three references as given, with no null checks.
         */
        public ComponentWiring(ComponentList root, ServiceSet left, ServiceSet right) {
            this.root = root;
            this.left = left;
            this.right = right;
        }
    }

    /**
     * One dispatcher per event area, each reachable by name.
     */
    public static final class ServiceSet {
        public final AdEventDispatcher ads;
        public final PlaylistEventDispatcher playlist;
        public final PlaybackEventDispatcher playback;
        public final AudioTrackDispatcher audioTracks;
        public final BufferDispatcher buffer;
        public final CaptionDispatcher captions;
        public final ControlsDispatcher controls;
        public final MetaEventDispatcher meta;
        public final LevelsEventDispatcher levels;
        public final RelatedEventDispatcher related;
        public final PipEventDispatcher pip;
        public final SeekEventDispatcher seek;
        public final ViewableEventDispatcher viewable;
        public final VolumeEventDispatcher volume;
        public final PlayerSetupEventDispatcher setup;
        public final FullscreenEventDispatcher fullscreen;
        public final CastDispatcher cast;

        /**
         * Copies each argument into the field of the same name with no checks, so a null
         * dispatcher stays null.
         */
        public ServiceSet(AdEventDispatcher ads, PlaylistEventDispatcher playlist, PlaybackEventDispatcher playback, AudioTrackDispatcher audioTracks, BufferDispatcher buffer, CaptionDispatcher captions, ControlsDispatcher controls, MetaEventDispatcher meta, LevelsEventDispatcher levels, RelatedEventDispatcher related, PipEventDispatcher pip, SeekEventDispatcher seek, ViewableEventDispatcher viewable, VolumeEventDispatcher volume, PlayerSetupEventDispatcher setup, FullscreenEventDispatcher fullscreen, CastDispatcher cast) {
            this.ads = ads;
            this.playlist = playlist;
            this.playback = playback;
            this.audioTracks = audioTracks;
            this.buffer = buffer;
            this.captions = captions;
            this.controls = controls;
            this.meta = meta;
            this.levels = levels;
            this.related = related;
            this.pip = pip;
            this.seek = seek;
            this.viewable = viewable;
            this.volume = volume;
            this.setup = setup;
            this.fullscreen = fullscreen;
            this.cast = cast;
        }
    }
}
