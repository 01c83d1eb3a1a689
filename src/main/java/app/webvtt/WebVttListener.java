/*
 * Parses a WebVTT thumbnail track into cues, then queues one image download for each distinct
 * image URL. A cue's times come from the line holding "-->". Its payload names an image,
 * optionally with an "#xywh=" crop fragment, and that image is resolved against the directory of
 * the manager's current track URL. The parsed cue list replaces the manager's cues before any
 * image request is queued. Each finished image reaches the manager's cache through
 * ThumbnailBitmapListener.
 */
package app.webvtt;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.jwplayer.bootstrap.RequestQueueLifecycle;
import com.jwplayer.thumbnails.CropRegion;
import com.jwplayer.thumbnails.ThumbnailCue;
import com.jwplayer.thumbnails.ThumbnailManager;
import com.jwplayer.thumbnails.TimeCodeParser;

import text.StringConcat;

import java.util.ArrayList;
import java.util.Iterator;

public final class WebVttListener implements Response.Listener, Response.ErrorListener {
    public final ThumbnailManager owner;

    public WebVttListener(ThumbnailManager thumbnailManager) {
        this.owner = thumbnailManager;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        CropRegion crop;
        String imageUrl;
        String remaining = (String) response;
        ThumbnailManager thumbnailManager = this.owner;
        String trackUrl = thumbnailManager.currentUrl;
        ArrayList cues = new ArrayList();
        while (true) {
            // Each pass consumes one cue; the loop ends once no arrow is left in the unconsumed
            // text.
            int arrowIndex = remaining.indexOf("-->");
            if (arrowIndex == -1) {
                break;
            }
            // The timing line runs from the newline before the arrow, or from the start of the
            // text, to the newline after it. The leading newline in the start slice is removed by
            // trim.
            int lineStart = remaining.lastIndexOf(10, arrowIndex);
            int lineEnd = remaining.indexOf(10, arrowIndex);
            String rawStart = remaining.substring(lineStart != -1 ? lineStart : 0, arrowIndex);
            String rawEnd = remaining.substring(arrowIndex + 3, lineEnd);
            String startText = rawStart.trim();
            String endText = rawEnd.trim();
            double startTime = TimeCodeParser.parseTime(startText);
            double endTime = TimeCodeParser.parseTime(endText);
            // The payload runs from the end of the timing line to the next newline, or to the end
            // of the text for the last cue. For "00:00.000 -->
            // 00:05.000\nsprite.jpg#xywh=0,0,160,90\n" the payload is
            // "sprite.jpg#xywh=0,0,160,90".
            int payloadEnd = remaining.indexOf(10, lineEnd + 1);
            if (payloadEnd == -1) {
                payloadEnd = remaining.length();
            }
            String payload = remaining.substring(lineEnd, payloadEnd).trim();
            int fragmentIndex = payload.indexOf("#xywh=");
            if (fragmentIndex == -1) {
                // With no fragment, the whole payload is treated as a file name relative to the
                // track's directory, the part of the URL before its last slash.
                String trackDirectory = trackUrl.substring(0, trackUrl.lastIndexOf(47));
                StringBuilder builder = new StringBuilder();
                builder.append(trackDirectory);
                builder.append("/");
                builder.append(payload);
                imageUrl = builder.toString();
                crop = null;
            } else {
                CropRegion thumbnailCrop = new CropRegion();
                int fragmentEnd = payload.indexOf(10, fragmentIndex);
                if (fragmentEnd == -1) {
                    fragmentEnd = payload.length();
                }
                // The four comma-separated numbers after the marker fill x, y, width and height in
                // that order, so "0,0,160,90" gives a 160 by 90 region at 0,0.
                String[] region = payload.substring(fragmentIndex + 6, fragmentEnd).split(",");
                thumbnailCrop.x = Integer.parseInt(region[0]);
                thumbnailCrop.y = Integer.parseInt(region[1]);
                thumbnailCrop.width = Integer.parseInt(region[2]);
                thumbnailCrop.height = Integer.parseInt(region[3]);
                String beforeFragment = payload.substring(0, fragmentIndex);
                // The image name is the text before the fragment, starting after its last newline
                // and trimmed. In the example it is "sprite.jpg", which is appended to the track
                // directory after a slash.
                String imageName = beforeFragment.substring(beforeFragment.lastIndexOf(10) + 1, fragmentIndex).trim();
                imageUrl = StringConcat.concat(trackUrl.substring(0, trackUrl.lastIndexOf(47)), "/", imageName);
                crop = thumbnailCrop;
            }
            cues.add(new ThumbnailCue(startTime, endTime, crop, imageUrl));
            // Drops the text up to the end of the first occurrence of this payload, so the next
            // arrow search starts past this cue.
            remaining = remaining.substring(remaining.indexOf(payload) + payload.length());
        }
        thumbnailManager.cues = cues;
        ArrayList imageUrls = new ArrayList();
        Iterator cueIterator = cues.iterator();
        while (cueIterator.hasNext()) {
            ThumbnailCue thumbnailCue = (ThumbnailCue) cueIterator.next();
            // The contains check keeps first-seen order and drops repeats, so an image shared by
            // many cues is requested once.
            if (!imageUrls.contains(thumbnailCue.key)) {
                imageUrls.add(thumbnailCue.key);
            }
        }
        Iterator urlIterator = imageUrls.iterator();
        while (urlIterator.hasNext()) {
            String url = (String) urlIterator.next();
            Context context = thumbnailManager.context;
            // The request queue is created from the manager's context the first time it is needed,
            // then reused through the shared static field.
            if (RequestQueueLifecycle.requestQueue == null) {
                RequestQueueLifecycle.requestQueue = Volley.newRequestQueue(context);
            }
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
            // One listener instance per URL handles success and another handles error. Passing 0
            // for max width and height asks Volley for no downscaling.
            RequestQueueLifecycle.requestQueue.add(new ImageRequest(url, new ThumbnailBitmapListener(thumbnailManager, url), 0, 0, scaleType, null, new ThumbnailBitmapListener(thumbnailManager, url)));
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Only logs the failure; the manager's existing cues are left unchanged.
        Log.e("JWPlayer", "Error loading webVttData for: " + this.owner.currentUrl);
    }
}
