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

/**
 * Parses a WebVTT thumbnail track into cues for the owner, then requests each referenced image
 * once.
 */
public final class WebVttListener implements Response.Listener, Response.ErrorListener {
    public final ThumbnailManager owner;

    public WebVttListener(ThumbnailManager thumbnailManager) {
        this.owner = thumbnailManager;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        CropRegion crop;
        String replace;
        String str2 = (String) obj;
        ThumbnailManager thumbnailManager = this.owner;
        String str3 = thumbnailManager.currentUrl;
        ArrayList arrayList = new ArrayList();
        while (true) {
            // Each pass consumes one cue. The loop ends when no "-->" timing arrow remains.
            int indexOf = str2.indexOf("-->");
            if (indexOf == -1) {
                break;
            }
            // The start time runs from the preceding newline (or the start of the text) up to the
            // arrow. The end time runs from after the arrow to the end of that line.
            int lastIndexOf = str2.lastIndexOf(10, indexOf);
            int indexOf2 = str2.indexOf(10, indexOf);
            String substring = str2.substring(lastIndexOf != -1 ? lastIndexOf : 0, indexOf);
            String substring2 = str2.substring(indexOf + 3, indexOf2);
            String trim = substring.trim();
            String trim2 = substring2.trim();
            double parseTime = TimeCodeParser.parseTime(trim);
            double parseTime2 = TimeCodeParser.parseTime(trim2);
            int indexOf3 = str2.indexOf(10, indexOf2 + 1);
            if (indexOf3 == -1) {
                indexOf3 = str2.length();
            }
            // The cue payload is the line after the timing line, or the rest of the text if no
            // newline follows it.
            String trim3 = str2.substring(indexOf2, indexOf3).trim();
            // A payload such as "sprite.jpg#xywh=0,0,160,90" names a region of a sprite sheet: x
            // 0, y 0, width 160, height 90. Without the fragment the whole image is used and crop
            // stays null.
            int indexOf4 = trim3.indexOf("#xywh=");
            if (indexOf4 == -1) {
                // Image paths resolve against the track's directory: a track at "a/b/thumbs.vtt"
                // turns "img1.jpg" into "a/b/img1.jpg".
                String substring3 = str3.substring(0, str3.lastIndexOf(47));
                StringBuilder builder = new StringBuilder();
                builder.append(substring3);
                builder.append("/");
                builder.append(trim3);
                replace = builder.toString();
                crop = null;
            } else {
                CropRegion thumbnailCrop = new CropRegion();
                int indexOf5 = trim3.indexOf(10, indexOf4);
                if (indexOf5 == -1) {
                    indexOf5 = trim3.length();
                }
                // Four comma-separated integers are expected. Fewer or non-numeric values throw.
                String[] split = trim3.substring(indexOf4 + 6, indexOf5).split(",");
                thumbnailCrop.x = Integer.parseInt(split[0]);
                thumbnailCrop.y = Integer.parseInt(split[1]);
                thumbnailCrop.width = Integer.parseInt(split[2]);
                thumbnailCrop.height = Integer.parseInt(split[3]);
                String substring4 = trim3.substring(0, indexOf4);
                String trim4 = substring4.substring(substring4.lastIndexOf(10) + 1, indexOf4).trim();
                replace = StringConcat.concat(str3.substring(0, str3.lastIndexOf(47)), "/", trim4);
                crop = thumbnailCrop;
            }
            arrayList.add(new ThumbnailCue(parseTime, parseTime2, crop, replace));
            // Dropping the text up to the end of this payload lets the next search find the
            // following arrow instead of this one again.
            str2 = str2.substring(str2.indexOf(trim3) + trim3.length());
        }
        thumbnailManager.cues = arrayList;
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ThumbnailCue thumbnailCue = (ThumbnailCue) it.next();
            // Cues sharing one sprite sheet produce a single image request.
            if (!arrayList2.contains(thumbnailCue.key)) {
                arrayList2.add(thumbnailCue.key);
            }
        }
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            String str4 = (String) it2.next();
            Context context = thumbnailManager.context;
            // The request queue is created on first use and reused for later requests.
            if (RequestQueueLifecycle.requestQueue == null) {
                RequestQueueLifecycle.requestQueue = Volley.newRequestQueue(context);
            }
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
            RequestQueueLifecycle.requestQueue.add(new ImageRequest(str4, new ThumbnailBitmapListener(thumbnailManager, str4), 0, 0, scaleType, null, new ThumbnailBitmapListener(thumbnailManager, str4)));
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // A failed track load only writes a log entry. The owner's cue list keeps its previous
        // value.
        Log.e("JWPlayer", "Error loading webVttData for: " + this.owner.currentUrl);
    }
}
