/*
 * Handles both outcomes of one thumbnail image request. A decoded bitmap goes into the manager's
 * cache under the request URL, and a failure just logs that URL.
 */
package app.webvtt;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jwplayer.thumbnails.ThumbnailManager;

public final class ThumbnailBitmapListener implements Response.Listener, Response.ErrorListener {
    public final ThumbnailManager owner;
    public final String url;

    public ThumbnailBitmapListener(ThumbnailManager thumbnailManager, String url) {
        this.owner = thumbnailManager;
        this.url = url;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        this.owner.getClass();
        Log.e("JWPlayer", "Error requesting image for thumbnails from url: ".concat(String.valueOf(this.url)));
    }

    public final void onResponse(Object response) {
        // The response is cast to Bitmap, matching the ImageRequest that registers this listener.
        this.owner.cache.put(this.url, (Bitmap) response);
    }
}
