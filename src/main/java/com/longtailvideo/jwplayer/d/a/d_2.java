/*
 * Turns HLS playlist tags into timed metadata for the current player. On each timeline change with
 * an HLS manifest it records the playlist start, computes its offset from the first start seen for
 * the playlist item, and hands the tags to a parsing task on a new thread. handleMessage later
 * receives metadata events and notifies every listener in c.a, skipping an event equal to the last
 * one; a seek clears that memory so events can repeat afterwards.
 */
package com.longtailvideo.jwplayer.d.a;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.InPlaylistTimedMetadataEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.bridge.dispatch.o;
import com.longtailvideo.jwplayer.bridge.dispatch.s_2;
import com.longtailvideo.jwplayer.event.types.l_2;
import com.longtailvideo.jwplayer.event.types.p_2;
import com.longtailvideo.jwplayer.listeners.f;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import app.lambdas.events.ConsumerPredicateRouter;
import parsing.TagParserTask;

@UnstableApi
public final class d_2 implements PlayerMessage.Target, JWPlayer.PlayerInitializationListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnSeekedListener, f {
   public final e_2 a;
   public final ArrayList d;
   /**
    * PlayerMessages that are cancelled and dropped whenever the timeline changes with reason 0.
    */
   public final ArrayList e;
   public final c_2 c;
   public final com.longtailvideo.jwplayer.d.a.a.c_2 b;
   public com.longtailvideo.jwplayer.player.b_2 f;
   public JWPlayer i;
   /**
    * Start in milliseconds of the first manifest seen for the current item; -1 means none yet, and
    * onPlaylistItem resets it.
    */
   public long j = -1L;
   public long g;

   public InPlaylistTimedMetadataEvent h;

   public d_2(o playlistEvents, s_2 seekEvents, e_2 cueManager, c_2 listeners, com.longtailvideo.jwplayer.d.a.a.c_2 tagParser) {
      this.a = cueManager;
      this.d = new ArrayList();
      this.e = new ArrayList();
      // Registration happens in the constructor, so the object gets seek and playlist-item events
      // from the moment it exists.
      seekEvents.a(p_2.SEEKED, this);
      playlistEvents.a(l_2.PLAYLIST_ITEM, this);
      this.c = listeners;
      this.b = tagParser;
   }

   @Override
   public final void onPlaylistItem(PlaylistItemEvent event) {
      this.j = -1L;
   }

   @Override
   public final void a(Timeline timeline, Object manifest, int reason) {
      if (reason == 0) {
         Iterator iterator = this.e.iterator();

         while(iterator.hasNext()) {
            ((PlayerMessage)iterator.next()).cancel();
         }

         this.e.clear();
      }

      if (manifest instanceof HlsManifest) {
         HlsMediaPlaylist mediaPlaylist = ((HlsManifest)manifest).mediaPlaylist;
         // Microseconds to milliseconds, e.g. 125,000,000 becomes 125,000.
         long startMs = mediaPlaylist.startTimeUs / 1000L;
         this.g = startMs;
         if (this.j == -1L) {
            this.j = startMs;
         }

         // Offset in whole seconds, truncated: a start of 125,000 against a first start of 120,000
         // gives 5, and a 5,999 ms difference still gives 5.
         long offset = (startMs - this.j) / 1000L;
         List<String> tags = mediaPlaylist.tags;
         JWPlayer player = this.i;
         ConsumerPredicateRouter callback = new ConsumerPredicateRouter(this, 21);
         Pattern tagPattern = com.longtailvideo.jwplayer.d.a.a.b_2.a;
         // The playlist tags are parsed on a new thread.
         (new Thread(new TagParserTask(tags, player, offset, callback))).start();
      }

   }

   @Override
   public final void onSeeked(SeekedEvent event) {
      this.h = null;
   }

   @Override
   public final void handleMessage(int messageType, Object payload) {
      // The equals check against h stops the same event from being sent twice in a row.
      if (payload instanceof InPlaylistTimedMetadataEvent && !payload.equals(this.h)) {
         this.h = (InPlaylistTimedMetadataEvent)payload;
         Iterator iterator = this.c.a.iterator();

         while(iterator.hasNext()) {
            ((VideoPlayerEvents.OnInPlaylistTimedMetadataListener)iterator.next()).W();
         }
      }

   }

   @Override
   public final void onPlayerInitialized(JWPlayer player) {
      this.i = player;
   }
}
