/*
 * Feeds player events into the reporter i. It stores the media id and the WebView for later
 * reports, restarts the "se" and "raw-ttff" timing metrics, reports setup errors as "sse" with
 * code 300, and tracks paused time: d() stamps the clock and e() adds the time since that stamp to
 * every metric the reporter holds.
 */
package com.longtailvideo.jwplayer.listeners;

import android.os.SystemClock;
import android.webkit.WebView;

import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class c_2 implements VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnSetupErrorListener, l_2, com.longtailvideo.jwplayer.f.b.c_2.a_2, com.longtailvideo.jwplayer.f.d.c_2.a_2 {
   public final i a;
   public long b;
   public boolean c;

   public c_2(i reporter) {
      this.a = reporter;
   }

   @Override
   public final void onPlaylistItem(PlaylistItemEvent event) {
      String id = event.c.mediaId;
      this.a.d = id;
   }

   @Override
   public final void c() {
      // A new e_2 records the clock when built, so this replaces any earlier "se" and restarts its
      // timing.
      e_2 metric = new e_2("se");
      this.a.b.put("se", metric);
   }

   @Override
   public final void d() {
      this.b = SystemClock.elapsedRealtime();
   }

   // Adds the time spent since d() to every running metric.
   @Override
   public final void e() {
      // b stays 0 until d() runs, so nothing is added before a first stamp.
      if (this.b > 0L) {
         long now = SystemClock.elapsedRealtime();
         long pausedAt = this.b;
         long pausedFor = now - pausedAt;
         Iterator iterator = this.a.b.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            e_2 metric = (e_2)entry.getValue();
            metric.e += pausedFor;
         }
      }

   }

   @Override
   public final void a(WebView webView) {
      this.a.a.a = webView;
   }

   @Override
   public final void onSetupError(SetupErrorEvent event) {
      String message = event.b;
      this.a.c("sse", 300, message);
   }

   public final void a() {
      this.c = false;
      e_2 metric = new e_2("raw-ttff");
      HashMap metrics = this.a.b;
      metrics.put("raw-ttff", metric);
      metrics.remove("ima-ttff-exclusion");
   }
}
