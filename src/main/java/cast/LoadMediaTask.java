/*
 * Builds a Cast load request from a playlist item given as JSON and sends it to the current
 * session's remote media client. When resuming onto a client that already reports media status, it
 * instead hands that client straight to the player's loadMedia. The request carries the chosen
 * stream URL with a resolved MIME type, title, description and thumbnail metadata, and the
 * playlist index. It also carries the item's user info plus any DRM sources as custom data,
 * caption tracks, the configured autostart flag and a start offset. A RemoteMediaCallback is
 * registered before the load, so loadMedia runs once the client first reports media status.
 */
package cast;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.jwplayer.api.json.MediaSourceJson;
import com.jwplayer.cast.CastPlayer;
import com.jwplayer.cast.CaptionTrackConverter;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.mime.MimeTypeResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadMediaTask implements Runnable {
    /**
     * Parsed by the player's mediaStore. Text that is not valid JSON makes run() do nothing.
     */
    public final String itemJson;
    public final boolean resume;
    /**
     * Written into the metadata under the key index. It plays no part in choosing a source.
     */
    public final int startIndex;
    /**
     * Multiplied by 1000 before it is sent as the request's current time, so 30 becomes 30000.
     */
    public final long startTime;
    public final CastPlayer player;

    public LoadMediaTask(CastPlayer castPlayer, String str, boolean z, int i, long j) {
        this.player = castPlayer;
        this.itemJson = str;
        this.resume = z;
        this.startIndex = i;
        this.startTime = j;
    }

    @Override
    public final void run() {
        PlaylistItem playlistItem;
        try {
            // A parse failure is printed and leaves playlistItem null, which skips all remaining
            // work.
            playlistItem = this.player.mediaStore.parse(new JSONObject(this.itemJson));
        } catch (JSONException e) {
            e.printStackTrace();
            playlistItem = null;
        }
        if (playlistItem != null) {
            List<MediaSource> list = playlistItem.mediaSources;
            // getSessionManager() is assumed non-null. Only a missing session or client ends the
            // run quietly.
            CastSession castSession = this.player.castContext.getSessionManager().getCurrentCastSession();
            RemoteMediaClient client = castSession != null ? castSession.getRemoteMediaClient() : null;
            if (client != null) {
                // A fresh load is built unless resume is set and the client already has media
                // status. In that case the code jumps to loadMedia below.
                if (!this.resume || client.getMediaStatus() == null) {
                    String url = playlistItem.file;
                    if (!(list != null ? list : new ArrayList<MediaSource>()).isEmpty()) {
                        List<MediaSource> list2;
                        if (list == null) {
                            list2 = new ArrayList<>();
                        } else {
                            list2 = list;
                        }
                        // The first source marked default wins. For sources A, B (default) and C,
                        // B's file is used.
                        for (int i = 0; i < list2.size(); i++) {
                            MediaSource mediaSource = (MediaSource) list2.get(i);
                            if (mediaSource.isDefault) {
                                url = mediaSource.file;
                                break;
                            }
                        }
                        // If no source is a default, the item's file stays. The first source's
                        // file replaces it only when that file is null.
                        if (url == null) {
                            url = ((MediaSource) list2.get(0)).file;
                        }
                    }
                    // The MIME type is derived from the URL alone, not from any type field on the
                    // sources.
                    String mimeType = MimeTypeResolver.getMimeType(Uri.parse(url));
                    MediaInfo.Builder builder = new MediaInfo.Builder(url);
                    builder.setContentType(mimeType);
                    builder.setStreamType(1);
                    MediaMetadata mediaMetadata = new MediaMetadata();
                    String title = playlistItem.title;
                    String image = playlistItem.thumbnailPath;
                    String description = playlistItem.description;
                    // Each text field is skipped when it is null, empty or the literal string
                    // undefined, so none of these reach the metadata.
                    if (!(title == null || title.isEmpty() || "undefined".equals(title))) {
                        mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
                    }
                    if (!(description == null || description.isEmpty() || "undefined".equals(description))) {
                        mediaMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", description);
                    }
                    if (!(image == null || image.isEmpty() || "undefined".equals(image))) {
                        // The thumbnail is added with width and height given as 0.
                        mediaMetadata.addImage(new WebImage(Uri.parse(image), 0, 0));
                    }
                    // The index goes under a custom key, next to the standard title and subtitle
                    // keys.
                    mediaMetadata.putInt("index", this.startIndex);
                    builder.setMetadata(mediaMetadata);
                    JSONObject customData;
                    try {
                        // A null userInfo becomes "null" through String.valueOf. That is not a
                        // JSON object, so it falls back to an empty one.
                        customData = new JSONObject(String.valueOf(playlistItem.userInfo));
                    } catch (JSONException e2) {
                        customData = new JSONObject();
                    }
                    JSONArray sourcesArray = new JSONArray();
                    if (list != null) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        for (MediaSource mediaSource2 : list) {
                            // Only sources with DRM data are serialized, and "sources" is added
                            // only if at least one was.
                            if (mediaSource2.drm != null) {
                                sourcesArray.put(MediaSourceJson.toJson(mediaSource2));
                            }
                        }
                        if (sourcesArray.length() > 0) {
                            try {
                                // A failed put is swallowed, leaving customData with the user info
                                // only.
                                customData.put("sources", sourcesArray);
                            } catch (JSONException e3) {
                            }
                        }
                    }
                    builder.setCustomData(customData);
                    CaptionTrackConverter captionTrackConverter = this.player.converter;
                    List tracks = new ArrayList();
                    // Only captions of kind CAPTIONS are converted, and a null from the converter
                    // is dropped. The track order follows the item's caption order.
                    for (int index = 0; index < playlistItem.getCaptions().size(); index++) {
                        Caption caption = (Caption) playlistItem.getCaptions().get(index);
                        MediaTrack mediaTrack = caption.getKind() == CaptionType.CAPTIONS ? captionTrackConverter.toMediaTrack(caption) : null;
                        if (mediaTrack != null) {
                            tracks.add(mediaTrack);
                        }
                    }
                    builder.setMediaTracks(tracks);
                    MediaInfo mediaInfo = builder.build();
                    // An empty queue is built and attached through a separate request builder. Its
                    // queue data is then copied into the real request.
                    MediaQueueData.Builder queueBuilder = new MediaQueueData.Builder();
                    MediaLoadRequestData.Builder queueRequestBuilder = new MediaLoadRequestData.Builder();
                    queueRequestBuilder.setQueueData(queueBuilder.build());
                    MediaLoadRequestData.Builder requestBuilder = new MediaLoadRequestData.Builder();
                    requestBuilder.setMediaInfo(mediaInfo);
                    // Autoplay follows the player config's autostart flag, whatever the resume
                    // argument is.
                    requestBuilder.setAutoplay(this.player.config.autostart);
                    requestBuilder.setQueueData(queueRequestBuilder.build().getQueueData());
                    requestBuilder.setCurrentTime(this.startTime * 1000L);
                    // The callback must be registered before load so it sees the first status
                    // update. RemoteMediaCallback then unregisters itself and calls loadMedia.
                    client.registerCallback(new RemoteMediaCallback(this.player, client));
                    MediaLoadRequestData requestData = requestBuilder.build();
                    client.load(requestData);
                    return;
                }
                // Resume path: no load request is built, and the existing client goes directly to
                // loadMedia.
                this.player.loadMedia(client);
            }
        }
    }
}
