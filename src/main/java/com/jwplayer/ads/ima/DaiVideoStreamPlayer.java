/*
 * Serves as the IMA VideoStreamPlayer on top of the app's player. Provider, playback and
 * player-attach events supply what it needs: the attached player for progress and metadata, the
 * provider state for resuming, and a playing flag set on play and cleared on each playlist item.
 * loadUrl classifies the stream format, stores it for progress reporting and reports completion
 * once to a pending DaiRequestFinisher. Timed metadata is forwarded as user text to every
 * registered IMA callback, and pause, resume and seek go through the JavaScript player controls.
 */
package com.jwplayer.ads.ima;

import android.net.Uri;

import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import app.adapters.MultiCallbackAdapter;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.jwplayer.player.internal.JsPlayerControls;
import com.jwplayer.player.provider.ProviderEvents;
import com.jwplayer.player.provider.ProviderManager;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.bridge.dispatch.ListenerRegistry2;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;
import com.longtailvideo.jwplayer.playback.PlayerProvider;
import com.longtailvideo.jwplayer.listeners.PlayerAttachListener;
import com.longtailvideo.jwplayer.media.mime.MimeTypeResolver;
import com.longtailvideo.jwplayer.player.ProviderState;
import com.longtailvideo.jwplayer.player.PlaybackState;
import com.longtailvideo.jwplayer.player.Player2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DaiVideoStreamPlayer
      implements Player.Listener, VideoStreamPlayer, ProviderEvents.ProviderListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistItemListener, PlayerAttachListener
{
   /**
    * The caller's list is stored as is, so callbacks added through either reference are shared.
    */
   public final ArrayList callbacks;
   /**
    * One-shot: loadUrl reports to it and then clears it.
    */
   public DaiRequestFinisher requestListener;
   public final ProviderManager eventBus;
   public final JsPlayerControls playerApi;
   public Player2 player;
   public boolean playing;
   /**
    * A scratch period reused by every getContentProgress call instead of allocating a new one.
    */
   public final Timeline.Period period = new Timeline.Period();
   /**
    * Starts as 3, meaning other, until loadUrl classifies a stream; only 2, HLS, changes progress
    * reporting.
    */
   public int format = 3;
   public ProviderState playerControls;

   public DaiVideoStreamPlayer(ArrayList callbacks, MultiCallbackAdapter adapter, ProviderManager eventBus, ListenerRegistry2 playlistRegistry, ListenerRegistry2 playbackRegistry, JsPlayerControls playerApi)
   {
      this.playing = false;
      this.callbacks = callbacks;
      this.eventBus = eventBus;
      this.playerApi = playerApi;
      // Registers for provider changes and for playlist item and play events, which drive
      // playerControls and playing.
      eventBus.addListener(this);
      playlistRegistry.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
      playbackRegistry.addListener(PlaybackEventType.PLAY, this);
   }

   @Override
   public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent)
   {
      // Reset so progress reads as not ready until the new item's play event.
      this.playing = false;
   }

   @Override
   public final void onProviderChanged(PlayerProvider provider)
   {
      ProviderState state = provider.getState();
      this.playerControls = state;
      // The provider state is listened to as well as kept for resume.
      state.addListener(this);
   }

   @Override
   public final void addCallback(VideoStreamPlayer.VideoStreamPlayerCallback callback)
   {
      this.callbacks.add(callback);
   }

   @Override
   public final void onPlayerAttached(PlaybackState playbackState)
   {
      // Listening on the underlying ExoPlayer is what delivers onMetadata calls.
      playbackState.exoPlayer.addListener(this);
      this.player = playbackState;
   }

   @Override
   public final VideoProgressUpdate getContentProgress()
   {
      Player2 currentPlayer = this.player;
      // Requires both an attached player and a play event since the last playlist item; otherwise
      // IMA gets VIDEO_TIME_NOT_READY.
      if (currentPlayer != null && this.playing)
      {
         long j = currentPlayer.getCurrentPosition();
         if (this.format == 2)
         {
            j = this.player.getCurrentPosition();
            Timeline timeline = this.player.getTimeline();
            if (!timeline.isEmpty())
            {
               Timeline.Period period = this.period;
               // For HLS the position is made relative to the current period by subtracting its
               // offset in the window, converted from microseconds. Example: 125000 ms with a
               // period at 5000000 us gives 120000 ms. An empty timeline skips this step.
               j -= Util.usToMs(timeline.getPeriod(this.player.getCurrentPeriodIndex(), period).positionInWindowUs);
            }
         }
         return new VideoProgressUpdate(j, this.player.getDuration());
      }
      return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
   }

   @Override
   public final int getVolume()
   {
      // Volume is always reported as full.
      return 100;
   }

   @Override
   public final void loadUrl(String contentUrl, List adTags)
   {
      // Does nothing unless a request is pending, so only the first load after the listener is set
      // gets reported.
      if (this.requestListener != null)
      {
         // Lower-casing with Locale.US lets case variants of a type match the labels below.
         String mimeType = MimeTypeResolver.getMimeType(Uri.parse(contentUrl)).toLowerCase(Locale.US);
         // Format ids: 0 ism, 1 dash, 2 hls, 3 other
         int formatId = 3;
         switch (mimeType)
         {
            case "application/x-mpegurl":
            case "hls":
               formatId = 2;
               break;
            case "ism":
               formatId = 0;
               break;
            case "mpd":
            case "dash":
            case "application/dash+xml":
               formatId = 1;
               break;
            default:
               formatId = 3;
               break;
         }
         // Stored before reporting, so getContentProgress applies the HLS adjustment to this
         // stream.
         this.format = formatId;
         // The content URL is sent as the stream id, and success is always true here.
         this.requestListener.onRequestFinished(new DaiStreamRequest(formatId, contentUrl, true));
         this.requestListener = null;
      }
   }

   @Override
   public final void onPlay(PlayEvent playEvent)
   {
      // This flag enables progress reporting in getContentProgress.
      this.playing = true;
   }

   /**
    * Ad break and ad period notifications need no handling here.
    */
   @Override
   public final void onAdBreakEnded()
   {
   }

   @Override
   public final void onAdBreakStarted()
   {
   }

   @Override
   public final void onAdPeriodEnded()
   {
   }

   @Override
   public final void onAdPeriodStarted()
   {
   }

   @Override
   public final void onMetadata(Metadata metadata)
   {
      // Walks every entry, and the loop ends by returning once i reaches the entry count.
      for (int i = 0; ; i++)
      {
         if (i >= metadata.length())
         {
            return;
         }
         Metadata.Entry entry = metadata.get(i);
         boolean isTextFrame = entry instanceof TextInformationFrame;
         ArrayList callbacks = this.callbacks;
         if (isTextFrame)
         {
            TextInformationFrame frame = (TextInformationFrame) entry;
            // Only user-defined TXXX text frames are forwarded; other ID3 text frames are skipped.
            if ("TXXX".equals(frame.id))
            {
               for (VideoStreamPlayer.VideoStreamPlayerCallback callback : (ArrayList<VideoStreamPlayer.VideoStreamPlayerCallback>) callbacks)
               {
                  callback.onUserTextReceived(frame.value);
               }
            }
         } else if (entry instanceof EventMessage)
         {
            EventMessage message = (EventMessage) entry;
            // Event message bytes are decoded with the platform default charset before they go to
            // each callback.
            String text = new String(message.messageData);
            for (VideoStreamPlayer.VideoStreamPlayerCallback callback : (ArrayList<VideoStreamPlayer.VideoStreamPlayerCallback>) callbacks)
            {
               callback.onUserTextReceived(text);
            }
         }
      }
   }

   @Override
   public final void pause()
   {
      // Pause goes through the JavaScript controls, not straight to the player.
      this.playerApi.pause();
   }

   @Override
   public final void removeCallback(VideoStreamPlayer.VideoStreamPlayerCallback callback)
   {
      this.callbacks.remove(callback);
   }

   @Override
   public final void resume()
   {
      // Resumes through the script, then also resumes the provider state when one is known.
      this.playerApi.play();
      ProviderState controls = this.playerControls;
      if (controls != null)
      {
         controls.resumePlayback();
      }
   }

   @Override
   public final void seek(long timeMs)
   {
      // IMA gives milliseconds and the controls take seconds, so 90500 becomes 90.5.
      this.playerApi.seek(timeMs / 1000.0d);
   }
}
