// Stand-in for the video player SDK's internal related-feed response listener (requests.RelatedFeedResponseListener):
// type 0 takes a JSON feed, type 2 an XML feed, type 1 a failed request. The JSON feed's "playlist" array is
// parsed into playlist items and handed to the feed controller; the stand-in reads no XML feed (it hands on an
// empty list), and a failure is logged.
package requests;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jwplayer.api.json.PlaylistItemSerializerFactory;
import com.longtailvideo.jwplayer.related.RelatedRequestContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public final class RelatedFeedResponseListener implements Response.Listener, Response.ErrorListener {
  public final RelatedRequestContext context;
  public final int type;

  public RelatedFeedResponseListener(RelatedRequestContext context, int type) {
    this.context = context;
    this.type = type;
  }

  @Override
  public void onResponse(Object response) {
    if (type == 0) {
      JSONArray playlist = ((JSONObject) response).optJSONArray("playlist");
      context.controller.onItemsLoaded(playlist == null ? new ArrayList()
          : PlaylistItemSerializerFactory.create().parseArray(playlist));
    } else {
      context.controller.onItemsLoaded(new ArrayList());
    }
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Log.e("JWPlayer", "Error loading related feed", error);
  }
}
