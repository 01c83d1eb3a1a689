package com.jwplayer.thumbnails;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.webvtt.WebVttListener;
import com.jwplayer.bootstrap.RequestQueueLifecycle;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manages the retrieval, caching, and cropping of thumbnails associated with media playlist items.
 * It listens for {@link PlaylistItemEvent} events from the {@link VideoPlayerEvents.OnPlaylistItemListener}
 * interface to obtain thumbnail tracks from captions and asynchronously fetch them.
 */
public final class ThumbnailManager implements VideoPlayerEvents.OnPlaylistItemListener {
  /**
   * Maps a cue key to its cached Bitmap. It is cleared on every playlist item.
   */
  public final HashMap cache = new HashMap<>();
  public final Context context;
  public ArrayList cues = new ArrayList<>();
  public String currentUrl;

  /**
   * Constructs a new ThumbnailManager, setting up listeners for playlist item events.
   *
   * @param context  the context, used for network requests.
   * @param eventBus used to subscribe to playlist item events in order to obtain caption metadata.
   */
  public ThumbnailManager(Context context, PlaylistEventDispatcher eventBus) {
    this.context = context;
    eventBus.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
  }

  /**
   * Retrieves a thumbnail at the given time.
   *
   * @param timeDouble the time in seconds for which to retrieve the thumbnail
   * @return the cropped thumbnail bitmap, or null if none is cached for that time
   */
  @Nullable
  public Bitmap getThumbnail(double timeDouble) {
    Bitmap thumbnail = null;
    // Returns the bitmap for the first cue, in list order, whose range contains the time and whose
    // key is cached. Later overlapping cues are not reached.
    for (ThumbnailCue thumbnailCue : (ArrayList<ThumbnailCue>) cues) {
      double cueStart = thumbnailCue.startTime, cueEnd = thumbnailCue.endTime;
      String cueKey = thumbnailCue.key;

      // Both ends are inclusive. With cues 0-5 and 5-10, time 5 resolves to the first cue when its
      // image is cached.
      if (timeDouble >= cueStart && timeDouble <= cueEnd) {
        if (cache.containsKey(cueKey)) {
          thumbnail = (Bitmap) cache.get(cueKey);
          CropRegion crop = thumbnailCue.crop;
          // createBitmap returns a new bitmap of the region, for example x=160, y=0, width=160,
          // height=90. The cached image stays whole. A region outside its bounds throws
          // IllegalArgumentException.
          if (crop != null) {
            thumbnail = Bitmap.createBitmap(thumbnail, crop.x, crop.y, crop.width, crop.height);
          }
          break;
        }
      }
    }
    return thumbnail;
  }

  /**
   * Called when a new playlist item is triggered, resetting the cache and fetching any associated thumbnail track.
   *
   * @param event the playlist item event, containing the captions for the new item.
   */
  @Override
  public void onPlaylistItem(PlaylistItemEvent event) {
    List captionList = event.c.getCaptions();
    // Cleared before new requests are queued, so no image from an earlier item remains.
    cache.clear();

    for (Caption media : (List<Caption>) captionList) {
      if (media.getKind() == CaptionType.THUMBNAILS) {
        // Each thumbnails caption overwrites currentUrl, so with several it holds the last one. A
        // request is still queued for each.
        currentUrl = media.file;
        // The shared queue is created on first use and kept in a static field.
        if (RequestQueueLifecycle.requestQueue == null) {
          RequestQueueLifecycle.requestQueue = Volley.newRequestQueue(context);
        }
        // The response and error callbacks are both new WebVttListener instances bound to this
        // manager.
        RequestQueueLifecycle.requestQueue.add(new StringRequest(currentUrl,
          new WebVttListener(this), new WebVttListener(this)));
      }
    }
  }
}
